/*
 * Loads data for a coupon-claiming screen through the HttpModule singleton and posts every outcome
 * to the inherited liveData. gameGenre fetches the genre list with an empty map and tags it 1.
 * selectCouponPlat and game_coupon_list each take an optional genre id and a page number. They
 * return CouponPlatBean and GameCouponListBean lists respectively, and both tag their results 2.
 * Errors become a BaseResult built from the message, with the matching tag.
 */
package com.altebex.game.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.altebex.game.bean.CouponPlatBean;
import com.altebex.game.bean.GameCouponListBean;
import com.altebex.game.bean.GameGenreBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 领券中心
 */
public class CouponCenterPresenter extends BasePresenter {

    public CouponCenterPresenter(Activity act) {
        super(act);
    }

    public void gameGenre() {
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().gameGenre(map, new BaseResultObserver<BaseResult<List<GameGenreBean>>>(mContext) {
            @Override
            public void onSucceedListener(@NonNull BaseResult<List<GameGenreBean>> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(@NonNull String msg) {
                liveData.setValue(new BaseResult(msg).setNum(1));
            }
        });
    }

    public void selectCouponPlat(String genre_id, int page) {
        Map<String, String> map = new HashMap<>();
        // A null or empty genre_id leaves the key out, so only the page is sent.
        if (!TextUtils.isEmpty(genre_id)) {
            map.put("genre_id", genre_id);
        }
        // Unlike the game list presenters, no page size is sent with the page number.
        map.put("page", String.valueOf(page));
        HttpModule.getInstance().selectCouponPlat(map, new BaseResultObserver<BaseResult<List<CouponPlatBean>>>(mContext) {
            @Override
            public void onSucceedListener(@NonNull BaseResult<List<CouponPlatBean>> result) {
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(@NonNull String msg) {
                liveData.setValue(new BaseResult(msg).setNum(2));
            }
        });
    }

    /**
     * Builds the same genre and page query as selectCouponPlat but calls game_coupon_list and
     * yields GameCouponListBean items.
     */
    public void game_coupon_list(String genre_id, int page) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(genre_id)) {
            map.put("genre_id", genre_id);
        }
        map.put("page", String.valueOf(page));
        HttpModule.getInstance().game_coupon_list(map, new BaseResultObserver<BaseResult<List<GameCouponListBean>>>(mContext) {
            @Override
            public void onSucceedListener(@NonNull BaseResult<List<GameCouponListBean>> result) {
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(@NonNull String msg) {
                liveData.setValue(new BaseResult(msg).setNum(2));
            }
        });
    }
}
