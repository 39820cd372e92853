/*
 * Singleton that resolves the apk download directory under app-specific external files, falling
 * back to internal files when external storage returns null.
 */
package com.welvivel.jy.utils.sdcard;

import com.garrario.library.base.BaseApp;

import java.io.File;

/**
 * 存储目录管理
 */
public class SdCardManager {

    private static final SdCardManager instance = new SdCardManager();

    protected SdCardManager() {
    }

    public static SdCardManager getInstance() {
        return instance;
    }

    /**
     * 安装包下载目录(/sdcard/Android/data/包名/files/apk)，不可用时用内部存储
     */
    public File getDownloadApkDir() {
        File root = BaseApp.instance.getExternalFilesDir(null);
        // Example: with no external storage the result is filesDir/apk.
        File dir = new File(root != null ? root : BaseApp.instance.getFilesDir(), "apk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
