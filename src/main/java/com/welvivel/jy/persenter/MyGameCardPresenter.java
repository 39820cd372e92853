/*
 * Requests one page of the user's cards and passes the response, or a failure message wrapped as a
 * result, to the presenter's liveData with no tag.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;

import com.welvivel.jy.bean.UserCardBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGameCardPresenter extends BasePresenter {
    public MyGameCardPresenter(Activity context) {
        super(context);
    }

    public void getData(int page) {
        Map<String, String> map = new HashMap<>();
        // The page number is the only parameter, sent as a string.
        map.put("page", String.valueOf(page));
        HttpModule.getInstance().userCard(map, new BaseResultObserver<BaseResult<List<UserCardBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<UserCardBean>> bean) {
                liveData.setValue(bean);
            }

            @Override
            public void onErrorListener(String msg) {
                // Failure produces a result built from the message alone.
                liveData.setValue(new BaseResult<>(msg));
            }
        });
    }

}
