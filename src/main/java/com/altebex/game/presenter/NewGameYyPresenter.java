/*
 * Loads a NewGameYyBean list and reserves a game by id. Results go to the inherited liveData
 * tagged 1 for the list and 2 for a reservation. A failure carries the error message under the
 * same tag as its success.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.NewGameYyBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewGameYyPresenter extends BasePresenter {
    public NewGameYyPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Called without parameters. The response list is forwarded as received, under tag 1.
     */
    public void reserveGamelist() {
        Map<String, String> map = new HashMap<>();
        HttpModule.getInstance().reserveGamelist(map, new BaseResultObserver<BaseResult<List<NewGameYyBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<NewGameYyBean>> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(1));
            }
        });
    }


    /**
     * Uses the same HttpModule.reserve call as GameDetailsPresenter.reserve, but tags the result 2
     * rather than 4, so the tag must be read against this presenter's numbering.
     */
    public void reserve(String gameid) {
        Map<String, String> map = new HashMap<>();
        map.put("gameid",gameid);
        HttpModule.getInstance().reserve(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult baseResult) {
                liveData.setValue(baseResult.setNum(2));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(2));
            }
        });
    }
}
