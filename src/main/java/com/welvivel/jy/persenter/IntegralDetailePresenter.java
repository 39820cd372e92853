/*
 * Fetches the user's integral balance list from the HTTP layer with no parameters and publishes
 * it, or a failure message wrapped as a result, on the presenter's liveData.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;

import com.welvivel.jy.bean.IntegralDetaileBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class IntegralDetailePresenter extends BasePresenter {
    public IntegralDetailePresenter(Activity context) {
        super(context);
    }


    public void communityIntegralBalance() {
        // The map is left empty, so this request carries no parameters added here.
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().communityIntegralBalance(map, new BaseResultObserver<BaseResult<List<IntegralDetaileBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<IntegralDetaileBean>> bean) {
                liveData.setValue(bean);
            }

            @Override
            public void onErrorListener(String msg) {
                // The failure result has the same generic shape as the success one.
                liveData.setValue(new BaseResult<>(msg));
            }
        });
    }


}
