/*
 * Changes the login password of a user with a bound phone by verifying an SMS code. The code and
 * complete buttons check the input, then call the presenter's getCode or modifyPwd. One observer
 * handles the replies by result number. Number 1 starts a 60-second countdown. Number 2 ends the
 * local session: it clears the stored user info, calls Unicorn.logout(), reinitialises the tgid
 * via IdUtils, posts on "up_data_center_info" and closes the screen. An eye icon toggles password
 * visibility, and onDestroy cancels any running countdown.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.ToastUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.altebex.game.R;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.ChangePassPresenter;
import com.altebex.game.utils.CommonUtils;
import com.altebex.game.utils.KeybordUtil;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.utils.TimeButton;

/**
 * 修改密码
 */
public class ChangePassActivity extends BaseTitleActivity<ChangePassPresenter> {

    private ImageView mIvHsPass;
    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvCode;
    private EditText mEtPassWord;
    /**
     * Countdown on the code button; it is kept here so onDestroy can cancel it.
     */
    private TimeButton timeButton;

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvCode = findViewById(R.id.tv_code);
        mEtPassWord = findViewById(R.id.et_pass_word);
        mIvHsPass = findViewById(R.id.iv_hs_pass);
        // Sends a code request only for a non-empty phone that passes CommonUtils.checkNumber,
        // then closes the keyboard.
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
        mIvHsPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password counts as visible only when its transformation is exactly the
                // HideReturns singleton. Any other state is treated as hidden, so the first tap
                // shows the password unless the layout already sets that method.
                if (mEtPassWord.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    mEtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvHsPass.setImageResource(R.mipmap.icon_login_pass_hid);
                } else {
                    mEtPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvHsPass.setImageResource(R.mipmap.icon_login_pass_show);
                }
                // Moves the cursor to the end of the text after the switch, so typing continues
                // after the existing characters.
                Spannable spanText = mEtPassWord.getText();
                if (spanText != null) {
                    Selection.setSelection(spanText, spanText.length());
                }
            }
        });

        findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEtPhone.getText().toString();
                String pass = mEtPassWord.getText().toString();
                String code = mEtCode.getText().toString();
                // Checks run in the order phone empty, phone format, password empty, code empty.
                // Only the first failure is reported, and nothing is sent until all of them pass.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(R.string.phone_is_null);
                    return;
                }
                if (!CommonUtils.checkNumber(phone)) {
                    ToastUtils.show(R.string.phone_is_illegal);
                    return;
                }
                if (TextUtils.isEmpty(pass)) {
                    ToastUtils.show(R.string.pass_is_null);
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(R.string.code_is_null);
                    return;
                }
                // The phone, code and new password go to the presenter together; the code reply
                // comes back as result number 1 and this one as 2.
                mPersenter.modifyPwd(phone, code, pass);
            }
        });

        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.getNum() == 1) {
                    if (result.isSuccess()) {
                        ToastUtils.show("验证码发送成功");
                        // 60000 ms with 1000 ms ticks gives a 60-second countdown in one-second
                        // steps.
                        timeButton = new TimeButton(mTvCode, 60000, 1000);
                        timeButton.start();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                } else if (result.getNum() == 2) {
                    if (result.isSuccess()) {
                        ToastUtils.show("操作成功");
                        // After the change the session is dropped locally, in this order: the
                        // stored user record is set to null, Unicorn is logged out, and the tgid
                        // is reinitialised. Only then are listeners notified and the screen
                        // closed.
                        MMkvUtils.saveUserInfo(null);
                        Unicorn.logout();
                        IdUtils.initTgid();
                        // An empty string is posted on "up_data_center_info" as the notification
                        // value.
                        LiveDataBus.get().with("up_data_center_info").setValue("");
                        finish();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Only logged-in users with a stored non-empty mobile reach this screen, because the
     * verification code is sent to that phone. Logged-in users without one get a toast, and others
     * go to login.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            if (MMkvUtils.getUserCenter() != null && !TextUtils.isEmpty(MMkvUtils.getUserCenter().getMobile())) {
                context.startActivity(new Intent(context, ChangePassActivity.class));
            } else {
                ToastUtils.show("您还未绑定手机号");
            }
        } else {
            LoginActivity.toActivity(context);
        }
    }

    @Override
    public ChangePassPresenter getPersenter() {

        return new ChangePassPresenter(mActivity);
    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    @Override
    public int getContentView() {
        // Reuses the forgot-password layout, which provides the phone, code, password and
        // visibility-toggle views looked up in initView.
        return R.layout.activity_forget_pass;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getTitleName() {
        return "修改登录密码";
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
