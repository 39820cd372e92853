/*
 * Lists the stored system messages in the same way as the customer service screen. It uses the
 * same adapter class and activity layout but a different item layout and data source. Tapping
 * tv_kefu in any row opens KeFuActivity.
 */
package com.altebex.game.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.altebex.game.R;
import com.altebex.game.adapter.MessageKefuAdapter;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.lifecycle.BasePresenter;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.view.RecyclerView;

/**
 * 我的》我的消息》系统消息
 */
public class MessageSystemActivity extends BaseTitleActivity {

    /**
     * Filled from the activity_message_kefu layout that this screen shares.
     */
    private RecyclerView mRecyclerView;

    @Override
    public BasePresenter getPersenter() {
        return null;
    }

    @Override
    public String getTitleName() {
        return "系统消息";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.recyclerView);
        // The item_system_message layout has to contain tv_kefu for the child click below to fire.
        MessageKefuAdapter kefuAdapter = new MessageKefuAdapter(R.layout.item_system_message);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(kefuAdapter);

        // The list is read once from MMkvUtils when the view is built and is not refreshed
        // afterwards.
        kefuAdapter.setList(MMkvUtils.getSystemMessage());


        kefuAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The row position is not used; every tv_kefu click opens the same KeFuActivity.
                if (view.getId() == R.id.tv_kefu) {
                    KeFuActivity.toActivity(mActivity);
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    @Override
    public int getContentView() {
        // Reuses the customer service layout, so the RecyclerView id must match in both.
        return R.layout.activity_message_kefu;
    }
}
