/*
 * Lists the user's game gift cards page by page, with pull-to-refresh and load-more, and shows an
 * empty view when there are none. The page field is shared by the refresh and load-more listeners,
 * which set it before calling mPersenter.getData. The one result observer reads page to replace
 * the list on page 1 or append later pages. It marks the end on an empty later page and steps back
 * one page on failure.
 */
package com.welvivel.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.welvivel.jy.R;
import com.welvivel.jy.activity.login.LoginActivity;
import com.welvivel.jy.adapter.MyGameCardAdapter;
import com.welvivel.jy.base.BaseTitleActivity;
import com.welvivel.jy.bean.UserCardBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.MyGameCardPresenter;
import com.welvivel.jy.utils.MMkvUtils;
import com.welvivel.jy.view.RecyclerView;

import java.util.List;

public class MyGameCardActivity extends BaseTitleActivity<MyGameCardPresenter> {


    /**
     * Opens this screen only when MMkvUtils reports a login, and sends other users to
     * LoginActivity.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, MyGameCardActivity.class));
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyGameCardAdapter adapter;
    /**
     * One-based page number of the latest request.
     */
    private int page = 1;

    @Override
    public int getContentView() {
        // Reuses the game-account screen layout, so that layout must keep the refreshLayout and
        // recyclerView ids read in initView.
        return R.layout.trade588_activity_my_game_account;
    }

    @Override
    public MyGameCardPresenter getPersenter() {
        return new MyGameCardPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyGameCardAdapter(R.layout.trade588_item_my_game_card_title);
        mRecyclerView.setAdapter(adapter);
        // The adapter shows this view while it holds no rows, including after an empty first page.
        View empty_view = LayoutInflater.from(mContext).inflate(R.layout.trade588_layout_empty, null);
        TextView ep_msg = empty_view.findViewById(R.id.ep_msg);
        ep_msg.setText("暂无内容");
        adapter.setEmptyView(empty_view);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets to page 1, so its reply replaces the current rows.
                page = 1;
                mPersenter.getData(page);
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more asks for the next page; the observer appends the reply or undoes
                // this step.
                page++;
                mPersenter.getData(page);
            }
        });
        mPersenter.observe(new LiveObserver<List<UserCardBean>>() {
            @Override
            public void onSuccess(BaseResult<List<UserCardBean>> result) {
                mRefreshLayout.setRefreshing(false);
                // Both spinners stop on every reply before the data is looked at.
                adapter.getLoadMoreModule().loadMoreComplete();
                if (result.isOk()) {
                    if (page == 1) {
                        adapter.setList(result.getData());
                    } else {
                        // An empty later page ends load-more and adds nothing; only a refresh
                        // starts paging again.
                        if (!result.hasData()) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }
                        adapter.addData(result.getData());
                    }
                } else {
                    // Steps page back so a retry asks for the failed page again; for example, a
                    // failed page 2 returns page to 1.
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
        // The first load uses page 1, so its reply sets the list.
        mPersenter.getData(page);
    }

    @Override
    public String getTitleName() {
        return "我的游戏礼包";
    }

    @Override
    public void initData() {

    }
}
