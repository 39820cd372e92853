/*
 * Loads NewGameSfBean data and claims coupons. Results go to the inherited liveData with tag 1 for
 * the data and 2 for a coupon claim. Error messages are wrapped in a BaseResult under the same
 * tags.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.NewGameSfBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class NewgameSfPresenter extends BasePresenter {
    public NewgameSfPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Sends an empty parameter map. Success and failure both arrive under tag 1.
     */
    public void gameNewList() {
        Map<String, String> map = new HashMap<>();
        HttpModule.getInstance().gameNewList(map, new BaseResultObserver<BaseResult<NewGameSfBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<NewGameSfBean> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(1));
            }
        });
    }


    /**
     * Makes the same claim request as GameDetailsPresenter.getCoupon, sent as "coupon_id", but
     * tags it 2 here instead of 3. A screen that moves between these presenters must change its
     * tag checks to match.
     */
    public void getCoupon(String couponId) {
        Map<String, String> map = new HashMap<>();
        map.put("coupon_id",couponId);
        HttpModule.getInstance().getCoupon(map, new BaseResultObserver<BaseResult>(mContext) {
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
