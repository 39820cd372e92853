/*
 * Unbinds the user's phone number in two steps: a code request for the cached mobile, then an
 * unbind request sending that mobile, the typed code and the type value "2". One observer handles
 * both replies and shows the server message on any failure. Otherwise it branches on num: 1 starts
 * a 60-second countdown on the code button with one-second ticks, and 2 posts a login-state event
 * on the "login" bus channel and closes the screen.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.garrario.library.utils.ToastUtils;
import com.altebex.game.R;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.event.LoginEvent;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.UnBindPhonePresenter;
import com.altebex.game.utils.CommonUtils;
import com.altebex.game.utils.KeybordUtil;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.utils.TimeButton;

/**
 * 解绑手机号
 */
public class UnBindPhoneActivity extends BaseTitleActivity<UnBindPhonePresenter> {

    private EditText mEtCode;
    private TextView mTvCode;
    private TimeButton timeButton;
    /**
     * Mobile number read once from the cached user center, or an empty string when nothing is
     * cached. Both requests use it.
     */
    private String mPhone;

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, UnBindPhoneActivity.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtCode = findViewById(R.id.et_code);
        mTvCode = findViewById(R.id.tv_code);
        mPhone = MMkvUtils.getUserCenter() != null ? MMkvUtils.getUserCenter().getMobile() : "";
        ((TextView) findViewById(R.id.tv_phone)).setText("已绑定手机号：" + CommonUtils.hideTelNum(mPhone));
        mTvCode.setOnClickListener(v -> {
            mPersenter.getCode(mPhone);
            KeybordUtil.closeKeybord(mActivity);
        });
        findViewById(R.id.tv_complete).setOnClickListener(v -> {
            String code = mEtCode.getText().toString();
            // Only an empty code is rejected locally; any other content is sent to the server.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(R.string.code_is_null);
                return;
            }
            mPersenter.boundMobile(mPhone, code, "2");
        });
        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult result) {
                if (!result.isSuccess()) {
                    ToastUtils.show(result.getMsg());
                } else if (result.getNum() == 1) {
                    ToastUtils.show("验证码发送成功");
                    // Each successful send creates a new countdown. onDestroy cancels the last one
                    // so it stops updating the view after the screen is gone.
                    timeButton = new TimeButton(mTvCode, 60000, 1000);
                    timeButton.start();
                } else if (result.getNum() == 2) {
                    ToastUtils.show("解绑成功");
                    LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN, false));
                    finish();
                }
            }
        });
    }

    @Override
    public UnBindPhonePresenter getPersenter() {
        return new UnBindPhonePresenter(mActivity);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_unbind_phone;
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    @Override
    public String getTitleName() {
        return "解绑手机号码";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeButton != null) {
            timeButton.cancel();
            timeButton = null;
        }
    }
}
