/*
 * Lists the games for which a rebate of the given type can be self-applied, and links to help,
 * common problems and the application record. Launching requires login; the type extra drives the
 * title, every list request, and what is passed on to the apply and record screens. Each
 * successful list load restarts a one-second Handler tick that calls adapter.countDown. The tick
 * keeps rescheduling itself until onDestroy clears the queue, and returning from a successful
 * application reloads the list.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.XPopup;
import com.altebex.game.R;
import com.altebex.game.adapter.RebateListAdapter;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.bean.RebateGameBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.pop.CommonProblemPop;
import com.altebex.game.presenter.RebateListPresenter;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.view.RecyclerView;

import java.util.List;

public class RebateListActivity extends BaseTitleActivity<RebateListPresenter> {


    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Read in initData with a default of 1 and sent to the presenter as a string, so 2 becomes
     * "2".
     */
    private int type;
    private RebateListAdapter adapter;

    /**
     * Without a login it opens the login screen instead, and the type is not carried over.
     */
    public static void toActivity(Context context, int type) {
        if (MMkvUtils.isLogin()) {
            Intent intent = new Intent(context, RebateListActivity.class);
            intent.putExtra("type", type);
            context.startActivity(intent);
        } else {
            LoginActivity.toActivity(context);
        }
    }

    @Override
    public String getTitleName() {
        // Any value other than 2 or 3, including the field's initial 0, gives the BT title.
        if (type == 1) {
            return "BT自助申请";
        } else if (type == 2) {
            return "折扣自助申请";
        } else if (type == 3) {
            return "H5自助申请";
        } else {
            return "BT自助申请";
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_rebate_list;
    }

    @Override
    public RebateListPresenter getPersenter() {
        return new RebateListPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        adapter = new RebateListAdapter(R.layout.item_rebate_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // Inflated without a parent and handed to the adapter, which shows it when the list is
        // empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_rebate_empty, null);
        adapter.setEmptyView(view);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the apply button inside an item is handled; it passes that row's game
                    // bean and the type under request code 1001, so onActivityResult can reload
                    // the list.
                    case R.id.tv_apply:
                        RebateGameBean bean = (RebateGameBean) adapter.getItem(position);
                        RebateApplyActivity.toActivity(mActivity, 1001, bean, type);
                        break;
                }
            }
        });
        findViewById(R.id.lin_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RebateHelpActivity.class);
            }
        });
        findViewById(R.id.lin_common_problem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(mActivity).asCustom(new CommonProblemPop(mActivity)).show();
            }
        });
        findViewById(R.id.lin_jilu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RebateRecordActivity.toActivity(mActivity, type);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.rebateGamelist(String.valueOf(type));
            }
        });
        mPersenter.observe(new LiveObserver<List<RebateGameBean>>() {
            @Override
            public void onSuccess(BaseResult<List<RebateGameBean>> data) {
                // The spinner stops for every result; on failure the list shown stays as it was.
                mRefreshLayout.setRefreshing(false);
                if (data.isSuccess()) {
                    adapter.setList(data.getData());
                    // Removing any pending tick before scheduling a new one keeps a single
                    // one-second chain, however many loads or refreshes succeed.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 1);
        }
    }

    @Override
    public void loadData() {
        // The page is marked loaded at once, and the list fills in when the observer receives
        // data.
        loadSuccess();
        mPersenter.rebateGamelist(String.valueOf(type));
    }

    // Re-notifies the adapter once a second while the list is shown
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.countDown();
                // Reschedules itself, so once started the tick runs until its messages are
                // removed.
                handler.sendEmptyMessageDelayed(1, 1000);
            }
            // Returning false lets Handler.handleMessage run as well, and the plain Handler does
            // nothing there.
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing all messages stops the tick chain, so countDown is not called after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // Request 1001 is the application started from a list item; a successful one
                    // reloads the list.
                    mPersenter.rebateGamelist(String.valueOf(type));
                    break;
            }
        }
    }
}
