/*
 * Fetches a player's rebate server history for a game and submits a new rebate application. Both
 * go through the HttpModule singleton with string-keyed maps and post their reply, or an
 * error-built BaseResult, to the inherited liveData. History results are tagged 1 and submissions
 * 2, so one liveData carries both. No argument is checked here: each string is put in the map as
 * given, and a HashMap accepts null values.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.RebateApplyBean;
import com.altebex.game.bean.RebateServerHisBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RebateApplyPresenter extends BasePresenter {

    public RebateApplyPresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * History is looked up by gameid and xh_username, and comes back as a list of
     * RebateServerHisBean.
     */
    public void rebateServerHistory(String gameid, String xh_username) {
        Map<String, String> params = new HashMap<>();
        params.put("gameid", gameid);
        params.put("xh_username", xh_username);

        HttpModule.getInstance().rebateServerHistory(params, new BaseResultObserver<BaseResult<List<RebateServerHisBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<RebateServerHisBean>> t) {
                liveData.setValue(t.setNum(1));
            }

            @Override
            public void onErrorListener(String errorMsg) {
                liveData.setValue(new BaseResult<List<RebateServerHisBean>>(errorMsg).setNum(1));
            }
        });
    }

    /**
     * Each of the eight arguments maps onto one request key. The key spellings, not the parameter
     * names, are what the request carries: serverName goes out as servername. Success and error
     * are both tagged 2.
     */
    public void rebateApply(String sid, String xh_username, String apply_amount, String serverName, String role_name, String role_id, String user_beizhu, String prop_beizhu) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        params.put("xh_username", xh_username);
        params.put("apply_amount", apply_amount);
        params.put("servername", serverName);
        params.put("role_name", role_name);
        params.put("role_id", role_id);
        params.put("user_beizhu", user_beizhu);
        params.put("prop_beizhu", prop_beizhu);
        HttpModule.getInstance().rebateApply(params, new BaseResultObserver<BaseResult<RebateApplyBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<RebateApplyBean> t) {
                liveData.setValue(t.setNum(2));
            }

            @Override
            public void onErrorListener(String errorMsg) {
                liveData.setValue(new BaseResult<RebateApplyBean>(errorMsg).setNum(2));
            }
        });
    }
}
