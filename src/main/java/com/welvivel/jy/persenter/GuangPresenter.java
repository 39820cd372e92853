/*
 * Fetches one page of a game list with optional sort and single-genre filters and publishes the
 * outcome on the presenter's liveData. The stored genre ids and the page always go out. Success
 * and failure are both tagged 1, so an observer handles them in one branch.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;
import android.text.TextUtils;

import com.welvivel.jy.bean.GameKjBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;
import com.welvivel.jy.utils.MMkvUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuangPresenter extends BasePresenter {
    public GuangPresenter(Activity context) {
        super(context);
    }

    public void indexMore(int page, String orderby, String genreid) {
        Map<String, String> map = new HashMap<>();
        map.put("genreids", MMkvUtils.getGeners());
        // TextUtils.isEmpty is true for both null and "", so either leaves the key out of the
        // request instead of sending a blank value.
        if (!TextUtils.isEmpty(orderby)) {
            map.put("orderby", orderby);
        }
        if (!TextUtils.isEmpty(genreid)) {
            map.put("genreid", genreid);
        }
        map.put("page", String.valueOf(page));
        HttpModule.getInstance().indexMoreKj(map, new BaseResultObserver<BaseResult<List<GameKjBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<GameKjBean>> listBaseResult) {
                liveData.setValue(listBaseResult.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                // The error path wraps only the message, keeping the list type the observer
                // expects.
                liveData.setValue(new BaseResult<List<GameKjBean>>(msg).setNum(1));
            }
        });
    }
}
