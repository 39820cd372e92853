/*
 * Shows a single unpaged list of games from gameNewTop10, with pull-to-refresh and tap to open
 * game details. The first load and every refresh call the same presenter method, and the one
 * observer replaces the whole list with each result.
 */
package com.altebex.game.fragment.newgame;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.altebex.game.R;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.adapter.NewGameTopAdapter;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.bean.NewGameTopBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.NewGameTopPresenter;
import com.altebex.game.view.RecyclerView;

import java.util.List;

public class NewGameTopFragment extends BaseFragment<NewGameTopPresenter> {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private NewGameTopAdapter adapter;

    @Override
    protected int setContentView() {
        return R.layout.fragment_new_game_top;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        adapter = new NewGameTopAdapter(R.layout.item_new_game_top);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh requests the full list again; there is no page state to reset.
                mPersenter.gameNewTop10();
            }
        });
        mPersenter.observe(new LiveObserver<List<NewGameTopBean>>() {
            @Override
            public void onSuccess(BaseResult<List<NewGameTopBean>> result) {
                // The spinner is stopped before the result is checked, so it also ends on failure.
                mRefreshLayout.setRefreshing(false);
                if (result.isOk()) {
                    loadSuccess();
                    // setList replaces every row, so repeated refreshes never duplicate entries.
                    adapter.setList(result.getData());
                } else {
                    loadFailure();
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NewGameTopBean bean = (NewGameTopBean) adapter.getItem(position);
                // Opens details with the row's game id and name; the cast expects every row to be
                // a NewGameTopBean.
                GameDetailsActivity.toActivity(mActivity, bean.getGameid(), bean.getGamename());
            }
        });
    }

    @Override
    public NewGameTopPresenter getPersenter() {
        return new NewGameTopPresenter(mActivity);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // loadStart shows the loading state that loadSuccess or loadFailure in the observer later
        // ends.
        loadStart();
        mPersenter.gameNewTop10();
    }
}
