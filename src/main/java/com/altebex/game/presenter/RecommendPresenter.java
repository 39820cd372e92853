/*
 * Loads the recommended home page data and posts it, or an error-built BaseResult, to the
 * inherited liveData, without a setNum tag.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.HomeRecommendBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class RecommendPresenter extends BasePresenter {

    public RecommendPresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * The map is sent empty, so the request carries no parameters. It is sent through HttpModule's
     * choiceHomePage call, and the reply is typed as HomeRecommendBean.
     */
    public void yxHomePage() {
        Map<String, String> params = new HashMap<>();
        HttpModule.getInstance().choiceHomePage(params, new BaseResultObserver<BaseResult<HomeRecommendBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<HomeRecommendBean> t) {
                liveData.setValue(t);
            }

            @Override
            public void onErrorListener(String errorMsg) {
                liveData.setValue(new BaseResult<HomeRecommendBean>(errorMsg));
            }
        });
    }
}
