/*
 * Application base that, after the parent setup, initializes MMKV storage, the Unicorn SDK with a
 * Glide-based image loader, and TencentHelp; each subclass supplies its server-side app id.
 */
package com.welvivel.jy.base;

import com.garrario.library.base.BaseApp;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.mmkv.MMKV;
import com.welvivel.jy.utils.GlideImageLoaderC;
import com.welvivel.jy.utils.TencentHelp;

public abstract class BaseApplication extends BaseApp {

    public static BaseApplication getInstance() {
        return (BaseApplication) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MMKV must be initialized before any MMKV read, so it runs right after the parent setup.
        MMKV.initialize(this);
        Unicorn.init(this, "", new GlideImageLoaderC(this));
        TencentHelp.init(this);
    }

    /**
     * 应用在服务端的 appid
     */
    public abstract String setAppid();
}
