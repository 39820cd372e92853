/*
 * Resets a forgotten password in two requests through the HttpModule singleton. getCode asks for a
 * verification code with is_check "2", then getPwd sends mobile, code and new password. Outcomes
 * go to the inherited liveData tagged 1 for the code request and 2 for the reset, and errors are
 * wrapped in a new BaseResult with the same tag. The parameters match ChangePassPresenter, but
 * this class calls getPwd instead of modifyPwd.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */
public class ForgetPassPresenter extends BasePresenter {

    public ForgetPassPresenter(Activity act) {
        super(act);
    }

    public void getCode(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("is_check", "2");
        HttpModule.getInstance().getCode(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(@NonNull BaseResult result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(@NonNull String msg) {
                liveData.setValue(new BaseResult(msg).setNum(1));
            }
        });
    }

    /**
     * Nothing here checks whether getCode ran first; the caller must supply the code the user
     * received.
     */
    public void getPwd(String mobile, String code, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("password", password);
        HttpModule.getInstance().getPwd(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(@NonNull BaseResult result) {
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(@NonNull String msg) {
                liveData.setValue(new BaseResult(msg).setNum(2));
            }
        });
    }
}
