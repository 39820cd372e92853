/*
 * Sends the two real-name verification requests through the HttpModule singleton and posts each
 * outcome to the inherited liveData. getCode asks for a verification code for a phone number and
 * tags its result 1. certAddV2 submits name, id card, type, code, mobile and is_check and tags its
 * result 2. An error message is wrapped in a new BaseResult with the same tag, so an observer gets
 * one value per call and can tell the calls apart by number.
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
 * 实名认证
 */
public class AuthenticationPresenter extends BasePresenter {

    public AuthenticationPresenter(Activity act) {
        super(act);
    }

    public void getCode(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // is_check is fixed at "2" here, whereas certAddV2 takes it from its caller.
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

    public void certAddV2(String real_name, String idcard, String type, String code, String mobile, String is_check) {
        Map<String, String> map = new HashMap<>();
        map.put("real_name", real_name);
        map.put("idcard", idcard);
        map.put("type", type);
        map.put("code", code);
        map.put("mobile", mobile);
        map.put("is_check", is_check);
        HttpModule.getInstance().certAddV2(map, new BaseResultObserver<BaseResult>(mContext) {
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
