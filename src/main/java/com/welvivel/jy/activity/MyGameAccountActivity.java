/*
 * Lists the user's game accounts page by page, with pull-to-refresh and load-more, and copies a
 * row's username or password to the clipboard. The page field is shared by the refresh listener,
 * the load-more listener and the single result observer. The listeners set page before each
 * request. The observer reads it to decide whether a reply replaces the list (page 1) or is
 * appended, and it steps page back on failure.
 */
package com.welvivel.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.garrario.library.utils.AppUtils;
import com.welvivel.jy.R;
import com.welvivel.jy.activity.login.LoginActivity;
import com.welvivel.jy.adapter.MyGameAccountAdapter;
import com.welvivel.jy.base.BaseTitleActivity;
import com.welvivel.jy.bean.MyUsernumBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.MyGameAccountPresenter;
import com.welvivel.jy.utils.MMkvUtils;
import com.welvivel.jy.view.RecyclerView;

import java.util.List;

public class MyGameAccountActivity extends BaseTitleActivity<MyGameAccountPresenter> {


    /**
     * Opens this screen when MMkvUtils reports a login, and otherwise opens LoginActivity instead.
     */
    public static void toActivity(Context mContext) {
        if (MMkvUtils.isLogin()) {
            mContext.startActivity(new Intent(mContext, MyGameAccountActivity.class));
        } else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    private MyGameAccountAdapter adapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * One-based number of the page last requested. The observer trusts it to match the reply it is
     * handling.
     */
    private int page = 1;


    @Override
    public int getContentView() {
        return R.layout.trade588_activity_my_game_account;
    }

    @Override
    public MyGameAccountPresenter getPersenter() {
        return new MyGameAccountPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);

        adapter = new MyGameAccountAdapter(R.layout.trade588_item_my_game_account);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // Each copy button puts only its own field on the clipboard; other child views do nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyUsernumBean item = (MyUsernumBean) adapter.getItem(position);
            if (view.getId() == R.id.tv_copy_account) {
                AppUtils.putTextIntoClip(mContext, item.getUsername());
            } else if (view.getId() == R.id.tv_copy_pass) {
                AppUtils.putTextIntoClip(mContext, item.getPassword());
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, so the observer replaces the list instead of
                // appending.
                page = 1;
                mPersenter.myUsernum(page);
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                mPersenter.myUsernum(page);
            }
        });
        mPersenter.observe(new LiveObserver<List<MyUsernumBean>>() {
            @Override
            public void onSuccess(BaseResult<List<MyUsernumBean>> result) {
                mRefreshLayout.setRefreshing(false);
                // Ends the load-more spinner on every reply, before deciding what to do with the
                // data.
                adapter.getLoadMoreModule().loadMoreComplete();
                if (result.isOk()) {
                    if (page == 1) {
                        adapter.setList(result.getData());
                    } else {
                        // An empty later page marks the end of the list and leaves the rows as
                        // they are. page keeps that number until a refresh resets it.
                        if (!result.hasData()) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }
                        adapter.addData(result.getData());
                    }
                } else {
                    // Undoes the increment so the next load-more asks for the same page again: a
                    // failure on page 3 sets page to 2, and the next load-more requests 3. A
                    // failed first page leaves page at 0, so the next load-more requests page 1
                    // and replaces the list.
                    page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    @Override
    public void loadData() {
        loadSuccess();
        mRefreshLayout.setRefreshing(true);
        // On first load page is still 1, so the reply fills the list.
        mPersenter.myUsernum(page);
    }

    @Override
    public String getTitleName() {
        return "我的游戏账号";
    }

    @Override
    public void initData() {

    }
}
