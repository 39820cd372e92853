/*
 * Binds a phone number to the logged-in account using an SMS code. The code button and the
 * complete button check the phone with CommonUtils.checkNumber, then call the presenter's getCode
 * or boundMobile. One observer handles both replies by result number. Number 1 starts a 60-second
 * countdown. Number 2 posts a login event, sets RESULT_OK and closes the screen. Both toActivity
 * overloads send users who already have a stored mobile to UnBindPhoneActivity, and users who are
 * not logged in to login.
 */
package com.altebex.game.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrario.library.utils.ToastUtils;
import com.altebex.game.R;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.event.LoginEvent;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.BindPhonePresenter;
import com.altebex.game.utils.CommonUtils;
import com.altebex.game.utils.KeybordUtil;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.utils.TimeButton;
import com.altebex.game.view.round.RoundTextView;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseTitleActivity<BindPhonePresenter> {

    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvCode;
    private RoundTextView mTvComplete;
    private TimeButton timeButton;

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvCode = findViewById(R.id.tv_code);
        mTvComplete = findViewById(R.id.tv_complete);
        // Requests a code only for a non-empty phone that passes CommonUtils.checkNumber, then
        // closes the keyboard.
        mTvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.phone_is_null);
                    return;
                }
                if (!CommonUtils.checkNumber(phone)) {
                    ToastUtils.show(R.string.phone_is_illegal);
                    return;
                }
                mPersenter.getCode(phone);
                KeybordUtil.closeKeybord(mActivity);
            }
        });
        // Checks run in the order phone empty, phone format, code empty. The first failure is
        // shown as a toast and nothing is sent.
        mTvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.phone_is_null);
                    return;
                }
                if (!CommonUtils.checkNumber(phone)) {
                    ToastUtils.show(R.string.phone_is_illegal);
                    return;
                }
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(R.string.code_is_null);
                    return;
                }
                // The fixed "1" is passed unchanged to the presenter with every bind.
                mPersenter.boundMobile(phone, code, "1");
            }
        });
        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.getNum() == 1) {
                    if (result.isSuccess()) {
                        ToastUtils.show("验证码发送成功");
                        // 60000 ms with 1000 ms ticks gives a 60-second countdown in one-second
                        // steps on the code button.
                        timeButton = new TimeButton(mTvCode, 60000, 1000);
                        timeButton.start();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                } else if (result.getNum() == 2) {
                    if (result.isSuccess()) {
                        ToastUtils.show("操作成功");
                        // The "login" channel is notified with a LOGIN event so its listeners
                        // learn the account changed.
                        LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN, false));
                        // RESULT_OK reaches callers that started this screen through the
                        // requestCode overload; callers using the Context overload receive no
                        // result.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });
    }

    public static void toActivity(Context context) {
        // A user with a stored non-empty mobile is already bound and is sent to the unbind screen
        // instead. A missing user record counts as unbound.
        if (MMkvUtils.isLogin()) {
            if (MMkvUtils.getUserCenter() != null && !TextUtils.isEmpty(MMkvUtils.getUserCenter().getMobile())) {
                UnBindPhoneActivity.toActivity(context);
            } else {
                context.startActivity(new Intent(context, BindPhoneActivity.class));
            }
        } else {
            LoginActivity.toActivity(context);
        }
    }

    /**
     * Routes the same way as the Context overload, but only the bind branch is started for a
     * result. The unbind and login branches do not receive requestCode.
     */
    public static void toActivity(Activity activity, int requestCode) {
        if (MMkvUtils.isLogin()) {
            if (MMkvUtils.getUserCenter() != null && !TextUtils.isEmpty(MMkvUtils.getUserCenter().getMobile())) {
                UnBindPhoneActivity.toActivity(activity);
            } else {
                activity.startActivityForResult(new Intent(activity, BindPhoneActivity.class), requestCode);
            }
        } else {
            LoginActivity.toActivity(activity);
        }
    }

    @Override
    public BindPhonePresenter getPersenter() {
        return new BindPhonePresenter(mActivity);
    }

    @Override
    public void loadData() {
        // No remote data is needed before the form is usable, so loading is reported as finished
        // at once.
        loadSuccess();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getTitleName() {
        return "绑定手机号码";
    }
}
