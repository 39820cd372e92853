/*
 * Shows a paged list of notices with pull-to-refresh and load-more, and opens a tapped notice's
 * URL and title in H5Activity. The shared page field drives both paths: refresh resets it to 1,
 * load-more increments it, and the single presenter observer reads it to decide whether a response
 * replaces the list or is appended to it. loadData starts the first request with the refresh
 * spinner showing. A page of fewer than 12 items, or a failed response, ends load-more.
 */
package com.altebex.game.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.altebex.game.R;
import com.altebex.game.adapter.NoticeAdapter;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.bean.NoticeBean;
import com.altebex.game.h5.H5Activity;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.NoticePresenter;
import com.altebex.game.view.RecyclerView;

import java.util.List;

public class NoticeActivity extends BaseTitleActivity<NoticePresenter> {

    private SwipeRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;

    private NoticeAdapter adapter;

    /**
     * One-based number of the page most recently requested. The observer reads it when the
     * response arrives, so it must be updated before gonggaoList is called.
     */
    private int page = 1;

    @Override
    public String getTitleName() {
        return "公告快讯";
    }

    @Override
    public NoticePresenter getPersenter() {
        return new NoticePresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout =findViewById(R.id.refreshLayout);
        mRecyclerView =findViewById(R.id.recyclerView);
        adapter = new NoticeAdapter(R.layout.item_notice);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to 1 before the request makes the observer call setList, so the
                // refreshed first page replaces everything loaded so far instead of being added to
                // it.
                page = 1;
                mPersenter.gonggaoList(page);
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request so the response is appended. For example, once
                // pages 1 and 2 are shown, this asks for page 3.
                page++;
                mPersenter.gonggaoList(page);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // Position i is cast to NoticeBean because the adapter's items are typed loosely
                // in this listener.
                NoticeBean item = (NoticeBean) baseQuickAdapter.getItem(i);
                H5Activity.ToActivity(mContext,item.getUrl(),item.getTitle());
            }
        });
        mPersenter.observe(new LiveObserver<List<NoticeBean>>() {
            @Override
            public void onSuccess(BaseResult<List<NoticeBean>> t) {
                // Both indicators are cleared for every response, successful or not, so neither
                // the load-more footer nor the pull spinner stays active.
                adapter.getLoadMoreModule().loadMoreComplete();
                mRefreshLayout.setRefreshing(false);
                if (t.isSuccess()){
                    if (page==1){
                        adapter.setList(t.getData());
                    }else {
                        adapter.addData(t.getData());
                    }
                    // 12 is treated as a full page. A page of 7 items means no more data, so
                    // loadMoreEnd stops further load-more calls, while exactly 12 leaves load-more
                    // enabled.
                    if (t.getData().size()<12){
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }

                }else {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

    }

    @Override
    public void loadData() {
        loadSuccess();
        // setRefreshing(true) only shows the spinner and does not fire onRefresh, so the request
        // is made directly, using the initial page value of 1.
        mRefreshLayout.setRefreshing(true);
        mPersenter.gonggaoList(page);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_notice;
    }
}
