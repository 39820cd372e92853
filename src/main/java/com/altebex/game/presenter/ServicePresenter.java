/*
 * Requests a page of the server list for a game type and a dt value, and posts the reply, or an
 * error-built BaseResult, untagged to the inherited liveData.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.ServerBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServicePresenter extends BasePresenter {

    public ServicePresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * game_type and dt are sent as given. The int page is converted with String.valueOf, so page 1
     * is sent as "1".
     */
    public void serverlist(String game_type, String dt, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("game_type", game_type);
        params.put("dt", dt);
        params.put("page", String.valueOf(page));
        params.put("pagecount", "pagecount");
        HttpModule.getInstance().serverlist(params, new BaseResultObserver<BaseResult<List<ServerBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<ServerBean>> t) {
                liveData.setValue(t);
            }

            @Override
            public void onErrorListener(String errorMsg) {
                // On error, observers get the message wrapped in the same list-typed BaseResult.
                liveData.setValue(new BaseResult<List<ServerBean>>(errorMsg));
            }
        });
    }
}
