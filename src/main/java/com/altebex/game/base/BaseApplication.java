package com.altebex.game.base;

import com.altebex.game.BuildConfig;

/**
 * 整个应用的 Application：游戏盒、交易模块和公共库共用这一个对象
 */
public class BaseApplication extends com.welvivel.jy.base.BaseApplication {

    public static BaseApplication getInstance() {
        return (BaseApplication) instance;
    }

    @Override
    public String setAppid() {
        return BuildConfig.APP_ID;
    }
}
