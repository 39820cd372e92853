/*
 * Handles the first step of changing the phone number: it checks an SMS code sent to the mobile
 * stored in the cached UserCenter. onGetCode asks the presenter to send the code, and "next step"
 * calls checkMobile with that mobile and the entered code. One observer splits results by
 * getNum(). Tag 1 is the send, which starts a countdown on the send button. Tag 2 is the check,
 * which opens BindPhoneActivity with request code 1000. When that screen returns RESULT_OK, a
 * login refresh is broadcast and this screen finishes.
 */
package com.welvivel.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrario.library.utils.ToastUtils;
import com.welvivel.jy.R;
import com.welvivel.jy.activity.login.LoginActivity;
import com.welvivel.jy.base.BaseTitleActivity;
import com.welvivel.jy.event.LiveDataBus;
import com.welvivel.jy.event.LoginEvent;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.ChangePhonePresenter;
import com.welvivel.jy.utils.CommonUtils;
import com.welvivel.jy.utils.MMkvUtils;
import com.welvivel.jy.utils.TimeButton;
import com.welvivel.jy.view.round.RoundTextView;

public class ChangePhoneActivity extends BaseTitleActivity<ChangePhonePresenter> {
    public static void toActivity(Context context) {
        if (MMkvUtils.isLogin()) {
            context.startActivity(new Intent(context, ChangePhoneActivity.class));
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    private RoundTextView tvGetCode;
    private TextView hintPhone;
    private EditText code;

    @Override
    public int getContentView() {
        return R.layout.trade588_activity_change_phone;
    }

    @Override
    public ChangePhonePresenter getPersenter() {
        return new ChangePhonePresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvGetCode = findViewById(R.id.tv_get_code);
        hintPhone = findViewById(R.id.hint_phone);
        code = findViewById(R.id.code);
        findViewById(R.id.next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is not trimmed here, so any non-empty text, spaces included, is sent.
                if (TextUtils.isEmpty(code.getText().toString())) {
                    ToastUtils.show(code.getHint());
                    return;
                }
                mPersenter.checkMobile(MMkvUtils.getUserCenter().getMobile(), code.getText().toString(), true);
            }
        });

        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                if (baseResult.getNum() == 1) {
                    //发送验证码
                    if (baseResult.isOk()) {
                        ToastUtils.show("验证码发送成功");
                        // The TimeButton is built once on the first successful send, with 60 *
                        // 1000 = 60000 and 1000 as its timing arguments. Later sends restart the
                        // same instance.
                        if (timeButton == null) {
                            timeButton = new TimeButton(tvGetCode, 60 * 1000, 1000);
                        }
                        timeButton.start();
                    } else {
                        ToastUtils.show(baseResult.getMsg());
                    }
                } else if (baseResult.getNum() == 2) {
                    if (baseResult.isOk()) {
                        // 1000 is the request code that onActivityResult checks before finishing
                        // this screen.
                        BindPhoneActivity.toActivity(mActivity, 1000);
                    } else {
                        ToastUtils.show(baseResult.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        if (MMkvUtils.getUserCenter() != null) {
            // The hint is only set when a UserCenter is cached. It embeds the stored mobile as
            // returned by CommonUtils.hideTelNum.
            hintPhone.setText("请输入" + CommonUtils.hideTelNum(MMkvUtils.getUserCenter().getMobile()) + "收到的短信验证码");
        }
    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and released together with the screen.
        if (timeButton != null) {
            timeButton.cancel();
            timeButton = null;
        }
    }

    private TimeButton timeButton;

    public void onGetCode(View view) {
        // No request is made when no UserCenter is cached, because the mobile comes from it.
        if (MMkvUtils.getUserCenter() != null) {
            //获取验证码
            mPersenter.getCode(MMkvUtils.getUserCenter().getMobile(), "2", "3");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold. A cancelled bind or another request code leaves this screen
        // open.
        if (resultCode == RESULT_OK)
            if (requestCode == 1000) {
                LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN, false));
                finish();
            }
    }

    @Override
    public String getTitleName() {
        return "修改手机号码";
    }
}
