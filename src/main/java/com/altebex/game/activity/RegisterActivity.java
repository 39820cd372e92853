/*
 * Registers a new account in one of two modes, chosen by two header tabs: by phone with an SMS
 * code and a password, or by username with the password typed twice. Each click is routed through
 * one onClick, which validates the input and calls the presenter. A single observer tells results
 * apart by getNum: 1 is the code request and 2 is a registration. A successful registration saves
 * the user, refreshes user info, posts a login event, records the tgid, reports the registration,
 * and finishes the screen with RESULT_OK. The agreement line below the form is built with two
 * clickable spans that open the user and privacy pages.
 */
package com.altebex.game.activity;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.altebex.game.R;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.bean.UserInfo;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.event.LoginEvent;
import com.altebex.game.h5.H5Activity;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.MainPresenter;
import com.altebex.game.presenter.RegisterPresenter;
import com.altebex.game.report.ReportDataAgency;
import com.altebex.game.utils.CommonUtils;
import com.altebex.game.utils.KeybordUtil;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.utils.TimeButton;

public class RegisterActivity extends BaseTitleActivity<RegisterPresenter> implements View.OnClickListener {

    private TextView mTvPhoneRegister;
    private TextView mTvUsernameRegister;
    private LinearLayout mLinPhoneRegister;
    private LinearLayout mLinUsernameRegister;
    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvCode;
    private EditText mEtPassWord1;
    private ImageView mIvHsPass1;
    private EditText mEtUserName;
    private EditText mEtPassWord2;
    private EditText mEtPassWord3;
    private ImageView mIvHsPass2;
    private ImageView mIvHsPass3;
    private TextView mTvAgreement;
    /**
     * Created only after a code has been sent successfully, and cancelled and cleared in
     * onDestroy.
     */
    private TimeButton timeButton;
    private CheckBox mCheckbox;


    @Override
    public int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    public String getTitleName() {
        return "注册";
    }

