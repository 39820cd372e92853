/*
 * Logs a user in either with phone and password or with phone and a verification code, chosen by
 * the two tabs that set type. A successful login hands its UserInfo to a follow-up userCenter call
 * carrying the token and uid. That profile result decides the ending. Without a real name on the
 * certification info, the user is sent through CertificationActivity first. Otherwise, or once
 * that screen returns RESULT_OK, the login is broadcast, the user data is saved and this screen
 * finishes with RESULT_OK. Three observers split the presenter's results by getNum(): 1 and 3 lead
 * from a UserInfo to the profile call, 2 starts the code countdown, and 4 handles the profile.
 */
package com.welvivel.jy.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.welvivel.jy.R;
import com.welvivel.jy.activity.CertificationActivity;
import com.welvivel.jy.base.BaseActivity;
import com.welvivel.jy.bean.UserCenter;
import com.welvivel.jy.bean.UserInfo;
import com.welvivel.jy.event.LiveDataBus;
import com.welvivel.jy.event.LoginEvent;
import com.welvivel.jy.h5.H5Activity;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.LoginPresenter;
import com.welvivel.jy.pop.CertificationTipPop;
import com.welvivel.jy.utils.CommonUtils;
import com.welvivel.jy.utils.KeybordUtil;
import com.welvivel.jy.utils.MMkvUtils;
import com.welvivel.jy.utils.TimeButton;
import com.welvivel.jy.view.round.RoundTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 登录
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener {

    private TextView mTvPassLogin;
    private TextView mTvPhoneLogin;
    private EditText mEtPassPhone;
    private EditText mEtPass;
    private EditText mEtCodePhone;
    private EditText mEtCode;
    private RoundTextView mTvLogin;
    private TextView mTvGetCode;
    private TimeButton timeButton;
    //登录类型（1：密码登录，2：验证码登录）
    private int type = 1;

    /**
     * Kept from the login result so the profile request, the certification intent and the final
     * save can use its token, uid and tgid. It stays null until a login succeeds.
     */
    private UserInfo userInfo;
    /**
     * Profile returned by userCenter. It is held in a field so it can still be saved after the
     * certification screen returns.
     */
    private UserCenter userCenter;

    @Override
    public int getContentView() {
        return R.layout.trade588_activity_login;
    }

    @Override
    public LoginPresenter getPersenter() {
        return new LoginPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvPassLogin = findViewById(R.id.tv_pass_login);
        mTvPhoneLogin = findViewById(R.id.tv_phone_login);
        mEtPassPhone = findViewById(R.id.et_pass_phone);
        mEtPass = findViewById(R.id.et_pass);
        mEtCodePhone = findViewById(R.id.et_code_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvLogin = findViewById(R.id.tv_login);
        mTvGetCode = findViewById(R.id.tv_get_code);

        mTvPassLogin.setOnClickListener(this);
        mTvPhoneLogin.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        findViewById(R.id.tv_forget_pass).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_kefu).setOnClickListener(this);

        // On success the returned UserInfo is kept, and its token and uid are sent to userCenter.
        // The profile answer is then handled by the number-4 observer below.
        mPersenter.observe(new LiveObserver<UserInfo>() {
            @Override
            public void onSuccess(BaseResult<UserInfo> result) {
                if (result.getNum() != 1) {
                    return;
                }
                if (result.isOk()) {
                    userInfo = result.getData();
                    Map<String, String> map = new HashMap<>();
                    map.put("token", userInfo.getToken());
                    map.put("uid", userInfo.getUid());
                    mPersenter.userCenter(map);
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        });

        // Handles number 2, which starts the code countdown, and number 3, which ends the same way
        // as number 1 by fetching the profile with the token and uid.
        mPersenter.observe(new LiveObserver<UserInfo>() {
            @Override
            public void onSuccess(BaseResult<UserInfo> result) {
                if (result.getNum() == 2) {
                    if (result.isOk()) {
                        ToastUtils.show("验证码发送成功");
                        // The countdown starts only after a successful send, on the get-code text.
                        timeButton = new TimeButton(mTvGetCode, 60000, 1000);
                        timeButton.start();
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                } else if (result.getNum() == 3) {
                    if (result.isOk()) {
                        userInfo = result.getData();
                        Map<String, String> map = new HashMap<>();
                        map.put("token", userInfo.getToken());
                        map.put("uid", userInfo.getUid());
                        mPersenter.userCenter(map);
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });

        mPersenter.observe(new LiveObserver<UserCenter>() {
            @Override
            public void onSuccess(BaseResult<UserCenter> result) {
                if (result.getNum() == 4) {
                    if (result.isOk()) {
                        // A successful result that carries no data is treated like a failure and
                        // only shows its message.
                        if (result.getData() != null) {
                            userCenter = result.getData();
                            // Certification counts as missing when the info object is null or its
                            // real name is empty. In that case nothing is saved yet, and the
                            // prompt cannot be closed by tapping outside or pressing back, so it
                            // is left only through the popup's own controls.
                            if (userCenter.getCert_info() == null || TextUtils.isEmpty(userCenter.getCert_info().getReal_name())) {
                                //未实名认证
                                new XPopup.Builder(mContext)
                                        .dismissOnTouchOutside(false)
                                        .dismissOnBackPressed(false)
                                        .asCustom(new CertificationTipPop(mContext, new CertificationTipPop.OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // Passes the same token and uid on, and uses request
                                                // code 1001 so that onActivityResult can pick out
                                                // this return.
                                                Intent intent = new Intent(mContext, CertificationActivity.class);
                                                intent.putExtra("token", userInfo.getToken());
                                                intent.putExtra("uid", userInfo.getUid());
                                                startActivityForResult(intent, 1001);
                                            }
                                        })).show();
                            } else {
                                // Finishing steps: post a login event on the "login" channel, set
                                // the tgid, save both user objects, post an empty value on
                                // "up_data_center_info", then report RESULT_OK to the caller and
                                // close. userInfo is already set here, because branch 1 or 3
                                // stores it before calling userCenter.
                                LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN, false));
                                ToastUtils.show("登录成功");
                                IdUtils.setTgid(userInfo.getTgid());
                                MMkvUtils.saveUserInfo(userInfo);
                                MMkvUtils.saveUserCenter(userCenter);
                                LiveDataBus.get().with("up_data_center_info").setValue("");
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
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
     * One click handler serves every view wired in initView and dispatches on the view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pass_login) {
            // Switching tabs only changes which input group is visible and the tab colours. Text
            // typed into the hidden group is kept.
            type = 1;
            findViewById(R.id.lin_pass_login).setVisibility(View.VISIBLE);
            findViewById(R.id.lin_phone_login).setVisibility(View.GONE);
            mTvPassLogin.setTextColor(ResCompat.getColor(R.color.c3));
            mTvPhoneLogin.setTextColor(ResCompat.getColor(R.color.c9));

        } else if (v.getId() == R.id.tv_phone_login) {
            type = 2;
            findViewById(R.id.lin_pass_login).setVisibility(View.GONE);
            findViewById(R.id.lin_phone_login).setVisibility(View.VISIBLE);
            mTvPassLogin.setTextColor(ResCompat.getColor(R.color.c9));
            mTvPhoneLogin.setTextColor(ResCompat.getColor(R.color.c3));


        } else if (v.getId() == R.id.tv_login) {

            // type decides which pair of fields is read. Any value other than 1 goes to code
            // login.
            if (type == 1) {
                passLogin();
            } else {
                codeLogin();
            }
        } else if (v.getId() == R.id.tv_get_code) {
            // The code is requested for the phone in the code-login group, not for the
            // password-login phone field.
            String phone = mEtCodePhone.getText().toString();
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
        } else if (v.getId() == R.id.tv_forget_pass) {
            startActivity(ForgetPassActivity.class);
        } else if (v.getId() == R.id.tv_register) {
            startActivity(RegisterActivity.class);
        } else if (v.getId() == R.id.tv_kefu) {
            H5Activity.ToActivity(mActivity, H5Url.kefu, "帮助中心");
        }

    }

    /**
     * Checks phone emptiness, phone format, then password emptiness, stopping at the first failure
     * with its toast. Only then is login sent.
     */
    private void passLogin() {
        String phone = mEtPassPhone.getText().toString();
        String pass = mEtPass.getText().toString();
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
        mPersenter.login(phone, pass);
    }

    /**
     * Same order for the code group: phone empty, phone format, code empty, then mobLogin.
     */
    private void codeLogin() {
        String phone = mEtCodePhone.getText().toString();
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.phone_is_null);
            return;
        }
        if (!CommonUtils.checkNumber(phone)) {
            ToastUtils.show(R.string.phone_is_illegal);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(R.string.code_is_null);
            return;
        }
        mPersenter.mobLogin(phone, code);
    }

    /**
     * Only request 1001 returning RESULT_OK finishes the login. A cancelled certification leaves
     * the user on this screen with nothing saved.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                // Same finishing steps as the certified branch, using the userInfo and userCenter
                // that were kept before the certification screen opened.
                LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN, false));
                ToastUtils.show("登录成功");
                IdUtils.setTgid(userInfo.getTgid());
                MMkvUtils.saveUserInfo(userInfo);
                MMkvUtils.saveUserCenter(userCenter);
                LiveDataBus.get().with("up_data_center_info").setValue("");
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

}
