/*
 * Requests the new-user popup data, as the method's own doc states, sending no parameters. The
 * result, or a BaseResult wrapping the error message, goes to the inherited liveData untagged,
 * since this is the presenter's only request.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.NewPerferantialBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends BasePresenter {
    public HomePresenter(Activity activity) {
        super(activity);
    }

    /**
     * 获取新人弹窗数据
     */
    public void getXinRenPopData() {
        Map<String, String> map = new HashMap<>();
        // The map is empty but is still passed, because HttpModule takes a parameter map for every
        // call.
        HttpModule.getInstance().getXinRenPopData(map, new BaseResultObserver<BaseResult<NewPerferantialBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg));
            }
        });

    }
}
