/*
 * Requests a phone verification code and registers an account, either by mobile number with that
 * code or by username and password. Every reply and every error-built BaseResult is posted to the
 * inherited liveData. Code requests are tagged 1. Both kinds of registration are tagged 2 and
 * carry UserInfo, so from the tag alone an observer sees a registration result but not which kind
 * it was.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.UserInfo;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter {
    public RegisterPresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * Sends the mobile number with a fixed is_check flag. The reply is a raw BaseResult tagged 1.
     */
    public void getCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // Here is_check is "1"; UnBindPhonePresenter sends "2" to the same getCode call.
        params.put("is_check", "1");
        HttpModule.getInstance().getCode(params, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult t) {
                liveData.setValue(t.setNum(1));
            }

            @Override
            public void onErrorListener(String errorMsg) {
                liveData.setValue(new BaseResult(errorMsg).setNum(1));
            }
        });
    }

    /**
     * The code is passed in by the caller; nothing here reads it from getCode's reply. mobile,
     * code and password go out under keys of the same names.
     */
    public void mobileRegister(String mobile, String code, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        HttpModule.getInstance().mobileRegister(params, new BaseResultObserver<BaseResult<UserInfo>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserInfo> t) {
                liveData.setValue(t.setNum(2));
            }

            @Override
            public void onErrorListener(String errorMsg) {
                liveData.setValue(new BaseResult<UserInfo>(errorMsg).setNum(2));
            }
        });
    }

    /**
     * Username registration needs no code. It shares tag 2 and the UserInfo type with
     * mobileRegister.
     */
    public void accountRegister(String username, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        HttpModule.getInstance().accountRegister(params, new BaseResultObserver<BaseResult<UserInfo>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserInfo> t) {
                liveData.setValue(t.setNum(2));
            }

            @Override
            public void onErrorListener(String errorMsg) {
                liveData.setValue(new BaseResult<UserInfo>(errorMsg).setNum(2));
            }
        });
    }
}
