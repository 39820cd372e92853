/*
 * Adds an "all games" section to a container: it inflates a layout, fills a vertical list from the
 * given items and opens the game detail screen when a row is tapped. init must run first, because
 * it creates the adapter that addData appends to.
 */
package com.altebex.game.help.home.blzk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.bean.HomeBtFlBean;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.utils.TimeUtils;
import com.altebex.game.view.RecyclerView;

import java.util.List;

public class HomeZkAllGameHelp {
    private Context mContext;
    private ViewGroup mContentView;
    private List<HomeBtFlBean.AllList> list;
    private RecyclerView mRecyclerView;

    private Adapter adapter;

    /**
     * Does nothing before init, since the adapter is still null; afterwards it appends the items
     * below the existing rows.
     */
    public void addData(List<HomeBtFlBean.AllList> addList) {
        if (adapter != null) {
            adapter.addData(addList);
        }
    }

    public void init(Context mContext, ViewGroup mContentView, List<HomeBtFlBean.AllList> list) {
        this.mContext = mContext;
        this.mContentView = mContentView;
        this.list = list;
        initView();
    }

    private void initView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_bt_all_game, null);
        // The section is attached to the container as soon as it is inflated.
        mContentView.addView(mView);

        mRecyclerView = mView.findViewById(R.id.recyclerView);
        adapter = new Adapter(R.layout.item_home_zk_all_game);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped row's item is looked up by position, and its gameid and gamename are
                // passed to the detail screen.
                HomeBtFlBean.AllList data = (HomeBtFlBean.AllList) adapter.getItem(position);
                GameDetailsActivity.toActivity(mContext, data.getGameid(), data.getGamename());
            }
        });
    }

    private class Adapter extends BaseQuickAdapter<HomeBtFlBean.AllList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HomeBtFlBean.AllList item) {
            ImageView ivGameicon = holder.getView(R.id.iv_gameicon);
            GlideUtils.loadImg(item.getGameicon(), ivGameicon, R.drawable.ic_place_holder_game);

            holder.setText(R.id.tv_gamename, item.getGamename())
                    .setText(R.id.tv_genre_str, item.getGenre_str())
                    .setText(R.id.tv_client_size, item.getClient_size() + "M");
            // The online-time view is always hidden in this list, although its text is still
            // filled in further down.
            holder.getView(R.id.tv_online_time).setVisibility(View.GONE);
            // Visibility is set in both branches because rows are recycled; otherwise a marker
            // from an earlier item would stay visible.
            if ("1".equals(item.getIs_first())) {
                holder.getView(R.id.tv_first).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_first).setVisibility(View.GONE);
            }

            // The discount tag is hidden when discount is empty, equals "10", or
            // hide_discount_label is 1; for example, "8.5" shows as "8.5折".
            if (TextUtils.isEmpty(item.getDiscount())) {
                holder.getView(R.id.tv_zk).setVisibility(View.GONE);
            } else {
                if ("10".equals(item.getDiscount()) || item.getHide_discount_label() == 1) {
                    holder.getView(R.id.tv_zk).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_zk).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_zk, item.getDiscount() + "折");
                }
            }
            // online_time must be a numeric string, because Long.parseLong throws
            // NumberFormatException during binding for null or non-numeric text. The value is
            // formatted as HH:mm.
            holder.setText(R.id.tv_online_time, TimeUtils.getDateToString(Long.parseLong(item.getOnline_time()), "HH:mm") + "上线");
            holder.setText(R.id.tv_game_summary, item.getGame_summary());
        }
    }
}
