/*
 * Handles account sign-in flows and publishes each response on the presenter's shared liveData
 * with a tag: 1 password login, 2 verification code request, 3 mobile code login, 4 user center.
 * Failures keep their request's tag, so one observer can route by tag and then check the result. A
 * code login normally follows getCode, but the code enforces no order.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;

import com.welvivel.jy.bean.UserCenter;
import com.welvivel.jy.bean.UserInfo;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter {
    public LoginPresenter(Activity context) {
        super(context);
    }


    public void login(String username, String pwd) {
        Map<String, String> map = new HashMap<>();
        // Username and password are sent exactly as given, with no trimming or empty check.
        map.put("username", username);
        map.put("password", pwd);
        HttpModule.getInstance().login(map, new BaseResultObserver<BaseResult<UserInfo>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserInfo> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<UserInfo>(msg).setNum(1));
            }
        });
    }

    public void getCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // This sends is_check "2"; the registration presenter sends "1" to the same getCode
        // endpoint.
        map.put("is_check", "2");
        // The raw BaseResult is enough because only the outcome of a code request is observed.
        HttpModule.getInstance().getCode(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult result) {
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(2));
            }
        });
    }


    public void mobLogin(String phone, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        HttpModule.getInstance().mobLogin(map, new BaseResultObserver<BaseResult<UserInfo>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserInfo> result) {
                liveData.setValue(result.setNum(3));
            }

            @Override
            public void onErrorListener(String msg) {
                // Failure wraps the message with the same UserInfo type and tag 3 as success.
                liveData.setValue(new BaseResult<UserInfo>(msg).setNum(3));
            }
        });
    }

    /**
     * The caller builds the parameter map, and it goes to the request unchanged.
     */
    public void userCenter(Map<String, String> map) {
        HttpModule.getInstance().userCenter(map, new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserCenter> data) {
                liveData.setValue(data.setNum(4));
            }

            @Override
            public void onErrorListener(String msg) {
                // Tag 4 separates user center responses from the three login-related ones.
                liveData.setValue(new BaseResult<UserCenter>(msg).setNum(4));
            }
        });
    }

}
