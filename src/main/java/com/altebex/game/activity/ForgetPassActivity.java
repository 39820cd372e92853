/*
 * Resets a password in two server steps through ForgetPassPresenter: first request an SMS code for
 * a phone number, then submit the phone, code and new password. One observer handles both replies
 * and tells them apart by the result's number, 1 for the code request and 2 for the reset. A
 * successful code request starts a TimeButton on the code button, which onDestroy cancels. A
 * successful reset closes the screen.
 */
package com.altebex.game.activity;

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

import com.garrario.library.utils.ToastUtils;
import com.altebex.game.R;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.ForgetPassPresenter;
import com.altebex.game.utils.CommonUtils;
import com.altebex.game.utils.KeybordUtil;
import com.altebex.game.utils.TimeButton;

/**
 * 忘记密码
 */
public class ForgetPassActivity extends BaseTitleActivity<ForgetPassPresenter> {
    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvCode;
    private EditText mEtPassWord;
    private ImageView mIvHsPass;
    /**
     * Null until a code request succeeds; it is then created, and onDestroy cancels and clears it.
     */
    private TimeButton timeButton;

    @Override
    public ForgetPassPresenter getPersenter() {
        return new ForgetPassPresenter(mActivity);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvCode = findViewById(R.id.tv_code);
        mEtPassWord = findViewById(R.id.et_pass_word);
        mIvHsPass = findViewById(R.id.iv_hs_pass);
        mTvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code request checks only the phone: an empty value fails first, then a
                // CommonUtils.checkNumber failure. The keyboard is closed only once the request
                // goes out.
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
            public void onClick(View view) {
                // Toggles visibility by checking whether the plain-text method is current. If so,
                // it masks the field and shows the hidden icon; otherwise it reveals the text and
                // shows the visible icon.
                if (mEtPassWord.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    mEtPassWord.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvHsPass.setImageResource(R.mipmap.icon_login_pass_hid);
                } else {
                    mEtPassWord.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvHsPass.setImageResource(R.mipmap.icon_login_pass_show);
                }
                // Puts the cursor at the end of the text after the switch, so typing continues
                // after the last character.
                Spannable span = mEtPassWord.getText();
                if (span != null) {
                    Selection.setSelection(span, span.length());
                }
            }
        });
        findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = mEtPhone.getText().toString();
                String pass = mEtPassWord.getText().toString();
                String code = mEtCode.getText().toString();
                // Checks run in order: phone empty, phone format, password empty, code empty. The
                // first failure shows its toast and stops. The password's content and length are
                // not checked here.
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
                mPersenter.getPwd(phone,code,pass);
            }
        });

        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // Step 1 replies are judged by isOk and step 2 replies by isSuccess; a reply with
                // any other number is ignored.
                if(baseResult.getNum() == 1){
                    if(baseResult.isOk()){
                        ToastUtils.show("验证码发送成功");
                        // 60 * 1000L gives a 60000 ms total with a 1000 ms step, that is sixty
                        // one-second steps.
                        timeButton = new TimeButton(mTvCode, 60 * 1000L, 1000L);
                        timeButton.start();
                    }else{
                        ToastUtils.show(baseResult.getMsg());
                    }
                }else if(baseResult.getNum() == 2){
                    if(baseResult.isSuccess()){
                        ToastUtils.show("操作成功");
                        finish();
                    }else{
                        ToastUtils.show(baseResult.getMsg());
                    }
                }

            }
        });
    }


    @Override
    public String getTitleName() {
        return "忘记密码";
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any started timer and drops the reference. The null check covers screens where
        // no code was ever requested.
        if (timeButton != null) {
            timeButton.cancel();
            timeButton = null;
        }
    }
}
