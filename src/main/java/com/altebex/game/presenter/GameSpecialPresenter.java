/*
 * Fetches one game container by id and publishes the result to the inherited liveData. This
 * presenter issues only one kind of request, so no numeric tag is applied, and a failure becomes a
 * BaseResult built from the error message.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.GameContainerBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class GameSpecialPresenter extends BasePresenter {
    public GameSpecialPresenter(Activity activity) {
        super(activity);
    }

    public void gameContainer(String container_id) {
        Map<String, String> map = new HashMap<>();
        // The caller's container_id goes into the map unchanged under the same key.
        map.put("container_id",container_id);
        HttpModule.getInstance().gameContainer(map, new BaseResultObserver<BaseResult<GameContainerBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<GameContainerBean> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg));
            }
        });
    }
}
