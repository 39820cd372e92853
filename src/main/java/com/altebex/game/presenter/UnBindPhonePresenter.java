/*
 * Requests a verification code for a phone number and then binds or unbinds that number according
 * to a type string. Both replies, or error-built BaseResults, go to the inherited liveData: code
 * requests are tagged 1 and bind changes 2.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class UnBindPhonePresenter extends BasePresenter {
    public UnBindPhonePresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * Uses the same getCode call as RegisterPresenter, but sends is_check "2" instead of "1".
     */
    public void getCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("is_check", "2");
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
     * The code comes from the caller rather than from getCode's reply, and the type string is sent
     * unchanged to choose the operation.
     */
    public void boundMobile(String mobile, String code, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("type", type);
        HttpModule.getInstance().boundMobile(params, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult t) {
                liveData.setValue(t.setNum(2));
            }

            @Override
            public void onErrorListener(String errorMsg) {
                liveData.setValue(new BaseResult(errorMsg).setNum(2));
            }
        });
    }
}
