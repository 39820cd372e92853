/*
 * Shows the full game list as a vertical list in a home-page container and lets the caller append
 * more items later. init must run first: it stores the context, container and data, inflates
 * layout_home_bt_all_game and creates the adapter, and addData forwards new AllList items to that
 * adapter. Tapping a row opens GameDetailsActivity with the row's game id and name.
 */
package com.altebex.game.help.home.h5;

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

public class HomeH5AllGameHelp {

    private RecyclerView mRecyclerView;
    private Adapter adapter;
    private List<HomeBtFlBean.AllList> list;
    private Context mContext;
    private ViewGroup mContentView;


    /**
     * Before init the adapter is null, so the call does nothing and those items are dropped; after
     * init they are appended below the rows already shown.
     */
    public void addData(List<HomeBtFlBean.AllList> list) {
        if (adapter != null)
            adapter.addData(list);
    }

    public void init(Context context, ViewGroup contentView, List<HomeBtFlBean.AllList> list) {
        this.mContext = context;
        this.mContentView = contentView;
        // Kept only to seed the adapter in initView; items given to addData go to the adapter, not
        // to this field.
        this.list = list;
        initView();
    }

    private void initView() {
        // A null root drops the layout_* attributes of the inflated top element, so the
        // container's default params apply on addView.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_bt_all_game, null);
        mContentView.addView(mView);

        mRecyclerView = mView.findViewById(R.id.recyclerView);
        adapter = new Adapter(R.layout.item_home_h5_all_game);
        // A LinearLayoutManager built this way is vertical, so rows stack and scroll up and down,
        // unlike the sideways sections.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                HomeBtFlBean.AllList itemInfo = (HomeBtFlBean.AllList) adapter.getItem(position);
                GameDetailsActivity.toActivity(mContext, itemInfo.getGameid(), itemInfo.getGamename());

            }
        });
    }

    private class Adapter extends BaseQuickAdapter<HomeBtFlBean.AllList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HomeBtFlBean.AllList itemInfo) {
            ImageView iv_gameicon = holder.getView(R.id.iv_gameicon);
            GlideUtils.loadImg(itemInfo.getGameicon(), iv_gameicon, R.drawable.ic_place_holder_game);
            holder.setText(R.id.tv_gamename, itemInfo.getGamename());
            // The online time stays hidden in this list, yet its text is still filled below, so
            // online_time must still parse as a long for binding to finish.
            holder.getView(R.id.tv_online_time).setVisibility(View.GONE);
            // Both branches are needed because recycled rows keep the visibility set for their
            // previous item.
            if("1".equals(itemInfo.getIs_first())){
                holder.getView(R.id.tv_first).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.tv_first).setVisibility(View.GONE);
            }
            // The discount chip is hidden when discount is empty, exactly "10", or
            // hide_discount_label is 1; otherwise it shows the discount followed by 折, so "8.5"
            // shows "8.5折" and "10" shows nothing.
            if(TextUtils.isEmpty(itemInfo.getDiscount())||"10".equals(itemInfo.getDiscount())||itemInfo.getHide_discount_label()==1){
                holder.getView(R.id.tv_zk).setVisibility(View.GONE);
            }else {
                holder.getView(R.id.tv_zk).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_zk,itemInfo.getDiscount()+"折");
            }
            holder.setText(R.id.tv_online_time,TimeUtils.getDateToString(Long.parseLong(itemInfo.getOnline_time()),"HH:mm")+"上线");
            holder.setText(R.id.tv_game_summary, itemInfo.getGame_summary());
        }
    }

}
