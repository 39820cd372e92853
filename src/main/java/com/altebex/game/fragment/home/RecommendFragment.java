/*
 * Builds the recommended home page as a vertical stack of sections. A request through the
 * presenter returns one HomeRecommendBean, and the observer registered in initView clears the
 * container and hands each non-empty part to its own helper. The same observer serves the first
 * load started by loadData and every pull-to-refresh, so the page is rebuilt in full each time
 * rather than patched. The banner helper also receives the parent fragment, which ties this page
 * to being hosted inside a HomeFragment.
 */
package com.altebex.game.fragment.home;

import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.altebex.game.R;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.bean.HomeRecommendBean;
import com.altebex.game.fragment.main.HomeFragment;
import com.altebex.game.help.home.recommend.HomeRecommendBannerHelp;
import com.altebex.game.help.home.recommend.HomeRecommendClassificetionHelp;
import com.altebex.game.help.home.recommend.HomeRecommendCollectionHelp;
import com.altebex.game.help.home.recommend.HomeRecommendComingOnlineHelp;
import com.altebex.game.help.home.recommend.HomeRecommendHotHelp;
import com.altebex.game.help.home.recommend.HomeRecommendNewGameHelp;
import com.altebex.game.help.home.recommend.HomeRecommendYouXuanHelp;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.RecommendPresenter;

public class RecommendFragment extends BaseFragment<RecommendPresenter> {

    /**
     * Container that every section helper is given; it is emptied before each rebuild.
     */
    private LinearLayout mLinContent;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    protected void initView() {
        mLinContent = findViewById(R.id.lin_content);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // A refresh only re-issues the request; the spinner is stopped and the page redrawn by the
        // observer below when the result arrives.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.yxHomePage();
            }
        });
        mPersenter.observe(new LiveObserver<HomeRecommendBean>() {
            @Override
            public void onSuccess(BaseResult<HomeRecommendBean> data) {
                // The spinner is stopped before the ok check, so it also ends on a response that
                // is not ok.
                mRefreshLayout.setRefreshing(false);
                if (data.isOk()) {
                    loadSuccess();
                    // Drops the previous sections so that a refresh does not stack a second copy
                    // of every block under the first.
                    mLinContent.removeAllViews();
                    //滚动图
                    if (data.getData().getSlider_list() != null && data.getData().getSlider_list().size() > 0) {
                        // A section is built only when its list is non-null and non-empty, so a
                        // missing section leaves no empty block. The cast requires the parent to
                        // be a HomeFragment; hosting this page under any other fragment type would
                        // throw ClassCastException here.
                        HomeRecommendBannerHelp bannerHelp = new HomeRecommendBannerHelp();
                        bannerHelp.init(mContext, (HomeFragment) getParentFragment(), mLinContent, data.getData().getSlider_list());
                    }
                    //限时爆新
                    if (data.getData().getHot_list() != null && data.getData().getHot_list().size() > 0) {
                        // All helpers receive the same container and run in this fixed order:
                        // banner, hot, slot 1, new games, slot 2, coming soon, slot 3, liked
                        // games, genres.
                        HomeRecommendHotHelp hotHelp = new HomeRecommendHotHelp();
                        hotHelp.init(mContext, mLinContent, data.getData().getHot_list());
                    }
                    //活动位一
                    if (data.getData().getTable_plaque() != null && data.getData().getTable_plaque().getPosition_1() != null) {
                        // The three activity slots share one table_plaque object. Each slot is
                        // gated on its own position field, and the helper is told which slot (1, 2
                        // or 3) to render. For example, a plaque with only position_2 set yields a
                        // single block between the new-game and coming-soon sections.
                        HomeRecommendCollectionHelp collectionHelp = new HomeRecommendCollectionHelp();
                        collectionHelp.init(mContext, mLinContent, data.getData().getTable_plaque(), 1);
                    }
                    //新品首发
                    if (data.getData().getNewest_list() != null && data.getData().getNewest_list().size() > 0) {
                        HomeRecommendNewGameHelp newGameHelp = new HomeRecommendNewGameHelp();
                        newGameHelp.init(mContext, mLinContent, data.getData().getNewest_list());
                    }
                    //活动位二
                    if (data.getData().getTable_plaque() != null && data.getData().getTable_plaque().getPosition_2() != null) {
                        HomeRecommendCollectionHelp collectionHelp = new HomeRecommendCollectionHelp();
                        collectionHelp.init(mContext, mLinContent, data.getData().getTable_plaque(), 2);
                    }
                    //即将上线
                    if (data.getData().getReserve_list() != null && data.getData().getReserve_list().size() > 0) {
                        HomeRecommendComingOnlineHelp recommendComingOnlineHelp = new HomeRecommendComingOnlineHelp();
                        recommendComingOnlineHelp.init(mContext, mLinContent, data.getData().getReserve_list());
                    }
                    //活动位三
                    if (data.getData().getTable_plaque() != null && data.getData().getTable_plaque().getPosition_3() != null) {
                        HomeRecommendCollectionHelp collectionHelp = new HomeRecommendCollectionHelp();
                        collectionHelp.init(mContext, mLinContent, data.getData().getTable_plaque(), 3);
                    }
                    //猜你喜欢
                    if (data.getData().getMore_like() != null && data.getData().getMore_like().size() > 0) {
                        HomeRecommendYouXuanHelp youXuanHelp = new HomeRecommendYouXuanHelp();
                        youXuanHelp.init(mContext, mLinContent, data.getData().getMore_like());
                    }
                    //游戏分类
                    if (data.getData().getHot_genre_list() != null && data.getData().getHot_genre_list().size() > 0) {
                        HomeRecommendClassificetionHelp homeClassificetionHelp = new HomeRecommendClassificetionHelp();
                        homeClassificetionHelp.init(mContext, mLinContent, data.getData().getHot_genre_list());
                    }
                } else {
                    // Only a response that is not ok reaches this branch; the container keeps
                    // whatever sections the last ok response built.
                    loadFailure();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // loadStart runs before the request, so the loading state is set before the observer can
        // call loadSuccess or loadFailure.
        loadStart();
        mPersenter.yxHomePage();
    }

    @Override
    public RecommendPresenter getPersenter() {
        // Creates a new presenter bound to the host activity each time this is called.
        return new RecommendPresenter(mActivity);
    }

    @Override
    protected int setContentView() {
        // This layout must provide lin_content and refreshLayout, which initView looks up.
        return R.layout.fragment_recommend;
    }
}
