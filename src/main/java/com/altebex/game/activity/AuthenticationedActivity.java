/*
 * Shows the stored real name and ID card number of an already verified user, read once from
 * MMkvUtils in initView; the screen has no presenter and makes no requests.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.altebex.game.R;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.lifecycle.BasePresenter;
import com.altebex.game.utils.MMkvUtils;

/**
 * 已实名认证
 */
public class AuthenticationedActivity extends BaseTitleActivity {

    private TextView mTvName;
    private TextView mTvCard;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvName = findViewById(R.id.tv_name);
        mTvCard = findViewById(R.id.tv_card);
        // When no user record is stored, both text views keep their layout content.
        if (MMkvUtils.getUserCenter() != null) {
            mTvName.setText(MMkvUtils.getUserCenter().getReal_name());
            mTvCard.setText(MMkvUtils.getUserCenter().getIdcard());
        }
    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    @Override
    public BasePresenter getPersenter() {
        // Returns null because this screen issues no requests.
        return null;
    }

    public static void toActivity(Context context) {
        // Only logged-in users reach this screen; everyone else is sent to login.
        if (MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, AuthenticationedActivity.class));
        } else {
            LoginActivity.toActivity(context);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_authenticationed;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getTitleName() {
        return "实名认证";
    }
}
