/*
 * Collects a real name, ID card number, phone and SMS code and submits them for real-name
 * verification through the presenter. The click handlers check the input locally, then call the
 * presenter's getCode or certAddV2. A single LiveObserver receives every reply and tells them
 * apart by result.getNum(): 1 is handled as the code reply and 2 as the submission reply. A
 * successful code reply starts a 60-second countdown on the code button. A successful submission
 * posts a login event and closes the screen. toActivity chooses between this form, the
 * already-verified screen and login.
 */
package com.altebex.game.activity;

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
import com.altebex.game.presenter.AuthenticationPresenter;
import com.altebex.game.utils.CommonUtils;
import com.altebex.game.utils.KeybordUtil;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.utils.TimeButton;
import com.altebex.game.view.round.RoundTextView;

/**
 * 实名认证
 */
public class AuthenticationActivity extends BaseTitleActivity<AuthenticationPresenter> {

    private EditText mEtName;
    private EditText mEtCard;
    private TextView mTvCode;
    private EditText mEtPhone;
    private EditText mEtCode;
    private RoundTextView mTvComplete;
    /**
     * Countdown on the code button, created anew on each successful code reply.
     */
    private TimeButton timeButton;

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtName = findViewById(R.id.et_name);
        mEtCard = findViewById(R.id.et_card);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvCode = findViewById(R.id.tv_code);
        mTvComplete = findViewById(R.id.tv_complete);
        // Sends a code request only when the phone is non-empty and passes
        // CommonUtils.checkNumber. The keyboard is closed only after the request has been issued.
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
        mTvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mEtName.getText().toString();
                String card = mEtCard.getText().toString();
                String code = mEtCode.getText().toString();
                String phone = mEtPhone.getText().toString();
                // Fields are checked in the order name, ID card, code, phone, so only the first
                // empty one is reported. Here the phone is checked only for emptiness, not for
                // format.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(card)) {
                    ToastUtils.show("请输入身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                // Both fixed string arguments are passed unchanged to the presenter on every
                // submission.
                mPersenter.certAddV2(name, card, "1", code, phone, "2");
            }
        });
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

        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.getNum() == 1) {
                    if (result.isSuccess()) {
                        ToastUtils.show("验证码发送成功");
                        // 60000 ms in total with a 1000 ms interval gives a 60-second countdown in
                        // one-second steps.
                        timeButton = new TimeButton(mTvCode, 60000, 1000);
                        timeButton.start();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                } else if (result.getNum() == 2) {
                    if (result.isSuccess()) {
                        ToastUtils.show("提交成功");
                        // Posts a LoginEvent built from LOGIN and false on the "login" channel
                        // before closing, so listeners on that channel learn of the completed
                        // submission.
                        LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN, false));
                        finish();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Routing depends on the stored session. A user who is not logged in goes to login. A
     * logged-in user with a non-empty stored ID card number goes to the read-only verified screen.
     * Everyone else, including a logged-in user with no stored user record, opens this form.
     */
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            if (MMkvUtils.getUserCenter() != null && !TextUtils.isEmpty(MMkvUtils.getUserCenter().getIdcard())) {
                AuthenticationedActivity.toActivity(context);
            } else {
                context.startActivity(new Intent(context, AuthenticationActivity.class));
            }
        } else {
            LoginActivity.toActivity(context);
        }
    }

    @Override
    public AuthenticationPresenter getPersenter() {
        return new AuthenticationPresenter(mActivity);
    }

    @Override
    public void loadData() {
        // Nothing remote is loaded, so the base class is told straight away that loading
        // succeeded.
        loadSuccess();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initData() {
        // Pre-fills the phone field from the stored user record when one exists, so a code can be
        // requested without typing the number.
        if (MMkvUtils.getUserCenter() != null) {
            mEtPhone.setText(MMkvUtils.getUserCenter().getMobile());
        }
    }

    @Override
    public String getTitleName() {
        return "实名认证";
    }
}
