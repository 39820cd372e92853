/*
 * Builds a horizontally scrolling strip of H5 game picks inside a container the caller supplies,
 * and sends taps to the shared jump handler. The caller calls init with a context, the parent
 * ViewGroup and the list. init stores them, and initView inflates the section, appends it to the
 * parent, sets up a horizontal LinearLayoutManager with the inner Adapter, then adds a click
 * listener. The same list backs both the adapter and the tap lookup, so a tapped position indexes
 * straight into it.
 */
package com.altebex.game.help.home.h5;

import android.app.Activity;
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
import com.google.gson.Gson;
import com.altebex.game.R;
import com.altebex.game.base.AppJumpAction;
import com.altebex.game.bean.HomeBtFlBean;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.view.RecyclerView;

import java.util.List;

/**
 * 首页 H5 游戏精选
 */

public class HomeH5YouXuanHelp {

    private Context mContext;
    private ViewGroup mContentView;
    private List<HomeBtFlBean.ChoiceList> list;
    private RecyclerView mRecyclerView;
    private Adapter adapter;

    /**
     * Each call inflates and appends another copy of the section to mContentView, so call it once
     * per section.
     */
    public void init(Context mContext, ViewGroup mContentView, List<HomeBtFlBean.ChoiceList> list) {

        this.mContext = mContext;
        this.mContentView = mContentView;
        this.list = list;

        initView();
    }

    private void initView() {
        // inflate view
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_h5_you_xuan, null);
        // add view
        mContentView.addView(view);
        // get RecyclerView
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // new adapter
        adapter = new Adapter(R.layout.item_home_bt_you_xuan);
        // new manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // orientation horizontal
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // set manager
        mRecyclerView.setLayoutManager(layoutManager);
        // set adapter
        mRecyclerView.setAdapter(adapter);
        // set List  Data
        adapter.setList(list);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Serializes the tapped ChoiceList bean to JSON and passes it to AppJumpAction.
                // mContext is cast to Activity, so init must get an Activity context or the tap
                // throws.
                new AppJumpAction((Activity) mContext).jumpAction(new Gson().toJson(list.get(position)));
            }
        });
    }

    private class Adapter extends BaseQuickAdapter<HomeBtFlBean.ChoiceList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, HomeBtFlBean.ChoiceList bean) {

            ImageView iv_gameicon = holder.getView(R.id.iv_gameicon);

            // 加载icon 图片
            GlideUtils.loadImg(bean.getPic(), iv_gameicon, R.drawable.ic_place_holder_game);


            holder.setText(R.id.tv_gamename, bean.getGamename());
            holder.setText(R.id.tv_top_label_name, bean.getTop_label_name());


        }
    }

}
