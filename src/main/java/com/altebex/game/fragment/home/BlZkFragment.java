/*
 * Shows a home tab whose sections are all built from one index response. The first load and each
 * pull-down refresh ask the presenter for the index page, and the num 1 observer clears the
 * container and rebuilds every section whose data is present in the HomeBtFlBean. A pull-up load
 * asks for the next page of the all-games list, and the num 2 observer hands that page to the
 * all-games helper kept from the last index build. The page counter and allGameHelp are the state
 * shared by the listeners and observers, so load-more pages can only be shown after an index
 * response has created allGameHelp.
 */
package com.altebex.game.fragment.home;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.altebex.game.R;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.bean.HomeBtFlBean;
import com.altebex.game.help.home.blzk.HomeZkAllGameHelp;
import com.altebex.game.help.home.blzk.HomeZkBannerHelp;
import com.altebex.game.help.home.blzk.HomeZkHotHelp;
import com.altebex.game.help.home.blzk.HomeZkNewGameHelp;
import com.altebex.game.help.home.blzk.HomeZktYouXuanHelp;
import com.altebex.game.help.home.btfl.HomeBtCollectionHelp;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.BlZkPresenter;

import java.util.List;

public class BlZkFragment extends BaseFragment<BlZkPresenter> {

    private LinearLayout mLinContent;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page of the all-games list last requested: reset to 1 on refresh and raised by one before
     * each load-more, so the first load-more after a refresh asks for page 2.
     */
    private int page = 1;
    /**
     * Set only when an index response has a non-empty all_list, and replaced on each such
     * response; while it is null the num 2 observer drops load-more pages.
     */
    HomeZkAllGameHelp allGameHelp;

    @Override
    protected int setContentView() {
        return R.layout.fragment_bl_zk;
    }

    @Override
    protected void initView() {
        mLinContent = findViewById(R.id.lin_content);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // indexPage takes no page, so this reset only makes the next load-more start again
                // from page 2.
                page = 1;
                mPersenter.indexPage();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                mPersenter.indexGamelist(page);
            }
        });
        // Acts only on results whose num is 1, which carry the index page; num 2 list pages are
        // handled by the observer further down.
        mPersenter.observe(new LiveObserver<HomeBtFlBean>() {
            @Override
            public void onSuccess(BaseResult<HomeBtFlBean> t) {
                switch (t.getNum()) {
                    case 1:
                        // Stopped before the ok check so the refresh indicator also stops when the
                        // response fails.
                        mRefreshLayout.finishRefresh();
                        if (t.isOk()) {

                            // Pairs with loadStart in loadData to end the first-load state.
                            loadSuccess();

                            // Clears the sections built from the previous response so the helpers
                            // below build into an empty container.
                            mLinContent.removeAllViews();
                            // Each section is built only when its list is non-null and non-empty,
                            // and the helpers run in this fixed order: banner, choice, hot, plaque
                            // slot 1, today, plaque slot 2, all games.
                            if (t.getData().getSlider_list() != null && t.getData().getSlider_list().size() > 0) {
                                new HomeZkBannerHelp().init(mContext, mLinContent, t.getData().getSlider_list());
                            }

                            if (t.getData().getChoice_list() != null && t.getData().getChoice_list().size() > 0) {
                                new HomeZktYouXuanHelp().init(mContext, mLinContent, t.getData().getChoice_list());
                            }
                            if (t.getData().getHot_list() != null && t.getData().getHot_list().size() > 0) {
                                new HomeZkHotHelp().init(mContext, mLinContent, t.getData().getHot_list());
                            }
                            // Both plaque slots come from the same table_plaque; the trailing 1 or
                            // 2 tells HomeBtCollectionHelp which position to build, so slot 1
                            // follows the hot list and slot 2 follows today's list.
                            if (t.getData().getTable_plaque() != null) {
                                if (t.getData().getTable_plaque().getPosition_1() != null) {
                                    new HomeBtCollectionHelp().init(mContext, mLinContent, t.getData().getTable_plaque(), 1);
                                }
                            }
                            if (t.getData().getToday_list() != null && t.getData().getToday_list().size() > 0) {
                                new HomeZkNewGameHelp().init(mContext, mLinContent, t.getData().getToday_list());
                            }
                            if (t.getData().getTable_plaque() != null) {
                                if (t.getData().getTable_plaque().getPosition_2() != null) {
                                    new HomeBtCollectionHelp().init(mContext, mLinContent, t.getData().getTable_plaque(), 2);
                                }
                            }
                            if (t.getData().getAll_list() != null && t.getData().getAll_list().size() > 0) {
                                // Kept in a field so later load-more pages are added to this same
                                // list.
                                allGameHelp = new HomeZkAllGameHelp();
                                allGameHelp.init(mContext, mLinContent, t.getData().getAll_list());
                            }
                        } else {
                            loadFailure();
                        }
                        break;
                }
            }
        });

        mPersenter.observe(new LiveObserver<List<HomeBtFlBean.AllList>>() {
            @Override
            public void onSuccess(BaseResult<List<HomeBtFlBean.AllList>> t) {
                switch (t.getNum()) {
                    case 2:
                        // Runs for every num 2 result, including failures, so the load-more
                        // indicator always stops.
                        mRefreshLayout.finishLoadMore();
                        // A page that arrives before any index response has created allGameHelp is
                        // dropped.
                        if (t.isSuccess() && allGameHelp != null) {
                            allGameHelp.addData(t.getData());
                            if (t.getData() == null || t.getData().size() < 12) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public BlZkPresenter getPersenter() {
        // Built from the host activity; its indexPage and indexGamelist calls feed the two
        // observers registered in initView.
        return new BlZkPresenter(mActivity);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // loadStart here is ended by loadSuccess or loadFailure in the num 1 observer.
        loadStart();
        mPersenter.indexPage();
    }
}
