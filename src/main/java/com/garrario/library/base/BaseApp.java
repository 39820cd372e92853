/*
 * Publishes the running Application in a static field, which stays null until onCreate runs.
 */
package com.garrario.library.base;

import android.app.Application;

/**
 * 三个包共用的 Application：instance 即当前运行的 Application
 */
public class BaseApp extends Application {

    public static BaseApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
