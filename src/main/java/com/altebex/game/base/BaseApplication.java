/*
 * Extends the shared application. getInstance casts the parent's static instance to this class.
 * onCreate runs the parent setup and then starts GeTui push with its push service and intent
 * service. setAppid supplies the build's APP_ID.
 */
package com.altebex.game.base;

import com.altebex.game.BuildConfig;
import com.altebex.game.push.GeTuiIntentService;
import com.altebex.game.push.GeTuiPushService;
import com.igexin.sdk.PushManager;

/**
 * 整个应用的 Application：游戏盒、交易模块和公共库共用这一个对象
 */
public class BaseApplication extends com.welvivel.jy.base.BaseApplication {

    public static BaseApplication getInstance() {
        return (BaseApplication) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //个推
        PushManager.getInstance().initialize(this, GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(this, GeTuiIntentService.class);
    }

    @Override
    public String setAppid() {
        return BuildConfig.APP_ID;
    }
}
