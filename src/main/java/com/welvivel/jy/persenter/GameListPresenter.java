/*
 * Requests paged game lists from the HTTP layer and republishes each response, or a failure
 * message wrapped as a result, on the presenter's shared liveData. Both methods send the stored
 * genre ids and the page number as string parameters. indexMore adds orderby=sort only when type
 * is 2, while indexMore2 calls a separate endpoint with no ordering key. Both tag their results
 * with number 1, so the tag alone does not tell an observer which method produced a value.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;

import com.welvivel.jy.bean.GameListBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;
import com.welvivel.jy.utils.MMkvUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameListPresenter extends BasePresenter {

    public GameListPresenter(Activity context) {
        super(context);
    }


    public void indexMore(int type, int page) {
        Map<String, String> map = new HashMap<>();
        // Any type other than 2 sends no orderby key at all, not an empty one.
        if (type == 2) {
            map.put("orderby", "sort");
        }
        // Read from storage on every call, so a changed genre selection applies from the next page
        // requested.
        map.put("genreids", MMkvUtils.getGeners());
        map.put("page", String.valueOf(page));
        HttpModule.getInstance().indexMore(map, new BaseResultObserver<BaseResult<List<GameListBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<GameListBean>> listBaseResult) {
                liveData.setValue(listBaseResult.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                // Failure builds a result from the message alone, so observers receive the same
                // type on both paths and must check the result itself.
                liveData.setValue(new BaseResult<List<GameListBean>>(msg).setNum(1));
            }
        });
    }

    public void indexMore2(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("genreids", MMkvUtils.getGeners());
        map.put("page", String.valueOf(page));
        HttpModule.getInstance().indexMore2(map, new BaseResultObserver<BaseResult<List<GameListBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<GameListBean>> listBaseResult) {
                liveData.setValue(listBaseResult.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<List<GameListBean>>(msg).setNum(1));
            }
        });
    }

}
