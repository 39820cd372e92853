/*
 * Loads a home page and its paged game list, both fixed to game_type "3". Results go to the
 * inherited liveData with tag 1 for the page and 2 for the list. Errors are wrapped as a
 * BaseResult carrying the same tag as the matching success.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.HomeBtFlBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5Presenter extends BasePresenter {
    public H5Presenter(Activity activity) {
        super(activity);
    }

    public void indexPage() {
        Map<String, String> map = new HashMap<>();
        // game_type is hard-coded here, so this presenter requests only that one category.
        map.put("game_type", "3");
        HttpModule.getInstance().indexPage(map, new BaseResultObserver<BaseResult<HomeBtFlBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<HomeBtFlBean> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(1));
            }
        });
    }


    /**
     * Requests one page of the game list with 12 entries per page. page is sent as its decimal
     * string, so page 2 becomes "2", and the caller keeps count of which page comes next.
     */
    public void indexGamelist(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("game_type", "3");
        map.put("page", String.valueOf(page));
        // 12 + "" yields the string "12", the same fixed page size used by the other paged
        // presenters.
        map.put("pagecount", 12 + "");
        HttpModule.getInstance().indexGamelist(map, new BaseResultObserver<BaseResult<List<HomeBtFlBean.AllList>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<HomeBtFlBean.AllList>> result) {
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(2));
            }
        });
    }
}
