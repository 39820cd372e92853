/*
 * Runs a two-step password reset: getCode asks for a verification code for the number, and
 * forgetPass sends the number, that code and the new password. Results and errors both land in the
 * shared LiveData tagged 1 and 2, matching the step, so the observer can move the screen forward
 * or show the message for the right stage.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;

import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class ForgetPassPresenter extends BasePresenter {
    public ForgetPassPresenter(Activity context) {
        super(context);
    }

    public void getCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // is_check is fixed at "2" here, whereas ChangePhonePresenter lets the caller supply it.
        map.put("is_check", "2");
        HttpModule.getInstance().getCode(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(1));
            }
        });
    }

    public void forgetPass(String phone, String code, String pass) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        map.put("password", pass);
        // The values are sent as passed; this class checks neither the code nor the password
        // length.
        HttpModule.getInstance().fogetPass(map, new BaseResultObserver<BaseResult>(mContext) {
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
}
