/*
 * Backs two requests. getUserInfo refreshes the stored user center and announces it on
 * LiveDataBus. getVersion asks a second HTTP stack, which has its own HttpModule, BaseResult and
 * observer from another package, for VersionVo data and posts that to the inherited liveData
 * untagged. The two calls share nothing but the presenter's context.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.welvivel.jy.utils.down.dialog.bean.VersionVo;
import com.altebex.game.bean.UserCenter;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;
import com.altebex.game.utils.MMkvUtils;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends BasePresenter {
    public MainPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Follows the same flow as GameDetailsPresenter.getUserInfo. A result is saved through
     * MMkvUtils only when isOk() holds, and then an empty string is posted on
     * "up_data_center_info" to notify listeners of that channel.
     */
    public void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        HttpModule.getInstance().getUserInfo(map, new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserCenter> result) {
                if (result.isOk()) {
                    MMkvUtils.saveUserCenter(result.getData());
                    LiveDataBus.get().with("up_data_center_info").setValue("");
                }

            }

            @Override
            public void onErrorListener(String msg) {

            }
        });
    }


    public void getVersion() {
        Map<String, String> map = new HashMap<>();
        // Fully qualified names are needed because the imported HttpModule, BaseResult and
        // BaseResultObserver belong to this app's own http package, not to the package that serves
        // the version request.
        com.welvivel.jy.http.HttpModule.getInstance().getVersion(map, new com.welvivel.jy.http.BaseResultObserver<com.welvivel.jy.http.BaseResult<VersionVo>>(mContext) {
            @Override
            public void onSucceedListener(com.welvivel.jy.http.BaseResult<VersionVo> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                // The error BaseResult also comes from the other package, so the observer of
                // liveData receives that package's type for both outcomes of this call.
                liveData.setValue(new com.welvivel.jy.http.BaseResult<>(msg));
            }
        });
    }

}
