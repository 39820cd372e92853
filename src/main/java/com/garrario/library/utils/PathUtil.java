/*
 * Gives the "plugin" folder under the app's external files directory, creating it if needed.
 */
package com.garrario.library.utils;

import com.garrario.library.base.BaseApp;

import java.io.File;

public class PathUtil {

    /**
     * 支付插件安装包存放目录
     */
    public static String getPluginDirectorPath() {
        File dir = new File(BaseApp.instance.getExternalFilesDir(null), "plugin");
        // The result is not checked. An existing folder is left as it is, and the path is returned
        // either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
