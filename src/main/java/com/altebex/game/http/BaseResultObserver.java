/*
 * A module-local alias of the parent observer; the constructor only forwards the context and adds
 * no behaviour of its own.
 */
package com.altebex.game.http;

import android.content.Context;

/**
 * 游戏盒的请求回调：与交易模块的 BaseResultObserver 同一套处理
 */
public abstract class BaseResultObserver<T extends BaseResult> extends com.welvivel.jy.http.BaseResultObserver<T> {

    public BaseResultObserver(Context context) {
        super(context);
    }
}
