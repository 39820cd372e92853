/*
 * Adds a "近期热门" section to a container. It lists hot games in a three-row grid that scrolls
 * sideways and opens the game detail screen when an item is tapped. Each cell shows icon, name,
 * genre, size, a marker when is_first is "1", and a discount tag.
 */
package com.altebex.game.help.home.blzk;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.bean.HomeBtFlBean;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.view.RecyclerView;

import java.util.List;

public class HomeZkHotHelp {

    private Context mContext;
    private ViewGroup mContentView;
    private List<HomeBtFlBean.HotList> list;
    private RecyclerView mRecyclerView;

    /**
     * Created in initView; this class has no method that appends data later.
     */
    private Adapter adapter;

    public void init(Context mContext, ViewGroup mContentView, List<HomeBtFlBean.HotList> list) {
        this.mContext = mContext;
        this.mContentView = mContentView;
        this.list = list;
        initView();
    }

    private void initView() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_hot, null);
        mContentView.addView(mView);

        TextView tvTitle = mView.findViewById(R.id.tv_title);
        // The title text is fixed here rather than taken from the data.
        tvTitle.setText("近期热门");

        mRecyclerView = mView.findViewById(R.id.recyclerView);
        adapter = new Adapter(R.layout.item_home_zk_hot);
        // With HORIZONTAL orientation the span count 3 means three rows filled column by column;
        // for example, 7 items fill columns of 3, 3 and 1.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 3);
        mGridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped item's gameid and gamename are passed to the detail screen.
                HomeBtFlBean.HotList data = (HomeBtFlBean.HotList) adapter.getItem(position);
                GameDetailsActivity.toActivity(mContext, data.getGameid(), data.getGamename());
            }
        });
    }

    private class Adapter extends BaseQuickAdapter<HomeBtFlBean.HotList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HomeBtFlBean.HotList item) {
            ImageView ivGameicon = holder.getView(R.id.iv_gameicon);
            GlideUtils.loadImg(item.getGameicon(), ivGameicon, R.drawable.ic_place_holder_game);

            holder.setText(R.id.tv_gamename, item.getGamename())
                    .setText(R.id.tv_genre_str, item.getGenre_str())
                    .setText(R.id.tv_client_size, item.getClient_size() + "M");
            // Both branches set visibility so that recycled cells do not keep the marker.
            if ("1".equals(item.getIs_first())) {
                holder.getView(R.id.tv_first).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_first).setVisibility(View.GONE);
            }

            // Unlike the all-games list, there is no hide_discount_label check. Only an empty
            // value or "10" hides the tag, and "10折" would mean full price.
            if (TextUtils.isEmpty(item.getDiscount())) {
                holder.getView(R.id.tv_zk).setVisibility(View.GONE);
            } else {
                if ("10".equals(item.getDiscount())) {
                    holder.getView(R.id.tv_zk).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_zk).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_zk, item.getDiscount() + "折");
                }
            }
            holder.setText(R.id.tv_game_summary, item.getGame_summary());
        }
    }

}
