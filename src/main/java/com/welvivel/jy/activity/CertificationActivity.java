/*
 * Lets a logged-in user submit a real name and ID card number for identity certification, or shows
 * an existing certification read-only. The commit click checks the input and sends certAdd through
 * the presenter. Results come back to observers that tell requests apart by getNum(). initData
 * locks the form when the cached UserCenter already holds both values, so it relies on initView
 * having bound the views first. loadData copies the optional token and uid intent extras into
 * fields that the commit click reads later.
 */
package com.welvivel.jy.activity;

import android.app.Activity;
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
import com.welvivel.jy.bean.UserCenter;
import com.welvivel.jy.bean.UserInfo;
import com.welvivel.jy.event.LiveDataBus;
import com.welvivel.jy.event.LoginEvent;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.CertificationPresenter;
import com.welvivel.jy.utils.MMkvUtils;

import java.util.HashMap;
import java.util.Map;

public class CertificationActivity extends BaseTitleActivity<CertificationPresenter> {

    /**
     * Logged-out users are sent to LoginActivity instead, so the form is only opened when a
     * session exists.
     */
    public static void toActivity(Activity activity) {
        if (MMkvUtils.isLogin()) {
            activity.startActivity(new Intent(activity, CertificationActivity.class));
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    private EditText mEditRealName;
    private EditText mEditIdCardNumber;
    private TextView mBtnCommit;

    @Override
    public int getContentView() {
        return R.layout.trade588_activity_certification_new;
    }

    @Override
    public CertificationPresenter getPersenter() {
        return new CertificationPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEditRealName = findViewById(R.id.edit_real_name);
        mEditIdCardNumber = findViewById(R.id.edit_id_card_number);
        mBtnCommit = findViewById(R.id.btn_commit);
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so a field holding only spaces counts as empty, and its
                // hint is shown as the toast.
                String realName = mEditRealName.getText().toString().trim();
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.show(mEditRealName.getHint());
                    return;
                }
                String idCardNumber = mEditIdCardNumber.getText().toString().trim();
                if (TextUtils.isEmpty(idCardNumber)) {
                    ToastUtils.show(mEditIdCardNumber.getHint());
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // token and uid come from intent extras and are only sent when non-empty. With
                // neither extra the map holds just real_name and idcard.
                if (!TextUtils.isEmpty(token)) {
                    map.put("token", token);
                }
                if (!TextUtils.isEmpty(uid)) {
                    map.put("uid", uid);
                }
                map.put("real_name", realName);
                map.put("idcard", idCardNumber);
                mPersenter.certAdd(map);
            }
        });

        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // This observer only handles results tagged 1. Other tags are left to the second
                // observer.
                if (baseResult.getNum() == 1) {
                    // The server's "already set" message is treated as success, so a user who
                    // certified earlier gets the success path instead of an error toast.
                    if (baseResult.isOk() || "已设置过实名信息,请勿重复设置!".equals(baseResult.getMsg())) {
                        // Posts a LoginEvent on the "login" channel so its listeners can reload
                        // user state, then returns RESULT_OK to the caller.
                        LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN, false));
                        ToastUtils.show("实名认证成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show(baseResult.getMsg());
                    }
                }
            }
        });
        mPersenter.observe(new LiveObserver<UserCenter>() {
            @Override
            public void onSuccess(BaseResult<UserCenter> baseResult) {
                //判断是否查询成功
                if (baseResult.getNum() == 2 && baseResult.isOk()) {
                    // A successful result tagged 2, which carries UserCenter data, closes the
                    // screen with no toast and no result code.
                    finish();
                }
            }
        });
    }

    private String token;
    private String uid;

    @Override
    public void initData() {
        UserInfo userInfo = MMkvUtils.getUserInfo();
        UserCenter userCenter = MMkvUtils.getUserCenter();
        // Every link in the chain must be present: userInfo, userCenter, cert_info and both
        // non-empty values. Any missing piece leaves the form editable.
        if (userInfo != null && userCenter != null && userCenter.getCert_info() != null && !TextUtils.isEmpty(userCenter.getCert_info().getReal_name()) && !TextUtils.isEmpty(userCenter.getCert_info().getIdcard())) {
            // Making the fields non-focusable and hiding commit turns the form into a display of
            // the stored certification.
            mEditIdCardNumber.setFocusable(false);
            mEditRealName.setFocusable(false);
            mBtnCommit.setVisibility(View.GONE);
            mEditRealName.setText(userCenter.getCert_info().getReal_name());
            mEditIdCardNumber.setText(userCenter.getCert_info().getIdcard());
        }
    }

    @Override
    public void loadData() {
        loadSuccess();
        // These fields are read by the click handler, so they must be set before the user can
        // submit.
        token = getIntent().getStringExtra("token");
        uid = getIntent().getStringExtra("uid");
    }

    @Override
    public String getTitleName() {
        return "实名认证";
    }
}
