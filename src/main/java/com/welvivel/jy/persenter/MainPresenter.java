/*
 * Checks the app version and refreshes stored user center data. getVersion publishes its response,
 * or a failure message wrapped as a result, on liveData without a tag. userCenter publishes
 * nothing on liveData. Only after a successful response does it save the data and post an empty
 * string on the "up_data_center_info" LiveDataBus channel as a signal to listeners elsewhere.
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
import com.welvivel.jy.utils.down.dialog.bean.VersionVo;

import java.util.HashMap;

public class MainPresenter extends BasePresenter {
    public MainPresenter(Activity context) {
        super(context);
    }
    public void getVersion(){
        // The version request is sent with no parameters.
        final HashMap<String,String> map = new HashMap<>();
        HttpModule.getInstance().getVersion(map, new BaseResultObserver<BaseResult<VersionVo>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<VersionVo> bean) {
                liveData.setValue(bean);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<VersionVo>(msg));
            }
        });
    }

    public void userCenter() {
        // Skipped entirely when logged out, so no storage write and no signal happen.
        if (!MMkvUtils.isLogin()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().userCenter(map, new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserCenter> result) {
                // A response that is not OK leaves the stored user center data untouched.
                if(result.isOk()){
                    MMkvUtils.saveUserCenter(result.getData());
                    // Saving happens first, so listeners that react to the signal read the new
                    // data.
                    LiveDataBus.get().with("up_data_center_info").setValue("");
                }
            }

            // Failures are ignored: the stored data stays as it was and no signal is sent.
            @Override
            public void onErrorListener(String msg) {
            }
        });
    }
}
