/*
 * Sends a new password to the server through HttpModule.passwordedit and publishes the outcome on
 * the inherited liveData. Unlike the multi-request presenters, results are not tagged with setNum
 * because this presenter issues only one kind of request. A failure is wrapped in a BaseResult
 * holding the error text.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;

import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class SettingPassPresenter extends BasePresenter {

    public SettingPassPresenter(Activity mActivity) {
        super(mActivity);
    }

    /**
     * 设置密码
     */
    public void passwordedit(String password) {
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        HttpModule.getInstance().passwordedit(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult data) {
                liveData.setValue(data);
            }

            @Override
            public void onErrorListener(String error) {
                liveData.setValue(new BaseResult<>(error));
            }
        });
    }

}
