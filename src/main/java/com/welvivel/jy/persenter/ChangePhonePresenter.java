/*
 * Requests a verification code for a mobile number through getCode (tag 1), and submits the number
 * with a code to the boundMobile endpoint through checkMobile (tag 2). Both methods post into the
 * shared LiveData, and an error is wrapped in a BaseResult carrying the same tag as its call, so
 * one observer can route both steps.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;
import android.text.TextUtils;

import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class ChangePhonePresenter extends BasePresenter {
    public ChangePhonePresenter(Activity context) {
        super(context);
    }

    public void getCode(String phone,String isCheck,String type) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("is_check", isCheck);
        // A null or empty type is left out of the request entirely; isCheck, by contrast, is put
        // as given.
        if (!TextUtils.isEmpty(type)){
            map.put("type", type);
        }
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

    public void checkMobile(String phone,String code,boolean isBound) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        // When isBound is true the request carries type "3"; otherwise no type key is sent at all.
        if (isBound){
            map.put("type",String.valueOf(3));
        }
        HttpModule.getInstance().boundMobile(map, new BaseResultObserver<BaseResult>(mContext) {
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
