/*
 * An H5Activity variant that also hands the game id to the JavaScript bridge. newInstance packs
 * the url, title, add-user flag and game id into extras. initView runs the parent setup first,
 * because that setup creates mJsInterface, and only then sets the id on it.
 */
package com.altebex.game.h5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * H5游戏、支付页浏览器
 */
public class BrowserActivity extends H5Activity {

    public static void newInstance(Activity activity, String url) {
        // Opens a plain page: no user parameters, with an empty title and game id.
        newInstance(activity, url, false, "", "");
    }

    /**
     * @param isH5Game 是否H5游戏(链接后拼接登录用户的 uid、token)
     */
    public static void newInstance(Activity activity, String url, boolean isH5Game, String gameName, String gameid) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", gameName);
        intent.putExtra("isAddUser", isH5Game);
        intent.putExtra("gameid", gameid);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mJsInterface.setGameid(getIntent().getStringExtra("gameid"));
    }
}
