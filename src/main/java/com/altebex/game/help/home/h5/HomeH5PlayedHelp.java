/*
 * Shows the games the user has played as a sideways-scrolling row of icons and names in a
 * home-page container. init stores the context, container and PlayList data and then inflates
 * layout_home_h5_played, wires an Adapter to the RecyclerView and loads the list. Tapping an item
 * opens GameDetailsActivity with that item's game id and name.
 */
package com.altebex.game.help.home.h5;

import android.content.Context;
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
import com.altebex.game.view.RecyclerView;

import java.util.List;

public class HomeH5PlayedHelp {

    private RecyclerView mRecyclerView;
    private List<HomeBtFlBean.PlayList> list;
    private Context mContext;
    private ViewGroup mContentView;


    public HomeH5PlayedHelp() {

    }


    /**
     * Fields are set before initView because it reads them; each call appends another copy of the
     * row to contentView.
     */
    public void init(Context context, ViewGroup contentView, List<HomeBtFlBean.PlayList> list) {
        this.mContext = context;
        this.mContentView = contentView;
        this.list = list;
        initView();
    }

    private void initView() {
        // A null root drops the layout_* attributes of the inflated top element, so the
        // container's default params apply on addView.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_h5_played, null);
        mContentView.addView(mView);
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        // The adapter is a local variable, so after init the helper keeps no way to add or replace
        // items; the row only ever shows the list given to init.
        Adapter adapter = new Adapter(R.layout.item_home_h5_played);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation lays the items out side by side in one scrolling row.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
                // The tapped item is taken from the adapter the listener is attached to, not from
                // the list field, so both always agree.
                HomeBtFlBean.PlayList itemInfo = (HomeBtFlBean.PlayList) adapters.getItem(position);
                GameDetailsActivity.toActivity(mContext,itemInfo.getGameid(),itemInfo.getGamename());
            }
        });
    }

    private class Adapter extends BaseQuickAdapter<HomeBtFlBean.PlayList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HomeBtFlBean.PlayList itemInfo) {
            ImageView iv_gameicon = holder.getView(R.id.iv_gameicon);
            // Only the icon, with the game placeholder drawable, and the name are bound; the rest
            // of the PlayList item is not shown.
            GlideUtils.loadImg(itemInfo.getGameicon(), iv_gameicon, R.drawable.ic_place_holder_game);
            holder.setText(R.id.tv_gamename, itemInfo.getGamename());
        }
    }

}
