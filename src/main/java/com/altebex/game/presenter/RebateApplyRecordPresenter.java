/*
 * Fetches the rebate application records for one game type and posts them, or an error-built
 * BaseResult, to the inherited liveData. With only one request in this presenter, results are not
 * tagged with setNum.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.base.RebateApplyRecordBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RebateApplyRecordPresenter extends BasePresenter {

    public RebateApplyRecordPresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * game_type is the only parameter, and the returned list is posted untouched.
     */
    public void rebateApplyRecord(String game_type) {
        Map<String, String> params = new HashMap<>();
        params.put("game_type", game_type);
        HttpModule.getInstance().rebateApplyRecord(params, new BaseResultObserver<BaseResult<List<RebateApplyRecordBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<RebateApplyRecordBean>> t) {
                liveData.setValue(t);
            }

            @Override
            public void onErrorListener(String errorMsg) {
                // The error message is wrapped in a BaseResult, so observers get the same result
                // type whether or not the request worked.
                liveData.setValue(new BaseResult<List<RebateApplyRecordBean>>(errorMsg));
            }
        });
    }
}
