/*
 * Requests gold records filtered by a type string and posts the reply, or a BaseResult built from
 * the error message, to the inherited liveData. It makes one untagged request through the
 * HttpModule singleton.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.GoldRecordBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeDetailsPresenter extends BasePresenter {
    public RechargeDetailsPresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * The type argument is the only filter sent. A successful list of GoldRecordBean is posted
     * unchanged.
     */
    public void goldRecord(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        HttpModule.getInstance().goldRecord(params, new BaseResultObserver<BaseResult<List<GoldRecordBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<GoldRecordBean>> t) {
                liveData.setValue(t);
            }

            @Override
            public void onErrorListener(String errorMsg) {
                // On failure, observers receive the message wrapped in the same BaseResult list
                // type.
                liveData.setValue(new BaseResult<List<GoldRecordBean>>(errorMsg));
            }
        });
    }
}
