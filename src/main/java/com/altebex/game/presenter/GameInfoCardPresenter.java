/*
 * Handles a card claim and a game-info fetch through HttpModule, and hands every result to the
 * inherited liveData tagged 1 for the card claim or 2 for game info, so one shared observer can
 * route them. A failure carries the error message in a new BaseResult with the same tag as the
 * matching success.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.altebex.game.bean.GameCardGetSuccessBean;
import com.altebex.game.bean.GameInfoBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.http.BaseResultObserver;
import com.altebex.game.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class GameInfoCardPresenter extends BasePresenter {
    public GameInfoCardPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Claims the card identified by cardId, sent as the "cardid" parameter. Both outcomes arrive
     * with tag 1.
     */
    public void getCard(String cardId) {
        Map<String, String> map = new HashMap<>();
        map.put("cardid", cardId);
        HttpModule.getInstance().getCard(map, new BaseResultObserver<BaseResult<GameCardGetSuccessBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<GameCardGetSuccessBean> result) {
                liveData.setValue(result.setNum(1));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(1));
            }
        });
    }


    /**
     * Unlike GameDetailsPresenter.gameInfo, this fetch is tagged 2 and starts no follow-up
     * request.
     */
    public void gameInfo(String gameId) {
        Map<String, String> map = new HashMap<>();
        map.put("gameid", gameId);
        HttpModule.getInstance().gameinfo(map, new BaseResultObserver<BaseResult<GameInfoBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<GameInfoBean> result) {
                liveData.setValue(result.setNum(2));
            }

            @Override
            public void onErrorListener(String msg) {
                liveData.setValue(new BaseResult<>(msg).setNum(2));
            }
        });
    }
}
