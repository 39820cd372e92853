/*
 * Loads game details, card data through getCard, and account data through usernumget, posting each
 * into the shared LiveData with tags 1, 2 and 3. gameinfo and usernumget accept either identifier,
 * unid or cid, and build the request from whichever is non-empty. When both are empty they return
 * without a request or a posted value, so the observer hears nothing, not even an error.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;
import android.text.TextUtils;

import com.welvivel.jy.bean.AccountBean;
import com.welvivel.jy.bean.CardgetBean;
import com.welvivel.jy.bean.GameDetailsBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class GameDetailsPresenter extends BasePresenter {
    public GameDetailsPresenter(Activity context) {
        super(context);
    }

    public void gameinfo(String unId, String accoutId) {
        Map<String, String> map = new HashMap<>();
        // Both keys may be sent together; for example, unId "5" with an empty accoutId yields a
        // map holding only unid.
        if (!TextUtils.isEmpty(unId)) {
            map.put("unid", unId);
        }
        if (!TextUtils.isEmpty(accoutId)) {
            map.put("cid", accoutId);
        }
        // An empty map means neither identifier was given, so the method returns before any
        // request and posts nothing under tag 1.
        if (map.size() == 0) return;
        HttpModule.getInstance().gameinfo(map, new BaseResultObserver<BaseResult<GameDetailsBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<GameDetailsBean> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(1));
            }
        });
    }

    public void getCard(String cardid) {
        Map<String, String> map = new HashMap<>();
        // Unlike the other two methods, getCard has no empty check: cardid is put and sent
        // whatever its value.
        map.put("cardid", cardid);
        HttpModule.getInstance().getCard(map, new BaseResultObserver<BaseResult<CardgetBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<CardgetBean> result) {
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(2));
            }
        });
    }

    public void usernumget(String unId, String accoutId) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(unId)) {
            map.put("unid", unId);
        }
        if (!TextUtils.isEmpty(accoutId)) {
            map.put("cid", accoutId);
        }
        // The same guard as gameinfo: without unid or cid, no request is made and no tag-3 value
        // appears.
        if (map.size() == 0) return;
        HttpModule.getInstance().usernumget(map, new BaseResultObserver<BaseResult<AccountBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<AccountBean> result) {
                // Tag 3 keeps the account result apart from the game details (1) and card (2)
                // values on the same stream.
                liveData.setValue(result.setNum(3));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(3));
            }
        });
    }
}
