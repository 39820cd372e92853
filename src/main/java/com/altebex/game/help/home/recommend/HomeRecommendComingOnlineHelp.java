/*
 * Lists upcoming games in a horizontal row and adds a link to the full list. Each card shows a
 * launch date label, a name and an icon. init stores the context, container and list, then calls
 * initView, which inflates the section, appends it, sets up a horizontal LinearLayoutManager with
 * the adapter, and then sets two listeners. The tv_all link opens NewGameActivity with the
 * argument 2. Tapping a card opens GameDetailsActivity with that game's id and name, skipping the
 * JSON jump handler the banner and plaque helpers use.
 */
package com.altebex.game.help.home.recommend;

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
import com.altebex.game.activity.NewGameActivity;
import com.altebex.game.bean.HomeRecommendBean;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.utils.TimeUtils;
import com.altebex.game.view.RecyclerView;

import java.util.List;

public class HomeRecommendComingOnlineHelp {

    private Context mContext;
    private ViewGroup mContentView;
    private List<HomeRecommendBean.ReserveList> list;

    private RecyclerView mRecyclerView;
    private Adapter adapter;

    /**
     * Each call appends another copy of the section to mContentView, so call it once.
     */
    public void init(Context mContext, ViewGroup mContentView, List<HomeRecommendBean.ReserveList> list) {
        this.mContext = mContext;
        this.mContentView = mContentView;
        this.list = list;

        initView();
    }

    private void initView() {
        // inflate view
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_coming_onlinee, null);
        // add view
        mContentView.addView(view);
        // get RecyclerView
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // new adapter
        adapter = new Adapter(R.layout.item_home_recommend_coming_online);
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


        view.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 即將上線
                NewGameActivity.toActivity(mContext, 2);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {


                // The item is fetched by position from the adapter; the details screen gets only
                // gameid and gamename.
                HomeRecommendBean.ReserveList bean = (HomeRecommendBean.ReserveList) adapter.getItem(position);

                GameDetailsActivity.toActivity(mContext, bean.getGameid(), bean.getGamename());

            }
        });
    }


    private class Adapter extends BaseQuickAdapter<HomeRecommendBean.ReserveList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, HomeRecommendBean.ReserveList bean) {

            // online_time arrives as a string and must parse as a long, or parseLong throws during
            // binding. The value is formatted by TimeUtils with the pattern MM.dd and 首发 is
            // appended, so a day of March 5 shows as 03.05首发.
            holder.setText(R.id.tv_online_time, TimeUtils.getDateToString(Long.parseLong(bean.getOnline_time()), "MM.dd") + "首发");
            holder.setText(R.id.tv_gamename, bean.getGamename());


            ImageView iv_gameicon = holder.getView(R.id.iv_gameicon);

            // 加载icon 图片
            GlideUtils.loadImg(bean.getGameicon(), iv_gameicon, R.drawable.ic_place_holder_game);
        }
    }
}
