/*
 * Sends the old and new passwords to the password-change endpoint. Only an OK response reaches the
 * LiveData. A non-OK reply or a request failure is shown as a toast instead, so observers receive
 * successes only and get no value on failure.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;

import com.garrario.library.utils.ToastUtils;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class ChangePassPresenter extends BasePresenter {
    public ChangePassPresenter(Activity context) {
        super(context);
    }

    public void changePass(String oldPass, String newPass) {
        Map<String, String> map = new HashMap<>();
        // The new password goes under password and the old one under oldpassword; swapped
        // arguments would swap them in the request.
        map.put("password", newPass);
        map.put("oldpassword", oldPass);
        HttpModule.getInstance().modifyPwd(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult result) {
                if (result.isOk()) {
                    liveData.setValue(result);
                }else {
                    ToastUtils.show(result.getMsg());
                }
            }

            @Override
            public void onErrorListener(String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
