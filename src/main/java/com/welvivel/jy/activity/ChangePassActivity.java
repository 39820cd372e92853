/*
 * Lets a logged-in user change the login password, then asks for a fresh login. The commit click
 * checks that all three fields are filled and that both new entries match before calling
 * changePass on the presenter. A successful result clears the saved user info and logs out of
 * Unicorn. It also reinitialises the tgid through IdUtils, posts an empty value on
 * "up_data_center_info" and opens MainActivity.
 */
package com.welvivel.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.ToastUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.welvivel.jy.R;
import com.welvivel.jy.activity.login.LoginActivity;
import com.welvivel.jy.base.BaseTitleActivity;
import com.welvivel.jy.event.LiveDataBus;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.ChangePassPresenter;
import com.welvivel.jy.utils.MMkvUtils;

public class ChangePassActivity extends BaseTitleActivity<ChangePassPresenter> {

    /**
     * Without a session the user goes to LoginActivity instead.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, ChangePassActivity.class));
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    private EditText mEtOldPass;
    private EditText mEtNewPass;
    private EditText mEtPassAgain;
    private TextView mBtnCommit;

    @Override
    public int getContentView() {
        return R.layout.trade588_activity_change_pass;
    }

    @Override
    public ChangePassPresenter getPersenter() {
        return new ChangePassPresenter(mActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtOldPass = findViewById(R.id.et_old_pass);
        mEtNewPass = findViewById(R.id.et_new_pass);
        mEtPassAgain = findViewById(R.id.et_pass_again);
        mBtnCommit = findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values are trimmed first, so "abc " and "abc" compare as equal in the
                // match check below.
                String oldPass = mEtOldPass.getText().toString().trim();
                String newPass = mEtNewPass.getText().toString().trim();
                String passAgain = mEtPassAgain.getText().toString().trim();
                // Empty checks run in field order and stop at the first blank field, showing that
                // field's hint.
                if (TextUtils.isEmpty(oldPass)) {
                    ToastUtils.show(mEtOldPass.getHint());
                    return;
                }
                if (TextUtils.isEmpty(newPass)) {
                    ToastUtils.show(mEtNewPass.getHint());
                    return;
                }
                if (TextUtils.isEmpty(passAgain)) {
                    ToastUtils.show(mEtPassAgain.getHint());
                    return;
                }
                // Example: a new password "abc1" with a repeat of "abc2" fails here with a
                // mismatch toast, and no request is sent.
                if (!newPass.equals(passAgain)) {
                    ToastUtils.show("两次密码输入不正确");
                    return;
                }
                mPersenter.changePass(oldPass, newPass);
            }
        });
        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // This observer ignores failed results, so it shows no message for them.
                if (baseResult.isOk()) {
                    ToastUtils.show("修改密码成功,请重新登录");
                    // Saving null drops the cached user info, which matches the toast asking the
                    // user to log in again.
                    MMkvUtils.saveUserInfo(null);
                    Unicorn.logout();
                    IdUtils.initTgid();
                    // The empty value on this channel is only a signal, so subscribers are told
                    // the account changed.
                    com.welvivel.jy.event.LiveDataBus.get().with("up_data_center_info").setValue("");
                    startActivity(MainActivity.class);
                }
            }
        });
    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    @Override
    public String getTitleName() {
        return "修改登录密码";
    }
}
