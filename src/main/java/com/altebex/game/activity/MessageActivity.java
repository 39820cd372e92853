/*
 * Message centre screen with two rows: one opens the customer service message list and the other
 * opens the system message list. Entry goes through toActivity, which sends logged-out users to
 * LoginActivity.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.altebex.game.R;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.lifecycle.BasePresenter;
import com.altebex.game.utils.MMkvUtils;

/**
 * 我的》我的消息
 */
public class MessageActivity extends BaseTitleActivity {

    /**
     * The login state comes from MMkvUtils; when it is false, the login screen opens in place of
     * this one.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, MessageActivity.class));
        } else {
            LoginActivity.toActivity(context);
        }
    }

    @Override
    public BasePresenter getPersenter() {
        // The screen makes no requests, so it has no presenter.
        return null;
    }

    @Override
    public String getTitleName() {
        return "我的消息";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Each row opens its list through the base class startActivity(Class).
        findViewById(R.id.lin_kefu_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MessageKefuActivity.class);
            }
        });

        findViewById(R.id.lin_system_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MessageSystemActivity.class);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        // There is nothing to fetch, so loading is marked successful straight away.
        loadSuccess();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_message;
    }
}
