/*
 * Fetches a list of NewGameTopBean entries with no parameters. The list, or a BaseResult holding
 * the error message, is posted to the inherited liveData untagged.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.NewGameTopBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewGameTopPresenter extends BasePresenter {
    public NewGameTopPresenter(Activity activity) {
        super(activity);
    }

    /**
     * The length of the list comes from the server. Nothing here limits or checks it, and an empty
     * list is forwarded like any other result.
     */
    public void gameNewTop10() {
        Map<String, String> map = new HashMap<>();
        HttpModule.getInstance().gameNewTop10(map, new BaseResultObserver<BaseResult<List<NewGameTopBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<NewGameTopBean>> result) {
                liveData.setValue(result);
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg));
            }
        });
    }
}
