/*
 * Refreshes the stored user profile and starts a top-up payment. getUserInfo saves an ok
 * UserCenter through MMkvUtils and signals up_data_center_info on the LiveDataBus, without posting
 * to liveData. aliPay posts its PayBean reply, or an error-built BaseResult, untagged to liveData.
 * Pay results are the only thing posted to liveData here.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.PayBean;
import com.altebex.game.bean.UserCenter;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;
import com.altebex.game.utils.MMkvUtils;

import java.util.HashMap;
import java.util.Map;

public class WalletPresenter extends BasePresenter {
    public WalletPresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * The request sends no parameters. Its reply feeds the stored profile and the bus, not this
     * presenter's liveData.
     */
    public void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        HttpModule.getInstance().getUserInfo(params, new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserCenter> t) {
                // A reply that is not ok is ignored, so the stored profile is overwritten only by
                // a good one.
                if (t.isOk()) {
                    MMkvUtils.saveUserCenter(t.getData());
                    //全局更新用户资料
                    LiveDataBus.get().with("up_data_center_info").setValue("");
                }
            }

            @Override
            public void onErrorListener(String errorMsg) {

            }
        });
    }

    /**
     * amount is sent exactly as the string given. paytype is an int turned into text, so 1 goes
     * out as "1".
     */
    public void aliPay(String amount, int paytype) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("paytype", String.valueOf(paytype));
        HttpModule.getInstance().aliPay(params, new BaseResultObserver<BaseResult<PayBean>>(mContext) {

            @Override
            public void onSucceedListener(BaseResult<PayBean> t) {
                liveData.setValue(t);
            }

            @Override
            public void onErrorListener(String errorMsg) {
                // A failed payment request still posts a BaseResult of the PayBean type, built
                // from the error message.
                liveData.setValue(new BaseResult<PayBean>(errorMsg));
            }
        });

    }


}
