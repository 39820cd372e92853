/*
 * Lists the user's coupon records page by page, filtered by a list type. Each result, or its error
 * wrapped in a BaseResult, is posted to the inherited liveData untagged.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.MyCouponBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCouponPresenter extends BasePresenter {
    public MyCouponPresenter(Activity activity) {
        super(activity);
    }


    /**
     * Sends page as text, the caller's listType unchanged as "list_type", and a fixed page size of
     * "12". For example, couponRecord(1, t) asks for the first 12 records of type t. Whatever
     * listType is passed, including null, goes into the map as is.
     */
    public void couponRecord( int page, String listType) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("list_type", listType);
        map.put("pagecount", "12");
        HttpModule.getInstance().couponRecord(map, new BaseResultObserver<BaseResult<List<MyCouponBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<MyCouponBean>> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg));
            }
        });
    }
}
