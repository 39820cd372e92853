/*
 * Resets a forgotten password by phone: the user first asks for a verification code, then submits
 * the phone, the new password typed twice and the code. Both requests go through the presenter.
 * Their results come back to the single observer registered in initView, which tells them apart by
 * result.getNum(). Number 1 starts the countdown on the get-code text when it succeeds, and number
 * 2 closes the screen when it succeeds. Any failure only shows the result's message.
 */
package com.welvivel.jy.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrario.library.utils.ToastUtils;
import com.welvivel.jy.R;
import com.welvivel.jy.base.BaseActivity;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.ForgetPassPresenter;
import com.welvivel.jy.utils.CommonUtils;
import com.welvivel.jy.utils.KeybordUtil;
import com.welvivel.jy.utils.TimeButton;

/**
 * Describe: 忘记密码
 */
public class ForgetPassActivity extends BaseActivity<ForgetPassPresenter> {
    private EditText mEtPhone;
    private EditText mEtPass;
    private EditText mEtPassAgain;
    private EditText mEtCode;
    private TextView mTvGetCode;
    private TimeButton timeButton;


    @Override
    public int getContentView() {
        return R.layout.trade588_activity_forget_pass;
    }

    @Override
    public ForgetPassPresenter getPersenter() {
        return new ForgetPassPresenter(mActivity);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        mEtPhone = findViewById(R.id.et_phone);
        mEtPass = findViewById(R.id.et_pass);
        mEtPassAgain = findViewById(R.id.et_pass_again);
        mEtCode = findViewById(R.id.et_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        // Registered once in initView. A result with any number other than 1 or 2 is ignored here.
        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.getNum() == 1) {
                    if (result.isOk()) {
                        ToastUtils.show("验证码发送成功");
                        // A new TimeButton is built on the get-code text and started only after a
                        // successful send. A failed send leaves the text as it was.
                        timeButton = new TimeButton(mTvGetCode, 60000, 1000);
                        timeButton.start();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                } else if (result.getNum() == 2) {
                    if (result.isOk()) {
                        ToastUtils.show("操作成功");
                        finish();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }

            }
        });


    }


    @Override
    public void loadData() {
        loadSuccess();
    }

    @Override
    public void initData() {

    }

    /**
     * Checks the phone before asking for a code. An empty number and a badly formed number each
     * get their own toast and stop here, so no request is made.
     */
    public void onGetCode(View view) {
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

    /**
     * Validates in a fixed order and stops at the first problem: phone empty, phone format, new
     * password empty, repeat empty, the two passwords differing, then code empty. For example,
     * "abc123" against "abc124" shows the mismatch toast and sends nothing, even if the code box
     * is also empty. Only when every check passes are the phone, code and password handed to the
     * presenter, in that argument order.
     */
    public void onForgetPass(View view) {
        String phone = mEtPhone.getText().toString();
        String pass = mEtPass.getText().toString();
        String passAgain = mEtPassAgain.getText().toString();
        String code = mEtCode.getText().toString();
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
        if (TextUtils.isEmpty(passAgain)) {
            ToastUtils.show(R.string.pass_again_is_null);
            return;
        }
        if (!pass.equals(passAgain)) {
            ToastUtils.show(R.string.pass_and_gaain_not_equals);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(R.string.code_is_null);
            return;
        }

        mPersenter.forgetPass(phone,code,pass);

    }
}
