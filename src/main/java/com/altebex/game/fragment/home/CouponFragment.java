/*
 * Shows a coupon center: a horizontal row of game genre tabs above a vertical list of game coupons
 * for the selected genre. loadData fetches only the genres; the num 1 observer fills the tabs,
 * selects the first and requests its coupons, and the num 2 observer replaces the coupon list on
 * page 1 or appends later pages. Tab clicks restart paging for the clicked genre, while load-more
 * pages whichever genre the tab adapter marks as selected, so page and that selected position are
 * the state every handler shares.
 */
package com.altebex.game.fragment.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.altebex.game.R;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.adapter.CouponCenterGameCouponAdapter;
import com.altebex.game.adapter.CouponCenterTabAdapter;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.bean.GameCouponListBean;
import com.altebex.game.bean.GameGenreBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.CouponCenterPresenter;
import com.altebex.game.view.RecyclerView;

import java.util.List;

public class CouponFragment extends BaseFragment<CouponCenterPresenter> {
    private RecyclerView mCouponRecyclerView, mTabRecyclerview;
    private CouponCenterGameCouponAdapter centerGameCouponAdapter;
    private CouponCenterTabAdapter tabAdapter;
    /**
     * Coupon page last requested for the selected genre: 1 at start and after a tab click, raised
     * before each load-more and lowered again when that request fails.
     */
    private int page = 1;

    @Override
    protected int setContentView() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initView() {
        mTabRecyclerview = findViewById(R.id.tab_recyclerview);
        mCouponRecyclerView = findViewById(R.id.coupon_recyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTabRecyclerview.setLayoutManager(manager);
        tabAdapter = new CouponCenterTabAdapter(R.layout.item_coupon_center_tab);
        mTabRecyclerview.setAdapter(tabAdapter);

        centerGameCouponAdapter = new CouponCenterGameCouponAdapter(R.layout.item_coupon_center_game_coupon);
        mCouponRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mCouponRecyclerView.setAdapter(centerGameCouponAdapter);

        tabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Stored in the adapter because the load-more handler reads it back to know which
                // genre to page.
                tabAdapter.setSelectedPosition(position);
                // Tab items are GameGenreBean because the genre observer fills this adapter with
                // that list.
                GameGenreBean bean = (GameGenreBean) adapter.getItem(position);
                page = 1;
                mPersenter.game_coupon_list(bean.getGenre_id(), page);
            }
        });
        centerGameCouponAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GameCouponListBean bean = (GameCouponListBean) adapter.getItem(position);
                // Opens the details of the coupon's game, passing its id and name.
                GameDetailsActivity.toActivity(mActivity, bean.getGameid(), bean.getGamename());
            }
        });
        centerGameCouponAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                // Depends on a selection made by a tab click or by the first-tab selection after
                // the genres load.
                int selectedPosition = tabAdapter.getSelectedPosition();
                GameGenreBean bean = tabAdapter.getItem(selectedPosition);
                mPersenter.game_coupon_list(bean.getGenre_id(), page);
            }
        });
        // Handles only num 1 results, the genre list.
        mPersenter.observe(new LiveObserver<List<GameGenreBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GameGenreBean>> t) {
                switch (t.getNum()) {
                    case 1:
                        if (t.isSuccess()) {
                            tabAdapter.setList(t.getData());
                            // With no genres the tabs stay empty and no coupon request is made.
                            if (t.getData().size() > 0) {
                                tabAdapter.setSelectedPosition(0);
                                // Uses the current page, which is 1 on the first load, so this
                                // fetches the first coupon page.
                                mPersenter.game_coupon_list(t.getData().get(0).getGenre_id(),page);
                            }
                        }
                        break;
                }
            }
        });
        mPersenter.observe(new LiveObserver<List<GameCouponListBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GameCouponListBean>> t) {
                switch (t.getNum()) {
                    case 2:
                        // Called for every num 2 result; loadMoreEnd or loadMoreFail below then
                        // sets the final state when needed.
                        centerGameCouponAdapter.getLoadMoreModule().loadMoreComplete();
                        if (t.isSuccess()) {
                            // Page 1 replaces the list so a tab switch shows only the new genre's
                            // coupons; a later page with no data ends load-more instead of
                            // appending.
                            if (page == 1) {
                                centerGameCouponAdapter.setList(t.getData());
                            } else {
                                if (t.hasData()) {
                                    centerGameCouponAdapter.addData(t.getData());
                                } else {
                                    centerGameCouponAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            }
                        } else {
                            // Rolls page back so the next load-more asks for the same page again:
                            // if page 3 fails, page returns to 2 and the next load-more requests
                            // 3.
                            page--;
                            centerGameCouponAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public CouponCenterPresenter getPersenter() {
        return new CouponCenterPresenter(mActivity);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first coupon request follows from the genre observer, not from here.
        mPersenter.gameGenre();
    }
}
