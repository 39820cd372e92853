/*
 * Lets a user who has no login password set one. The commit button trims both fields, checks them
 * in order, and sends the password through SettingPassPresenter. On a successful result it
 * requests the user centre again and closes.
 */
package com.welvivel.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.garrario.library.utils.ToastUtils;
import com.welvivel.jy.R;
import com.welvivel.jy.base.BaseTitleActivity;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.MainPresenter;
import com.welvivel.jy.persenter.SettingPassPresenter;

/**
 * 设置登录密码(账号还没有密码时)
 */
public class SettingPassActivity extends BaseTitleActivity<SettingPassPresenter> {

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, SettingPassActivity.class));
    }

    private EditText mEtPass;
    private EditText mEtPassAgain;

    @Override
    public int getContentView() {
        return R.layout.trade588_activity_setting_pass;
    }

    @Override
    public SettingPassPresenter getPersenter() {
        return new SettingPassPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtPass = findViewById(R.id.et_pass);
        mEtPassAgain = findViewById(R.id.et_pass_again);
        // Checks stop at the first problem, so only one toast shows per tap.
        findViewById(R.id.btn_commit).setOnClickListener(v -> {
            // Both values are trimmed, so "abc " and "abc" count as equal and the trimmed value is
            // what gets sent.
            String pass = mEtPass.getText().toString().trim();
            String passAgain = mEtPassAgain.getText().toString().trim();
            if (TextUtils.isEmpty(pass)) {
                ToastUtils.show(R.string.pass_is_null);
                return;
            }
            if (TextUtils.isEmpty(passAgain)) {
                ToastUtils.show(R.string.pass_again_is_null);
                return;
            }
            // Runs only after both fields are known to be non-empty.
            if (!pass.equals(passAgain)) {
                ToastUtils.show(R.string.pass_and_gaain_not_equals);
                return;
            }
            mPersenter.passwordedit(pass);
        });
        // Raw observer, so it receives any result from this presenter.
        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.isOk()) {
                    ToastUtils.show("设置密码成功");
                    //刷新个人中心(其中的 password 决定"我的"页走设置还是修改密码)
                    new MainPresenter(mActivity).userCenter();
                    finish();
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        // Nothing is loaded for this screen, so it only closes the loading popup if one is
        // showing.
        loadSuccess();
    }

    @Override
    public String getTitleName() {
        return "设置登录密码";
    }
}
