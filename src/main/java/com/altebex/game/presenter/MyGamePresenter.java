/*
 * Loads the user's games and cancels favorites. Both results go to the inherited liveData, tagged
 * 1 for the list and 2 for a cancel, so one observer can tell them apart. Errors become a
 * BaseResult with the matching tag.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.MyGameBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGamePresenter extends BasePresenter {
    public MyGamePresenter(Activity activity) {
        super(activity);
    }

    /**
     * Only the page number is sent. Unlike the other paged presenters here, no "pagecount" is
     * added, so the page size is left to the server.
     */
    public void userGame(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page",String.valueOf(page));
        HttpModule.getInstance().userGame(map, new BaseResultObserver<BaseResult<List<MyGameBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<MyGameBean>> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(1));
            }
        });
    }


    /**
     * Cancelling does not reload the list. Refreshing with userGame after the tag-2 result arrives
     * is up to the caller.
     */
    public void gameFavoriteCancel(String gameid) {
        Map<String, String> map = new HashMap<>();
        map.put("gameid",gameid);
        HttpModule.getInstance().gameFavoriteCancel(map, new BaseResultObserver<BaseResult>(mContext) {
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
