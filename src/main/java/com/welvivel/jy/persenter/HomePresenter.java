/*
 * Requests the home page data with fixed flags and the stored genre ids and hands the response to
 * the presenter's liveData. On failure it publishes a result built from the error message.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;

import com.welvivel.jy.bean.HomeBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;
import com.welvivel.jy.utils.MMkvUtils;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends BasePresenter {


    public HomePresenter(Activity context) {
        super(context);
    }


    public void getHomeData() {
        Map<String, String> map = new HashMap<>();
        // Constant flag values sent on every home request.
        map.put("card", "1");
        map.put("genreids", MMkvUtils.getGeners());
        map.put("wuyiqi", "1");
        HttpModule.getInstance().indexPage2103(map, new BaseResultObserver<BaseResult<HomeBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<HomeBean> bean) {
                // Unlike the list presenters, no setNum tag is applied here.
                liveData.setValue(bean);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg));
            }
        });
    }


}
