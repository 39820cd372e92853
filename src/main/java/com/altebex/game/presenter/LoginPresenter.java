/*
 * Sends a username and password login through HttpModule and publishes the UserInfo result, or a
 * BaseResult holding the error message, to the inherited liveData. This presenter stores nothing
 * itself.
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

public class LoginPresenter extends BasePresenter {
    public LoginPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Both credentials go into the map as given under "username" and "password". No check is made
     * here for empty or null values.
     */
    public void login(String username, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        HttpModule.getInstance().login(map, new BaseResultObserver<BaseResult<UserInfo>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserInfo> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg));
            }
        });
    }
}
