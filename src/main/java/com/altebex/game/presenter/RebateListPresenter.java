/*
 * Fetches the rebate-eligible game list for a game type and posts the reply, or an error-built
 * BaseResult, to the inherited liveData. It makes a single request, so no setNum tag is added.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.RebateGameBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RebateListPresenter extends BasePresenter {
    public RebateListPresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * The request carries only game_type, and a successful list is posted exactly as received.
     */
    public void rebateGamelist(String game_type) {
        Map<String, String> params = new HashMap<>();
        params.put("game_type", game_type);
        HttpModule.getInstance().rebateGamelist(params, new BaseResultObserver<BaseResult<List<RebateGameBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<RebateGameBean>> t) {
                liveData.setValue(t);
            }

            @Override
            public void onErrorListener(String errorMsg) {
                // A failure still posts a result, built from the message, instead of leaving
                // observers without a value.
                liveData.setValue(new BaseResult<List<RebateGameBean>>(errorMsg));
            }
        });
    }
}
