/*
 * Submits certification data and refreshes the user-center profile, posting both outcomes into the
 * shared LiveData with tag 1 for certAdd and tag 2 for userCenter. The caller builds the certAdd
 * map itself. userCenter sends an empty map and, on an OK response, caches the profile through
 * MMkvUtils and fires the up_data_center_info bus event before it publishes.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;

import com.welvivel.jy.bean.UserCenter;
import com.welvivel.jy.event.LiveDataBus;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;
import com.welvivel.jy.utils.MMkvUtils;

import java.util.HashMap;
import java.util.Map;

public class CertificationPresenter extends BasePresenter {
    public CertificationPresenter(Activity context) {
        super(context);
    }

    public void certAdd(Map<String, String> map) {
        HttpModule.getInstance().certAdd(map, new BaseResultObserver<BaseResult>(mContext) {
            @Override
            public void onSucceedListener(BaseResult result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(1));
            }
        });
    }

    public void userCenter() {
        // Without a login the request is skipped and nothing is posted, so no tag-2 value ever
        // arrives.
        if (!MMkvUtils.isLogin()){
            return;
        }
        Map<String, String> map = new HashMap<>();
        HttpModule.getInstance().userCenter(map, new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserCenter> result) {
                if (result.isOk()) {
                    // The cache is written before the event, so any listener that reads it on that
                    // event sees the new profile.
                    MMkvUtils.saveUserCenter(result.getData());
                    LiveDataBus.get().with("up_data_center_info").setValue("");
                }
                // A non-OK response is still posted with tag 2 but leaves the cache untouched.
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(2));
            }
        });
    }
}
