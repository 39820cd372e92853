/*
 * Adds a sideways-scrolling row of picked games to a home-page container, each shown with its
 * picture, name and top label. init stores the context, container and ChoiceList data, then builds
 * the row. Tapping an item turns that item into JSON with Gson and passes the string to
 * AppJumpAction.jumpAction.
 */
package com.altebex.game.help.home.btfl;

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

public class HomeBtYouXuanHelp {

    private RecyclerView mRecyclerView;
    private Adapter adapter;
    /**
     * Read by the adapter and also directly by the click handler, which indexes it with the tapped
     * position, so it must hold the same items in the same order as the adapter.
     */
    private List<HomeBtFlBean.ChoiceList> list;
    private Context mContext;
    private ViewGroup mContentView;



    /**
     * Fields are set before initView because it reads them; each call appends another copy of the
     * row to contentView.
     */
    public void init(Context context, ViewGroup contentView, List<HomeBtFlBean.ChoiceList> list) {
        this.mContext = context;
        this.mContentView = contentView;
        this.list = list;
        initView();
    }

    private void initView() {
        // A null root drops the layout_* attributes of the inflated top element, so the view takes
        // the container's default params on addView.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_bt_you_xuan, null);
        mContentView.addView(mView);
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        adapter = new Adapter(R.layout.item_home_bt_you_xuan);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapters, @NonNull View view, int position) {
                // The cast needs the Context given to init to be an Activity; any other Context
                // throws ClassCastException when an item is tapped.
                AppJumpAction appJumpAction = new AppJumpAction((Activity) mContext);
                // The whole ChoiceList item is serialized, so every field Gson writes reaches
                // jumpAction in the JSON string.
                appJumpAction.jumpAction(new Gson().toJson(list.get(position)));
            }
        });
    }

    private class Adapter extends BaseQuickAdapter<HomeBtFlBean.ChoiceList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HomeBtFlBean.ChoiceList itemInfo) {
            ImageView iv_gameicon = holder.getView(R.id.iv_gameicon);
            // The picture comes from pic rather than a game icon, with the game placeholder
            // drawable passed alongside the URL.
            GlideUtils.loadImg(itemInfo.getPic(), iv_gameicon, R.drawable.ic_place_holder_game);
            holder.setText(R.id.tv_gamename, itemInfo.getGamename())
                    .setText(R.id.tv_top_label_name, itemInfo.getTop_label_name());
        }
    }

}
