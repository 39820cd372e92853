/*
 * Pages through the user's cards twelve at a time. Each result, or a BaseResult wrapping the error
 * message, goes to the inherited liveData with no tag.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.MyCardBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCardPresenter extends BasePresenter {
    public MyCardPresenter(Activity activity) {
        super(activity);
    }

    /**
     * page is converted with String.valueOf, so page 3 is sent as "3". The page size is the fixed
     * string "12", and the caller tracks which page to request next.
     */
    public void userCard(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pagecount", "12");
        HttpModule.getInstance().userCard(map, new BaseResultObserver<BaseResult<List<MyCardBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<MyCardBean>> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg));
            }
        });
    }


}
