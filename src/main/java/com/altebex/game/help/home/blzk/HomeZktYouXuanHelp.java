/*
 * Builds a horizontally scrolling row of featured ChoiceList entries and hands taps to
 * AppJumpAction. init stores the context, the container and the list, then initView inflates the
 * section, appends it and binds the list to a private adapter that shows a picture, a name and a
 * top label. A tap serializes the tapped entry to JSON with Gson and passes it to
 * AppJumpAction.jumpAction, so the whole bean travels as one string.
 */
package com.altebex.game.help.home.blzk;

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

public class HomeZktYouXuanHelp {

    private RecyclerView mRecyclerView;
    private Adapter adapter;
    private Context mContext;
    private ViewGroup mContentView;
    private List<HomeBtFlBean.ChoiceList> list;

    /**
     * The fields must be set before initView, because the click listener reads mContext and list
     * later.
     */
    public void init(Context mContext, ViewGroup mContentView, List<HomeBtFlBean.ChoiceList> list) {
        this.mContext = mContext;
        this.mContentView = mContentView;
        this.list = list;
        initView();

    }

    private void initView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_zk_you_xuan, null);
        mContentView.addView(view);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        adapter = new Adapter(R.layout.item_home_bt_you_xuan);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation makes the row scroll sideways, with one item per column.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tap position indexes the list given to init, not the adapter data. mContext
                // must be an Activity, or the cast throws ClassCastException.
                new AppJumpAction((Activity) mContext).jumpAction(new Gson().toJson(list.get(position)));
            }
        });
    }

    private class Adapter extends BaseQuickAdapter<HomeBtFlBean.ChoiceList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HomeBtFlBean.ChoiceList choiceList) {
            ImageView imageView = holder.getView(R.id.iv_gameicon);
            // Loads the pic field, not a game icon, with the game placeholder drawable.
            GlideUtils.loadImg(choiceList.getPic(), imageView, R.drawable.ic_place_holder_game);
            // Name and top label are set in one chained call on the holder.
            holder.setText(R.id.tv_gamename, choiceList.getGamename()).setText(R.id.tv_top_label_name, choiceList.getTop_label_name());
        }
    }
}
