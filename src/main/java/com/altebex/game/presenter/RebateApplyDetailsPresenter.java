/*
 * Loads one rebate application's details and revokes an application. Each call sends a string map
 * through the HttpModule singleton and posts the reply to the inherited liveData. A failure is
 * posted too, as a BaseResult built from the error message. Both outcomes of a call carry the same
 * number, 1 for details and 2 for revoke, and that number is the only thing that separates the two
 * calls' results on the shared liveData.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.RebateApplyInfoBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class RebateApplyDetailsPresenter extends BasePresenter {

    public RebateApplyDetailsPresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * Details are requested by apply_id alone, and the typed reply is posted as it came back,
     * apart from its number.
     */
    public void rebateApplyInfo(String apply_id) {
        Map<String, String> params = new HashMap<>();
        params.put("apply_id", apply_id);
        HttpModule.getInstance().rebateApplyInfo(params, new BaseResultObserver<BaseResult<RebateApplyInfoBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<RebateApplyInfoBean> t) {
                liveData.setValue(t.setNum(1));
            }

            @Override
            public void onErrorListener(String errorMsg) {
                liveData.setValue(new BaseResult<RebateApplyInfoBean>(errorMsg).setNum(1));
            }
        });
    }

    /**
     * Revoke sends both apply_id and rmk_id, and expects a raw BaseResult with no typed payload.
     */
    public void rebateApplyRevoke(String apply_id, String rmk_id) {
        Map<String, String> params = new HashMap<>();
        params.put("apply_id", apply_id);
        params.put("rmk_id", rmk_id);
        HttpModule.getInstance().rebateApplyRevoke(params, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult t) {
                liveData.setValue(t.setNum(2));
            }

            @Override
            public void onErrorListener(String errorMsg) {
                liveData.setValue(new BaseResult<RebateApplyInfoBean>(errorMsg).setNum(2));
            }
        });
    }
}
