/*
 * Signs a user in. The login button checks that both fields are filled and passes them to
 * LoginPresenter, whose observed result drives the rest. On success it stores the user info
 * through MMkvUtils, starts a user info refresh through a new MainPresenter, posts a LoginEvent on
 * the "login" bus, sets the tgid, caches the name and password with the current time in
 * SdkManager, and closes the page. On failure it shows the server's message. Registration is
 * opened for a result, so a successful sign-up also closes this page.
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

import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.ToastUtils;
import com.altebex.game.R;
import com.altebex.game.base.BaseActivity;
import com.altebex.game.bean.UserInfo;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.event.LoginEvent;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.LoginPresenter;
import com.altebex.game.presenter.MainPresenter;
import com.altebex.game.utils.MMkvUtils;
import com.zqhy.sdk.db.SdkManager;
import com.zqhy.sdk.db.UserBean;

public class LoginActivity extends BaseActivity<LoginPresenter> {
    private EditText mEtUserName;
    private EditText mEtPassWord;
    private ImageView mIvHsPass;
    public static void toActivity(Context context){
        context.startActivity(new Intent(context,LoginActivity.class));
    }

    @Override
    public LoginPresenter getPersenter() {
        return new LoginPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtUserName = findViewById(R.id.et_user_name);
        mEtPassWord = findViewById(R.id.et_pass_word);
        mIvHsPass = findViewById(R.id.iv_hs_pass);

        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = mEtUserName.getText().toString();
                String passWord = mEtPassWord.getText().toString();
                // The user name is checked first, so with both fields empty only the user-name
                // toast appears. The text is sent as typed, without trimming, so a field of spaces
                // counts as filled.
                if (TextUtils.isEmpty(userName)){
                    ToastUtils.show(R.string.user_name_is_null);
                }else if (TextUtils.isEmpty(passWord)){
                    ToastUtils.show(R.string.pass_word_is_null);
                }else {
                    mPersenter.login(userName,passWord);
                }
            }
        });

        mIvHsPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This compares against the shared singleton instance. Any other method, such as
                // the PasswordTransformationMethod a password field usually starts with, counts as
                // hidden, so the first tap shows the text and sets the "show" icon.
                if (mEtPassWord.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    mEtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvHsPass.setImageResource(R.mipmap.icon_login_pass_hid);
                } else {
                    mEtPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvHsPass.setImageResource(R.mipmap.icon_login_pass_show);
                }
                // Changing the transformation method can move the cursor, so it is put back after
                // the last character.
                Spannable spanText = mEtPassWord.getText();
                if (spanText != null) {
                    Selection.setSelection(spanText, spanText.length());
                }
            }
        });

        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult matches request code 1001 and closes this page when
                // registration returns RESULT_OK.
                startActivity(RegisterActivity.class,1001);
            }
        });

        findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ForgetPassActivity.class);
            }
        });

        mPersenter.observe(new LiveObserver<UserInfo>() {
            @Override
            public void onSuccess(BaseResult<UserInfo> data) {
                if (data.isOk()){
                    MMkvUtils.saveUserInfo(data.getData());
                    // A separate MainPresenter is created only to start the user info request; its
                    // result is not observed here.
                    new MainPresenter(mActivity).getUserInfo();
                    LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN,false));
                    ToastUtils.show("登录成功");
                    IdUtils.setTgid(data.getData().getTgid());
                    // The fields are read when the response arrives, not when the button was
                    // tapped, so any edits made while the request runs are what gets cached. The
                    // last argument is a fixed literal.
                    SdkManager.getInstance().cacheUsers(new UserBean(mEtUserName.getText().toString(),mEtPassWord.getText().toString(),System.currentTimeMillis()),"tsyule");
                    finish();
                }else {
                    ToastUtils.show(data.getMsg());
                }
            }
        });
    }

    @Override
    public void loadData() {
        // There is nothing to fetch, so the form is shown at once.
        loadSuccess();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code with RESULT_OK closes the page. Any other result, including a
        // cancelled register screen, leaves it open.
        if (resultCode==RESULT_OK&&requestCode==1000){
            finish();
        }else if (resultCode==RESULT_OK&&requestCode==1001){
            finish();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }
}
