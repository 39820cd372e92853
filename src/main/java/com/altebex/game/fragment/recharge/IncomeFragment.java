/*
 * Lists gold records of one type in a pull-to-refresh list. initView builds the adapter, the empty
 * view and the refresh listener, then subscribes once to the presenter. Both loadData and each
 * swipe call goldRecord, and that single observer stops the spinner and then either replaces the
 * list or shows the error message. Subclasses override only getType, which drives both the request
 * and the adapter's row style.
 */
package com.altebex.game.fragment.recharge;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrario.library.utils.ToastUtils;
import com.altebex.game.R;
import com.altebex.game.adapter.RechargeDetailsAdapter;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.bean.GoldRecordBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.RechargeDetailsPresenter;
import com.altebex.game.view.RecyclerView;

import java.util.List;

/**
 * 充值明细》收入
 */
public class IncomeFragment extends BaseFragment<RechargeDetailsPresenter> {
    private SwipeRefreshLayout mRefreshLayout;
    private RechargeDetailsAdapter adapter;

    /**
     * gold_record 的 type：1 收入  2 支出
     */
    protected int getType() {
        // Subclasses override this; the value is used for both the request and the adapter.
        return 1;
    }

    @Override
    public RechargeDetailsPresenter getPersenter() {
        return new RechargeDetailsPresenter(mActivity);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_my_game;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new RechargeDetailsAdapter(R.layout.item_recharge_details);
        // The adapter gets the same type as the request, so rows are drawn to match the records
        // fetched.
        adapter.setType(getType());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // BaseQuickAdapter shows this view when its data list is empty, so a successful but empty
        // result reads as no records.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
        ((ImageView) emptyView.findViewById(R.id.iv_img)).setImageResource(R.mipmap.icon_empty);
        ((TextView) emptyView.findViewById(R.id.tv_msg)).setText("暂无记录");
        adapter.setEmptyView(emptyView);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The type is sent as a string; for example, income sends "1".
                mPersenter.goldRecord(String.valueOf(getType()));
            }
        });
        mPersenter.observe(new LiveObserver<List<GoldRecordBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GoldRecordBean>> result) {
                // Stops the spinner on every result, success or failure, before deciding what to
                // show.
                mRefreshLayout.setRefreshing(false);
                if (result.isSuccess()) {
                    // Replaces the whole list with the returned data; no paging is kept.
                    adapter.setList(result.getData());
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Shows the spinner for the first load, which does not come from a swipe.
        mRefreshLayout.setRefreshing(true);
        mPersenter.goldRecord(String.valueOf(getType()));
    }
}
