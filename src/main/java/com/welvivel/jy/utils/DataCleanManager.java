/*
 * Empties the app's internal and external cache directories, deleting nested files depth-first
 * while leaving both cache directories in place.
 */
package com.welvivel.jy.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存清理
 */
public class DataCleanManager {

    /**
     * 清除应用内部和外部缓存目录(/data/data/包名/cache, /sdcard/Android/data/包名/cache)
     */
    public static void clearIntExtCache(Context context) {
        deleteFiles(context.getCacheDir());
        deleteFiles(context.getExternalCacheDir());
    }

    private static void deleteFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Contents go first because a directory with entries cannot be deleted; failed
                // deletes are ignored.
                deleteFiles(file);
            }
            file.delete();
        }
    }
}
