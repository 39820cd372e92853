/*
 * Builds a horizontal strip of recommended games from a list of HomeRecommendBean.MoreLike. init
 * stores the context, container and list, then initView inflates the section, appends it to the
 * container and binds the list to the inner adapter. Each cell shows the game icon and name, and
 * tapping a cell opens GameDetailsActivity with that game's id and name.
 */
package com.altebex.game.help.home.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.bean.HomeRecommendBean;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.view.RecyclerView;

import java.util.List;

public class HomeRecommendYouXuanHelp {
    private Context mContext;
    private ViewGroup mContentView;

    private RecyclerView mRecyclerView;
    private List<HomeRecommendBean.MoreLike> list;
    private Adapter adapter;

    public void init(Context context, ViewGroup contentView, List<HomeRecommendBean.MoreLike> list) {
        this.mContext = context;
        this.mContentView = contentView;
        this.list = list;
        initView();
    }

    private void initView() {
        // Inflated with a null parent and appended to the end of the container; a second init call
        // adds a second strip.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_you_xuan, null);
        mContentView.addView(view);

        mRecyclerView = view.findViewById(R.id.recyclerView);
        adapter = new Adapter(R.layout.item_home_recommend_you_xuan);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // A single row that scrolls sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setList(list);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getItem returns the MoreLike at the tapped data position.
                HomeRecommendBean.MoreLike bean = (HomeRecommendBean.MoreLike) adapter.getItem(position);
                GameDetailsActivity.toActivity(mContext, bean.getGameid(), bean.getGamename());
            }
        });
    }

    private class Adapter extends BaseQuickAdapter<HomeRecommendBean.MoreLike, BaseViewHolder> {


        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeRecommendBean.MoreLike item) {
            ImageView iv_gameicon = helper.getView(R.id.iv_gameicon);

            GlideUtils.loadImg(item.getGameicon(), iv_gameicon, R.drawable.ic_place_holder_game);
            helper.setText(R.id.tv_gamename, item.getGamename());
        }
    }
}
