/*
 * Shows one type of rebate application records in a swipe-to-refresh list, where the type is 1, 2
 * or 3 and comes in as the "type" intent extra. Each load, whether the first, a pull-to-refresh or
 * a return from a detail screen with RESULT_OK and request code 1001, sends the same presenter
 * request. That request is keyed by the type as a string. The observer registered in initView then
 * replaces the list contents.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.altebex.game.R;
import com.altebex.game.adapter.RebateRecordAdapter;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.base.RebateApplyRecordBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.pop.CommonProblemPop;
import com.altebex.game.presenter.RebateApplyRecordPresenter;
import com.altebex.game.view.RecyclerView;

import java.util.List;

public class RebateRecordActivity extends BaseTitleActivity<RebateApplyRecordPresenter> {

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private RebateRecordAdapter adapter;


    private int type = 1;  //1:BT返利申请   2 折扣返利申请  3 H5返利申请

    /**
     * Stores the type under the "type" extra key, which initData reads back into the field.
     */
    public static void toActivity(Context context, int type) {
        Intent intent = new Intent(context, RebateRecordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_rebate_record;
    }

    @Override
    public String getTitleName() {
        // Reads the current value of type, so the title follows whatever initData has stored by
        // the time this is called; the default 1 and any value outside 1..3 both give the BT
        // title.
        if (type == 1) {
            return "BT返利申请记录";
        } else if (type == 2) {
            return "折扣返利申请记录";
        } else if (type == 3) {
            return "H5返利申请记录";
        }
        return "BT返利申请记录";
    }

    @Override
    public RebateApplyRecordPresenter getPersenter() {
        return new RebateApplyRecordPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        adapter = new RebateRecordAdapter(R.layout.item_rebate_jilu);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // The problem help link opens a popup and does not touch the list or the request state.
        findViewById(R.id.tv_wenti).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(mActivity)
                        .asCustom(new CommonProblemPop(mActivity))
                        .show();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast holds because the adapter is only ever filled by setList with the
                // presenter's List of RebateApplyRecordBean.
                RebateApplyRecordBean item = (RebateApplyRecordBean) adapter.getItem(position);
                // 1001 is the request code that onActivityResult matches to reload the list after
                // the detail screen returns.
                RebateApplyRecordDetailsActivity.toActivity(mActivity,item.getApply_id(),type,1001);
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh re-sends the same request, so the type must already be set; the
                // spinner is stopped only by the observer below.
                mPersenter.rebateApplyRecord(String.valueOf(type));
            }
        });

        mPersenter.observe(new LiveObserver<List<RebateApplyRecordBean>>() {
            @Override
            public void onSuccess(BaseResult<List<RebateApplyRecordBean>> result) {
                // The spinner is stopped before the success check, so a failed response still ends
                // the refresh; the old list then stays unchanged.
                mRefreshLayout.setRefreshing(false);
                if (result.isSuccess()) {
                    // setList replaces the whole list rather than appending, so a reload never
                    // duplicates rows.
                    adapter.setList(result.getData());
                }
            }
        });
    }


    @Override
    public void initData() {
        if (getIntent() != null) {
            // A missing extra falls back to 1, the BT type.
            type = getIntent().getIntExtra("type", 1);
        }
    }

    @Override
    public void loadData() {
        // loadSuccess runs before the request rather than in the observer, so it does not wait on
        // the response.
        loadSuccess();
        mPersenter.rebateApplyRecord(String.valueOf(type));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled detail screen or a result for another request code
        // leaves the list as it is.
        if(resultCode == RESULT_OK && requestCode == 1001){
            mPersenter.rebateApplyRecord(String.valueOf(type));
        }
    }
}
