/*
 * Loads the hot-search data and runs keyword searches over the game list, posting each reply or
 * error-built BaseResult to the inherited liveData. Hot data is tagged 1 and search pages 2, so
 * both flows share one liveData and are told apart by that number.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.SearchBean;
import com.altebex.game.bean.SearchHotBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter {

    public SearchPresenter(Activity mContext) {
        super(mContext);
    }

    /**
     * Sends an empty map to gameSBest, and the result is tagged 1 on both outcomes.
     */
    public void gameSBest(){
        HashMap<String ,String > map = new HashMap<>();

        HttpModule.getInstance().gameSBest(map, new BaseResultObserver<BaseResult<SearchHotBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<SearchHotBean> t) {
                liveData.setValue(t.setNum(1));
            }

            @Override
            public void onErrorListener(String errorMsg) {
                liveData.setValue(new BaseResult<SearchHotBean>(errorMsg).setNum(1));
            }
        });
    }



    /**
     * Searches go through the general gamelist call with list_type set to search. page is turned
     * into text by String.valueOf, so page 3 goes out as "3", and its range is not checked.
     * pagecount stays "24" whatever page is asked for.
     */
    public void gameList(String kw, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("more", "1");
        params.put("list_type", "search");
        params.put("is_special", "0");
        params.put("page", String.valueOf(page));
        params.put("pagecount", "24");
        params.put("kw",kw);
        HttpModule.getInstance().gamelist(params, new BaseResultObserver<BaseResult<List<SearchBean>>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<List<SearchBean>> t) {
                liveData.setValue(t.setNum(2));
            }

            @Override
            public void onErrorListener(String errorMsg) {
                // A failed page still posts a result tagged 2, so a paging observer receives a
                // value for every call.
                liveData.setValue(new BaseResult<List<SearchBean>>(errorMsg).setNum(2));
            }
        });
    }


}
