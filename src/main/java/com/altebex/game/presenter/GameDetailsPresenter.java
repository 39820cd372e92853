/*
 * Issues game-detail requests through HttpModule and posts the outcome of four of them into the
 * inherited liveData. Each outcome carries a number so one observer can tell the calls apart: 1
 * for game info, 2 for the coupon list, 3 for claiming a coupon and 4 for reserve. gameInfo chains
 * into couponList only after it succeeds, so the coupon list always arrives second and is never
 * requested when game info fails. getUserInfo leaves liveData alone and instead stores the user
 * center through MMkvUtils and signals on LiveDataBus.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.GameCouponBean;
import com.altebex.game.bean.GameInfoBean;
import com.altebex.game.bean.UserCenter;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;
import com.altebex.game.utils.MMkvUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameDetailsPresenter extends BasePresenter {
    public GameDetailsPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Requests info for gameId. A success and a failure both reach liveData under tag 1, so the
     * observer reads one slot for both outcomes.
     */
    public void gameInfo(final String gameId) {
        Map<String, String> map = new HashMap<>();
        map.put("gameid", gameId);
        HttpModule.getInstance().gameinfo(map, new BaseResultObserver<BaseResult<GameInfoBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<GameInfoBean> result) {
                liveData.setValue(result.setNum(1));
                // Coupons are requested only from here, after a successful info response, reusing
                // the gameId that the anonymous observer captured.
                couponList(gameId);
            }

            @Override
            public void onErrorListener(String msg) {
                // The error message is wrapped in a new BaseResult so the observer always receives
                // the same type, whichever way the call ends.
                liveData.setValue(new BaseResult<>(msg).setNum(1));
            }
        });
    }

    public void couponList(String gameId) {
        Map<String, String> map = new HashMap<>();
        map.put("gameid", gameId);
        HttpModule.getInstance().gameCoupon(map, new BaseResultObserver<BaseResult<List<GameCouponBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<GameCouponBean>> result) {
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(2));
            }
        });
    }

    /**
     * Claims the coupon whose id is sent as "coupon_id". No payload type is read, so the raw
     * BaseResult is forwarded under tag 3.
     */
    public void getCoupon(String couponId) {
        Map<String, String> map = new HashMap<>();
        map.put("coupon_id", couponId);
        HttpModule.getInstance().getCoupon(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult baseResult) {
                liveData.setValue(baseResult.setNum(3));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(3));
            }
        });
    }

    /**
     * Reserves the game by "gameid" and reports either outcome under tag 4.
     */
    public void reserve(String gameId) {
        Map<String, String> map = new HashMap<>();
        map.put("gameid", gameId);
        HttpModule.getInstance().reserve(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult baseResult) {
                liveData.setValue(baseResult.setNum(4));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(4));
            }
        });
    }

    /**
     * Refreshes the stored user center with an empty parameter map. Only when result.isOk() holds
     * is the data saved with MMkvUtils, and then an empty string is posted on the
     * "up_data_center_info" bus channel so listeners of that channel react to the new data.
     */
    public void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        HttpModule.getInstance().getUserInfo(map, new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserCenter> result) {
                if (result.isOk()) {
                    MMkvUtils.saveUserCenter(result.getData());
                    LiveDataBus.get().with("up_data_center_info").setValue("");
                }

            }

            @Override
            public void onErrorListener(String msg) {

            }
        });
    }

}
