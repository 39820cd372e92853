/*
 * Feeds a filtered, paged game list. gameGenre requests the genre list with an empty parameter map
 * and tags the result 1. gameList builds a query from the caller's filters and tags the result 2.
 * Both post to the inherited liveData and wrap an error message in a new BaseResult with the same
 * tag.
 */
package com.altebex.game.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.altebex.game.bean.BtGameBean;
import com.altebex.game.bean.GameGenreBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 变态游戏
 */
public class BtGamePresenter extends BasePresenter {

    public BtGamePresenter(Activity act) {
        super(act);
    }

    public void gameGenre() {
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().gameGenre(map, new BaseResultObserver<BaseResult<List<GameGenreBean>>>(mContext) {
            @Override
            public void onSucceedListener(@NonNull BaseResult<List<GameGenreBean>> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(@NonNull String msg) {
                liveData.setValue(new BaseResult(msg).setNum(1));
            }
        });
    }

    public void gameList(String genre_id, String order, String kw, String list_type, int has_hd, int page) {
        Map<String, String> map = new HashMap<>();
        // The list_type key is always "game_list"; the caller's list_type argument is sent under
        // game_type instead.
        map.put("list_type", "game_list");//列表类型
        map.put("game_type", list_type);
        map.put("page", String.valueOf(page));//第几页
        map.put("pagecount", "12");//每页条数
        // Optional filters are added only when non-empty. A null or "" argument leaves its key out
        // of the request.
        if (!TextUtils.isEmpty(genre_id)){
            map.put("genre_id", genre_id);//游戏分类 选择的id
        }
        if (!TextUtils.isEmpty(order)){
            map.put("order", order);//排序字段
        }
        if (!TextUtils.isEmpty(kw)){
            map.put("kw", kw);//搜索关键词
        }
        // An has_hd of 0 leaves the key out; any other value, e.g. 1, is sent as its decimal
        // string.
        if (has_hd != 0){
            map.put("has_hd", String.valueOf(has_hd));//是否有活动
        }
        HttpModule.getInstance().gameList(map, new BaseResultObserver<BaseResult<List<BtGameBean>>>(mContext) {
            @Override
            public void onSucceedListener(@NonNull BaseResult<List<BtGameBean>> result) {
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(@NonNull String msg) {
                liveData.setValue(new BaseResult(msg).setNum(2));
            }
        });
    }
}