    @Override
    public RegisterPresenter getPersenter() {
        return new RegisterPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvPhoneRegister = findViewById(R.id.tv_phone_register);
        mTvUsernameRegister = findViewById(R.id.tv_username_register);
        mLinPhoneRegister = findViewById(R.id.lin_phone_register);
        mLinUsernameRegister = findViewById(R.id.lin_username_register);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvCode = findViewById(R.id.tv_code);
        mEtPassWord1 = findViewById(R.id.et_pass_word1);
        mIvHsPass1 = findViewById(R.id.iv_hs_pass1);
        mEtUserName = findViewById(R.id.et_user_name);
        mEtPassWord2 = findViewById(R.id.et_pass_word2);
        mEtPassWord3 = findViewById(R.id.et_pass_word3);
        mIvHsPass2 = findViewById(R.id.iv_hs_pass2);
        mIvHsPass3 = findViewById(R.id.iv_hs_pass3);
        mTvAgreement = findViewById(R.id.tv_agreement);
        mCheckbox = findViewById(R.id.checkbox);
        // Every clickable view shares onClick, which branches on the view id.
        mTvPhoneRegister.setOnClickListener(this::onClick);
        mTvUsernameRegister.setOnClickListener(this::onClick);
        mTvCode.setOnClickListener(this::onClick);
        mIvHsPass1.setOnClickListener(this::onClick);
        findViewById(R.id.tv_register).setOnClickListener(this::onClick);
        mIvHsPass2.setOnClickListener(this::onClick);
        mIvHsPass3.setOnClickListener(this::onClick);
        mPersenter.observe(new LiveObserver<UserInfo>() {
            @Override
            public void onSuccess(BaseResult<UserInfo> result) {
                // num identifies which request produced the result; any value other than 1 or 2 is
                // silently ignored.
                if (result.getNum() == 1) {
                    if (result.isOk()) {
                        ToastUtils.show("验证码发送成功");
                        // The countdown runs on the code button for 60000 ms in 1000 ms ticks, so
                        // it lasts 60 seconds with one-second updates.
                        timeButton = new TimeButton(mTvCode, 60000, 1000);
                        timeButton.start();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                } else if (result.getNum() == 2) {
                    if (result.isOk()) {
                        ToastUtils.show("注册成功");
                        // The user info is saved before the MainPresenter refresh and the login
                        // event, so anything reacting to them can read the stored user.
                        MMkvUtils.saveUserInfo(result.getData());
                        new MainPresenter(mActivity).getUserInfo();
                        LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN, false));
                        IdUtils.setTgid(result.getData().getTgid());
                        ReportDataAgency.getInstance().register(result.getData().getUid(), result.getData().getUsername(), result.getData().getTgid());
                        // RESULT_OK lets the screen that opened registration know an account was
                        // created before this one closes.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        initAgreement();
    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    @Override
    public void onClick(View v) {
        // The tabs only swap colours and visibility; the register button later decides the mode
        // from which panel is VISIBLE.
        if (v.getId() == R.id.tv_phone_register) {
            mTvPhoneRegister.setTextColor(ResCompat.getColor(R.color.c3));
            mTvUsernameRegister.setTextColor(ResCompat.getColor(R.color.c_9b));
            mLinPhoneRegister.setVisibility(View.VISIBLE);
            mLinUsernameRegister.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_username_register) {
            mTvPhoneRegister.setTextColor(ResCompat.getColor(R.color.c_9b));
            mTvUsernameRegister.setTextColor(ResCompat.getColor(R.color.c3));
            mLinPhoneRegister.setVisibility(View.GONE);
            mLinUsernameRegister.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.tv_code) {
            // Uses the same empty and format checks as phoneRegister, so a code is only requested
            // for a number that would pass registration.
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

            // The keyboard is closed after the request is sent; the countdown starts only when the
            // observer sees a successful num 1 result.
            KeybordUtil.closeKeybord(mActivity);
        } else if (v.getId() == R.id.tv_register) {
            // If neither panel is visible, the tap does nothing.
            if (mLinPhoneRegister.getVisibility() == View.VISIBLE) {
                phoneRegister();
            } else if (mLinUsernameRegister.getVisibility() == View.VISIBLE) {
                userNameRegister();
            }
        } else if (v.getId() == R.id.iv_hs_pass1) {
            // Compared by identity with the shared instance; any other transformation, including
            // the one the field starts with, counts as hidden, so the first tap shows the
            // password.
            if (mEtPassWord1.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                mEtPassWord1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvHsPass1.setImageResource(R.mipmap.icon_login_pass_hid);
            } else {
                mEtPassWord1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIvHsPass1.setImageResource(R.mipmap.icon_login_pass_show);
            }

            // Moves the cursor back to the end of the text after the display change, so typing
            // continues after the last character.
            Spannable spanText = mEtPassWord1.getText();
            if (spanText != null) {
                Selection.setSelection(spanText, spanText.length());
            }
        } else if (v.getId() == R.id.iv_hs_pass2) {
            if (mEtPassWord2.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                mEtPassWord2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvHsPass2.setImageResource(R.mipmap.icon_login_pass_hid);
            } else {
                mEtPassWord2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIvHsPass2.setImageResource(R.mipmap.icon_login_pass_show);
            }

            Spannable spanText = mEtPassWord2.getText();
            if (spanText != null) {
                Selection.setSelection(spanText, spanText.length());
            }

        } else if (v.getId() == R.id.iv_hs_pass3) {
            if (mEtPassWord3.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                mEtPassWord3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mIvHsPass3.setImageResource(R.mipmap.icon_login_pass_hid);
            } else {
                mEtPassWord3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mIvHsPass3.setImageResource(R.mipmap.icon_login_pass_show);
            }

            Spannable spanText = mEtPassWord3.getText();
            if (spanText != null) {
                Selection.setSelection(spanText, spanText.length());
            }
        }
    }

    /**
     * The checks run in a fixed order (phone empty, phone format, password, code, agreement) and
     * stop at the first failure with a toast, so only one problem is reported per tap.
     */
    private void phoneRegister() {
        String phone = mEtPhone.getText().toString();
        String pwd = mEtPassWord1.getText().toString();
        String code = mEtCode.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.phone_is_null);
            return;
        }
        if (!CommonUtils.checkNumber(phone)) {
            ToastUtils.show(R.string.phone_is_illegal);
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(R.string.pass_is_null);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(R.string.code_is_null);
            return;
        }

        if (!mCheckbox.isChecked()) {
            ToastUtils.show("请先阅读并同意用户和隐私协议");
            return;
        }

        mPersenter.mobileRegister(phone, code, pwd);
    }

    /**
     * The username gets no format check here, only an emptiness check; the passwords must match
     * exactly under equals, so a trailing space makes them differ.
     */
    private void userNameRegister() {
        String userName = mEtUserName.getText().toString();
        String pwd1 = mEtPassWord2.getText().toString();
        String pwd2 = mEtPassWord3.getText().toString();

        if (TextUtils.isEmpty(userName)) {
            ToastUtils.show("请输入用户名");
            return;
        }

        if (TextUtils.isEmpty(pwd1)) {
            ToastUtils.show("请输入密码");
            return;
        }

        if (TextUtils.isEmpty(pwd2)) {
            ToastUtils.show("请再次输入密码");
            return;
        }

        if (!pwd1.equals(pwd2)) {
            ToastUtils.show("两次密码不一致");
            return;
        }

        if (!mCheckbox.isChecked()) {
            ToastUtils.show("请先阅读并同意用户和隐私协议");
            return;
        }

        mPersenter.accountRegister(userName, pwd1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating the code button after the screen is gone;
        // the null check covers screens where no code was ever sent.
        if (timeButton != null) {
            timeButton.cancel();
            timeButton = null;
        }
    }

    /**
     *  设置账户协议
     */
    private void initAgreement() {
        // Concatenates four string parts and records the running length after each one; only parts
        // 2 and 4 become links. For example, if part 1 is 5 characters and part 2 is 6, then end1
        // is 5 and end2 is 11, and the user-agreement span covers indices 5 to 10.
        StringBuilder builder = new StringBuilder();

        builder.append(ResCompat.getString(R.string.main_register_agreement1));
        int end1 = builder.length();

        builder.append(ResCompat.getString(R.string.main_register_agreement2));
        int end2 = builder.length();

        builder.append(ResCompat.getString(R.string.main_register_agreement3));
        int end3 = builder.length();

        builder.append(ResCompat.getString(R.string.main_register_agreement4));
        int end4 = builder.length();

        SpannableString spannable = new SpannableString(builder.toString());

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The base ClickableSpan styling is not called, so the link shows in this colour
                // with no underline.
                ds.setColor(ResCompat.getColor(R.color.c_FF5353));
            }

            @Override
            public void onClick(@NonNull View widget) {
                H5Activity.ToActivity(mContext, H5Url.APP_REGISTRATION_PROTOCOL, "用户协议");
            }
        }, end1, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ResCompat.getColor(R.color.c_FF5353));
            }

            @Override
            public void onClick(@NonNull View widget) {
                H5Activity.ToActivity(mContext, H5Url.APP_PRIVACY_PROTOCOL, "隐私协议");
            }
        }, end3, end4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvAgreement.setText(spannable);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and neither link would open.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }


}
