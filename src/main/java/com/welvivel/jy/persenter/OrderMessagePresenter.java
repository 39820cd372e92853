/*
 * Loads the message list with no parameters and publishes the response, or a failure message
 * wrapped as a result, on the presenter's liveData.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;

import com.welvivel.jy.bean.OrderMsgBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class OrderMessagePresenter extends BasePresenter {

    public OrderMessagePresenter(Activity context) {
        super(context);
    }

    /**
     * 消息列表
     */
    public void msgKefumsg() {
        // Left empty, so the request carries no parameters added here.
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().msgKefumsg(map, new BaseResultObserver<BaseResult<List<OrderMsgBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<OrderMsgBean>> bean) {
                liveData.setValue(bean);
            }

            @Override
            public void onErrorListener(String msg) {
                // No tag is set on either path, so the observer handles one kind of value.
                liveData.setValue(new BaseResult<>(msg));
            }
        });
    }

}
