/*
 * Issues the search screen's three requests through HttpModule and reports every outcome, success
 * or failure, on the liveData inherited from BasePresenter. Each method builds its own parameter
 * map, and both callbacks of a request tag the result with the same number: 1 for hot searches, 2
 * for the keyword game list and 3 for the game-id lookup. This lets a single observer tell which
 * request answered. Failures are wrapped in a new BaseResult carrying the error text rather than
 * dropped.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;

import com.welvivel.jy.bean.DcGameBean;
import com.welvivel.jy.bean.GameListForGenerBean;
import com.welvivel.jy.bean.SelecthotBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;
import com.welvivel.jy.utils.MMkvUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter {

    public SearchPresenter(Activity mActivity) {
        super(mActivity);
    }

    /**
     * 热门搜索
     */
    public void selecthot() {
        Map<String, String> p = new HashMap<>();
        HttpModule.getInstance().selecthot(p, new BaseResultObserver<BaseResult<List<SelecthotBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<SelecthotBean>> data) {
                // The value published is whatever setNum returns, so tagging and publishing happen
                // in one expression; tag 1 routes it to hot-search handling.
                liveData.setValue(data.setNum(1));
            }

            @Override
            public void onErrorListener(String error) {
                liveData.setValue(new BaseResult<>(error).setNum(1));
            }
        });
    }


    /**
     * dcGameList
     */
    public void dcGamelist(String kw) {
        Map<String, String> p = new HashMap<>();
        p.put("kw", kw);
        // genreids is read from local MMkv storage at call time and is sent with every keyword
        // search.
        p.put("genreids", MMkvUtils.getGeners());
        HttpModule.getInstance().dcGamelist(p, new BaseResultObserver<BaseResult<List<GameListForGenerBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<GameListForGenerBean>> data) {
                liveData.setValue(data.setNum(2));
            }

            @Override
            public void onErrorListener(String error) {
                // The error keeps tag 2, so the observer still knows which request failed.
                liveData.setValue(new BaseResult<>(error).setNum(2));
            }
        });
    }


    public void dcGamelist2(String id) {
        Map<String, String> p = new HashMap<>();
        p.put("gameid", id);
        HttpModule.getInstance().dcGamelist2(p, new BaseResultObserver<BaseResult<List<DcGameBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<DcGameBean>> data) {
                liveData.setValue(data.setNum(3));
            }

            @Override
            public void onErrorListener(String error) {
                liveData.setValue(new BaseResult<>(error).setNum(3));
            }
        });
    }


}
