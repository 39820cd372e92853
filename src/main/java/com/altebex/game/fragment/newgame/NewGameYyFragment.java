/*
 * Lists games open for reservation, with pull-to-refresh, tap to open details and a reserve button
 * on each row. Row-button clicks require a login, and reserve requests go through the presenter.
 * One observer takes all responses: num 1 replaces the list, num 2 on success reloads it, and both
 * outcomes of num 2 show the server's message.
 */
package com.altebex.game.fragment.newgame;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrario.library.utils.ToastUtils;
import com.altebex.game.R;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.activity.LoginActivity;
import com.altebex.game.adapter.NewGameYyAdapter;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.bean.NewGameYyBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.NewGameYyPresenter;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.view.RecyclerView;

import java.util.List;

public class NewGameYyFragment extends BaseFragment<NewGameYyPresenter> {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private NewGameYyAdapter adapter;

    @Override
    protected int setContentView() {
        return R.layout.fragment_new_game_yy;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        adapter = new NewGameYyAdapter(R.layout.item_new_game_yy);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NewGameYyBean bean = (NewGameYyBean) adapter.getItem(position);
                GameDetailsActivity.toActivity(mContext, bean.getGameid(), bean.getGamename());
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The login check runs before the view id check, so any child click by a
                // logged-out user opens login, whichever child was tapped.
                if (!MMkvUtils.isLogin()) {
                    LoginActivity.toActivity(mContext);
                    return;
                }
                // Only the tv_yy child sends a reserve request, using the row's game id.
                if (view.getId() == R.id.tv_yy) {
                    NewGameYyBean bean = (NewGameYyBean) adapter.getItem(position);
                    mPersenter.reserve(bean.getGameid());
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh requests the whole list again; there is no paging.
                mPersenter.reserveGamelist();
            }
        });
        mPersenter.observe(new LiveObserver<List<NewGameYyBean>>() {
            @Override
            public void onSuccess(BaseResult<List<NewGameYyBean>> result) {
                if (result.getNum() == 1) {
                    // The spinner is stopped only in the num 1 branch.
                    mRefreshLayout.setRefreshing(false);
                    if (result.isSuccess()) {
                        loadSuccess();
                        // setList replaces every row, so the reload after a num 2 success shows
                        // fresh state instead of appended copies.
                        adapter.setList(result.getData());
                    } else {
                        loadFailure();
                    }
                } else if (result.getNum() == 2) {
                    if (result.isSuccess()) {
                        // On num 2 success the list is fetched again so row state comes from the
                        // server; the server's message is shown in both cases.
                        mPersenter.reserveGamelist();
                        ToastUtils.show(result.getMsg());
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public NewGameYyPresenter getPersenter() {
        return new NewGameYyPresenter(mActivity);
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadStart();
        // Starts the first load behind the loading state; later loads come from refresh or from
        // the num 2 branch.
        mPersenter.reserveGamelist();
    }
}
