/*
 * Requests one page of the accounts the user bought and publishes the response, or a failure
 * message wrapped as a result, on the presenter's liveData without a tag.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;

import com.welvivel.jy.bean.MyUsernumBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGameAccountPresenter extends BasePresenter {
    public MyGameAccountPresenter(Activity context) {
        super(context);
    }

    /**
     * 我购买的账号
     */
    public void myUsernum(int page) {
        Map<String, String> map = new HashMap<>();
        // The page number is the only parameter and goes out as a string, so page 2 is sent as
        // "2".
        map.put("page", String.valueOf(page));
        HttpModule.getInstance().myUsernum(map, new BaseResultObserver<BaseResult<List<MyUsernumBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<MyUsernumBean>> bean) {
                liveData.setValue(bean);
            }

            @Override
            public void onErrorListener(String msg) {
                // The observer gets one result type for both paths and must check it.
                liveData.setValue(new BaseResult<>(msg));
            }
        });
    }

}
