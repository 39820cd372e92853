/*
 * Pages through notices twelve at a time. Each result, or a BaseResult wrapping the error message,
 * is posted to the inherited liveData with no tag.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.NoticeBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticePresenter extends BasePresenter {
    public NoticePresenter(Activity activity) {
        super(activity);
    }

    /**
     * page is sent as its decimal string and pagecount is fixed at "12", so page 1 asks for the
     * first 12 notices. The caller decides when to stop paging.
     */
    public void gonggaoList(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pagecount", "12");
        HttpModule.getInstance().gonggaoList(map, new BaseResultObserver<BaseResult<List<NoticeBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<NoticeBean>> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg));
            }
        });
    }


}
