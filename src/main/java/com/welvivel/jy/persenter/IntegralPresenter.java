/*
 * Drives the integral screen through four requests whose results share one liveData. Each result
 * is tagged with setNum: 1 for the user center, 2 for sign-in, 3 for the task list and 4 for a
 * task reward. A single observer can therefore route each value by its tag. Success and failure
 * for the same request carry the same tag, so the observer must also check the result.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;

import com.welvivel.jy.bean.SiginBean;
import com.welvivel.jy.bean.TaskBean;
import com.welvivel.jy.bean.UserCenter;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;
import com.welvivel.jy.utils.MMkvUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralPresenter extends BasePresenter {
    public IntegralPresenter(Activity context) {
        super(context);
    }

    public void userCenter() {
        // When no user is logged in, nothing is requested and nothing is published, so the
        // observer gets no tag 1 value at all.
        if (!MMkvUtils.isLogin()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().userCenter(map, new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserCenter> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                // Failure keeps tag 1 so the observer still routes it to the user center branch.
                liveData.setValue(new BaseResult<>(msg).setNum(1));
            }
        });
    }

    /**
     * 签到
     */
    public void communitySign() {
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().communitySign(map, new BaseResultObserver<BaseResult<SiginBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<SiginBean> bean) {
                // Tag 2 lets the observer tell a sign-in response apart from the other three
                // requests.
                liveData.setValue(bean.setNum(2));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(2));
            }
        });
    }

    /**
     * 获取任务列表
     */
    public void communityNewbieTasklist() {
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().communityNewbieTasklist(map, new BaseResultObserver<BaseResult<List<TaskBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<TaskBean>> bean) {
                // Tag 3 marks the task list response.
                liveData.setValue(bean.setNum(3));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(3));
            }
        });
    }

    /**
     * 领取奖励
     */
    public void communityTaskReward(String tid) {
        final Map<String, String> map = new HashMap<>();
        // The task id is passed through unchecked; it is the only parameter of this request.
        map.put("tid", tid);
        // The raw BaseResult is used because this response carries no typed data that is read
        // here.
        HttpModule.getInstance().communityTaskReward(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult bean) {
                liveData.setValue(bean.setNum(4));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(4));
            }
        });
    }


}
