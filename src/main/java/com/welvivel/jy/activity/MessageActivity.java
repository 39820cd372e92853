/*
 * Shows a pull-to-refresh list of order messages, fetched in a single request with no paging.
 * loadData and every swipe call mPersenter.msgKefumsg. The observer registered in initView stops
 * the spinner and then either replaces the whole list or reports a load failure. Row buttons copy
 * a message's jump URL to the clipboard or open a popup with the game account details stored in
 * its remark.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.garrario.library.utils.AppUtils;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.welvivel.jy.R;
import com.welvivel.jy.activity.login.LoginActivity;
import com.welvivel.jy.adapter.OrderMsgAdapter;
import com.welvivel.jy.base.BaseTitleActivity;
import com.welvivel.jy.bean.OrderMsgBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.OrderMessagePresenter;
import com.welvivel.jy.pop.MessageAccountInfoPop;
import com.welvivel.jy.utils.MMkvUtils;
import com.welvivel.jy.view.RecyclerView;

import java.util.List;

public class MessageActivity extends BaseTitleActivity<OrderMessagePresenter> {


    /**
     * Sends a user who is not logged in to LoginActivity instead, so this route opens the screen
     * only when MMkvUtils reports a login.
     */
    public static void toActivity(Context context) {
        if (!MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            context.startActivity(new Intent(context, MessageActivity.class));
        }
    }

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private OrderMsgAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.trade588_activity_message;
    }

    @Override
    public OrderMessagePresenter getPersenter() {
        return new OrderMessagePresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        adapter = new OrderMsgAdapter(R.layout.trade588_item_message);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Empty view that the adapter shows while the list has no rows; its text is set here
        // rather than in the layout.
        View empty_view = LayoutInflater.from(mContext).inflate(R.layout.trade588_layout_empty, null);
        TextView ep_msg = empty_view.findViewById(R.id.ep_msg);
        ep_msg.setText("暂无内容");
        adapter.setEmptyView(empty_view);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPersenter.msgKefumsg();
            }
        });
        mPersenter.observe(new LiveObserver<List<OrderMsgBean>>() {
            @Override
            public void onSuccess(BaseResult<List<OrderMsgBean>> result) {
                // The spinner stops on every reply, whether it succeeded or not.
                mRefreshLayout.setRefreshing(false);
                if (result.isOk()) {
                    // setList replaces all rows, so a refresh never duplicates messages.
                    adapter.setList(result.getData());
                } else {
                    loadFailure();
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up by its position in the adapter's current data.
                OrderMsgBean item = (OrderMsgBean) adapter.getItem(position);
                if (view.getId() == R.id.tv_copy_url) {
                    AppUtils.putTextIntoClip(mContext, item.getJump_url());
                    ToastUtils.show("领号成功");
                } else if (view.getId() == R.id.tv_info) {
                    // Rows without a remark ignore the info button.
                    if (item.getRemark() != null) {
                        OrderMsgBean.RemarkDTO remark = item.getRemark();
                        new XPopup.Builder(mContext).asCustom(new MessageAccountInfoPop(mContext, remark.getGamename(), remark.getUsername(), remark.getPassword())).show();
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        loadSuccess();
        // Turns the spinner on by hand, because a request started in code does not go through the
        // swipe gesture.
        mRefreshLayout.setRefreshing(true);
        mPersenter.msgKefumsg();
    }

    @Override
    public String getTitleName() {
        return "消息";
    }

    @Override
    public void initData() {

    }
}
