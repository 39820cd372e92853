/*
 * Submits user feedback, a category id and the text, through the HttpModule singleton and posts
 * the outcome to the inherited liveData.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class FeedBackPresenter extends BasePresenter {

    public FeedBackPresenter(Activity act) {
        super(act);
    }

    public void kefuFeedback(String cate_id, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("cate_id", cate_id);
        map.put("content", content);
        HttpModule.getInstance().kefuFeedback(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(@NonNull BaseResult result) {
                // Results are posted without a setNum tag, since this presenter makes only one
                // kind of request. An error message is wrapped in a new BaseResult in the same
                // way.
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(@NonNull String msg) {
                liveData.setValue(new BaseResult(msg));
            }
        });
    }
}
