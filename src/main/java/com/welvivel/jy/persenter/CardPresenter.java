/*
 * Requests a numbered page of cards from the cardlist endpoint and publishes the response, or an
 * error-message BaseResult, into the shared LiveData without any setNum tag.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;

import com.welvivel.jy.bean.CardListBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardPresenter extends BasePresenter {
    public CardPresenter(Activity context) {
        super(context);
    }

    public void cardlist(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        HttpModule.getInstance().cardlist(map, new BaseResultObserver<BaseResult<List<CardListBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<CardListBean>> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                // The observer tells failure apart only through the contents of the BaseResult,
                // because both branches post to the same LiveData.
                liveData.setValue(new BaseResult<>(msg));
            }
        });
    }
}
