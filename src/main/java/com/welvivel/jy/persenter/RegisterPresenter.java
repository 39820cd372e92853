/*
 * Runs phone registration through two requests that share the presenter's liveData. A verification
 * code request is tagged 1, and the registration itself is tagged 2. Failures keep the tag of
 * their request, so an observer routes by tag and then checks the result. The caller is expected
 * to request a code before registering, but the code enforces no order.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;

import com.welvivel.jy.bean.UserInfo;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter {


    public RegisterPresenter(Activity context) {
        super(context);
    }

    public void getCode(String phone) {

        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // This sends is_check "1"; the login presenter sends "2" to the same endpoint.
        map.put("is_check", "1");
        HttpModule.getInstance().getCode(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                // Tag 1 on failure lets the observer show the error for the code request.
                liveData.setValue(new BaseResult<>(msg).setNum(1));
            }
        });
    }

    public void mobileRegister(String phone, String code, String pwd) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        // Phone, code and password are sent as given, with no empty checks here.
        map.put("password", pwd);
        HttpModule.getInstance().mobileRegister(map, new BaseResultObserver<BaseResult<UserInfo>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserInfo> result) {
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(String msg) {
                // The failure result is typed as UserInfo and tagged 2, matching the success path.
                liveData.setValue(new BaseResult<UserInfo>(msg).setNum(2));
            }
        });
    }

}
