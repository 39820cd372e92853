/*
 * Fetches a KefuQuestionBean with no request parameters and hands the result to the inherited
 * liveData. A failure arrives as a BaseResult built from the error message, untagged, because this
 * presenter makes only one kind of request.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.KefuQuestionBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class KeFuCenterPresenter extends BasePresenter {
    public KeFuCenterPresenter(Activity activity) {
        super(activity);
    }

    public void kefuQuestionInfo() {
        Map<String, String> map = new HashMap<>();
        HttpModule.getInstance().kefuQuestionInfo(map, new BaseResultObserver<BaseResult<KefuQuestionBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<KefuQuestionBean> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                // Success and failure share the same untagged channel, so the observer must tell
                // them apart from the BaseResult itself.
                liveData.setValue(new BaseResult<>(msg));
            }
        });
    }
}
