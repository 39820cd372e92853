/*
 * Registers a new account with phone, password and verification code, after the user ticks the
 * agreement box. The code and registration requests go through the presenter and come back to one
 * observer that is split by getNum(). Number 1 starts the get-code countdown. Number 2, on
 * success, passes the new user's uid, name and tgid to AttrUtils and ReportDataAgency, saves the
 * UserInfo, broadcasts a login and finishes with RESULT_OK. initData builds the agreement line
 * with two tappable links that open the user and privacy agreements in H5Activity.
 */
package com.welvivel.jy.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.welvivel.jy.R;
import com.welvivel.jy.base.AttrUtils;
import com.welvivel.jy.base.BaseActivity;
import com.welvivel.jy.bean.UserInfo;
import com.welvivel.jy.event.LiveDataBus;
import com.welvivel.jy.event.LoginEvent;
import com.welvivel.jy.h5.H5Activity;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.RegisterPresenter;
import com.welvivel.jy.report.ReportDataAgency;
import com.welvivel.jy.utils.CommonUtils;
import com.welvivel.jy.utils.KeybordUtil;
import com.welvivel.jy.utils.MMkvUtils;
import com.welvivel.jy.utils.TimeButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 注册页面
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> {
    private EditText mEtPhone;
    private EditText mEtPass;
    private EditText mEtCode;
    private TextView mTvGetCode;
    private CheckBox mCheckbox;
    private TextView mTvAgreement;
    private TimeButton timeButton;

    @Override
    public int getContentView() {
        return R.layout.trade588_activity_register;
    }

    @Override
    public RegisterPresenter getPersenter() {
        return new RegisterPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtPhone = findViewById(R.id.et_phone);
        mEtPass = findViewById(R.id.et_pass);
        mEtCode = findViewById(R.id.et_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mCheckbox = findViewById(R.id.checkbox);
        mTvAgreement = findViewById(R.id.tv_agreement);

        mPersenter.observe(new LiveObserver<UserInfo>() {
            @Override
            public void onSuccess(BaseResult<UserInfo> result) {
                if (result.getNum() == 1) {
                    if (result.isOk()) {
                        ToastUtils.show("验证码发送成功");
                        // The countdown starts only after a successful send, on the get-code text.
                        timeButton = new TimeButton(mTvGetCode, 60000, 1000);
                        timeButton.start();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                } else if (result.getNum() == 2) {
                    if (result.isOk()) {
                        ToastUtils.show("注册成功");

                        // The uid, userName and tgid keys are filled one at a time. If a put
                        // throws, the trace is printed and the partly filled object is still
                        // passed to AttrUtils.Register.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("uid", result.getData().getUid());
                            object.put("userName", result.getData().getUsername());
                            object.put("tgid", result.getData().getTgid());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AttrUtils.Register(object);
                        // Only the UserInfo is saved here. Unlike the login screen, no profile is
                        // fetched and no certification check is made.
                        MMkvUtils.saveUserInfo(result.getData());
                        LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN, false));
                        ReportDataAgency.getInstance().register(result.getData().getUid(), result.getData().getUsername(), result.getData().getTgid());
                        setResult(Activity.RESULT_OK);
                        finish();

                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });
        // Any touch on the content view closes the keyboard. Returning false leaves the event
        // unconsumed, so the views under it still receive it.
        mContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeybordUtil.closeKeybord(mActivity);
                return false;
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

    /**
     * Concatenates the four agreement strings and records where parts 2 and 4 start and end, so
     * each link span covers exactly one of them. For example, with parts of length 6, 4, 1 and 4,
     * the spans run from 6 to 10 and from 11 to 15.
     */
    private void initAgreement() {
        StringBuilder builder = new StringBuilder();
        builder.append(ResCompat.getString(R.string.register_agreement1));
        int start = builder.length();
        builder.append(ResCompat.getString(R.string.register_agreement2));
        int end = builder.length();
        builder.append(ResCompat.getString(R.string.register_agreement3));
        int start2 = builder.length();
        builder.append(ResCompat.getString(R.string.register_agreement4));
        int end2 = builder.length();
        SpannableString spannableString = new SpannableString(builder.toString());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResCompat.getColor(R.color.c_FF5353));
            }

            @Override
            public void onClick(View widget) {
                H5Activity.ToActivity(mContext, H5Url.APP_REGISTRATION_PROTOCOL, "用户协议");
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ResCompat.getColor(R.color.c_FF5353));
            }

            @Override
            public void onClick(View widget) {
                H5Activity.ToActivity(mContext, H5Url.APP_PRIVACY_PROTOCOL, "隐私协议");
            }
        }, start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvAgreement.setText(spannableString);
        // LinkMovementMethod lets taps on the ClickableSpans reach their onClick. Without it the
        // text still shows, but the links do nothing.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Validates the phone the same way registration does, stopping with a toast on an empty or
     * badly formed number, then requests a code and closes the keyboard.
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
     * Field checks run before the agreement check, so an unticked box is reported only once the
     * phone, password and code are all filled. The password is entered once here, with no repeat
     * field. The arguments go to the presenter as phone, code, password.
     */
    public void onRegister(View view) {
        String phone = mEtPhone.getText().toString();
        String pass = mEtPass.getText().toString();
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
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(R.string.code_is_null);
            return;
        }
        if (!mCheckbox.isChecked()) {
            ToastUtils.show("请先阅读并同意用户和隐私协议");
            return;
        }
        mPersenter.mobileRegister(phone, code, pass);
    }
}
