/*
 * Static wrappers over Aria downloads: register the caller for events, list or look up tasks,
 * create one task per game apk, then stop, resume or cancel it by task id.
 */
package com.altebex.game.download;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 游戏下载（Aria）：任务事件回调到页面的 $$DownloadListenerProxy
 */
public class DownHelp {

    public static void registerAria(Context context) {
        // Must run before task events can reach the caller; pair it with unRegister on the same
        // object.
        Aria.download(context).register();
    }

    public static void unRegister(Context context) {
        Aria.download(context).unRegister();
    }

    public static List<DownloadEntity> getTaskList(Context context) {
        List<DownloadEntity> list = Aria.download(context).getTaskList();
        // A null from Aria becomes a new empty list, so callers can iterate without checking.
        return list == null ? new ArrayList<>() : list;
    }

    public static DownloadEntity getTadkForUrl(Context context, String url) {
        // An empty or null url returns null without asking Aria.
        if (TextUtils.isEmpty(url)) return null;
        return Aria.download(context).getFirstDownloadEntity(url);
    }

    /**
     * 下载到应用的下载目录，文件名为游戏名.apk
     *
     * @param extend 扩展信息 DownloadExtendBean 的 json
     */
    public static void startDownload(Context context, String url, String name, String extend) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable, so fall back to a
        // Download folder under internal files.
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        // Backslash, slash, colon, star, question mark, quote, angle brackets, pipe and whitespace
        // become underscores, so "My Game: 2" yields My_Game__2.apk; an empty name uses the url's
        // hash code instead, which may be negative.
        String fileName = (TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name.replaceAll("[\\\\/:*?\"<>|\\s]", "_")) + ".apk";
        Aria.download(context).load(url).setFilePath(new File(dir, fileName).getPath()).setExtendField(extend).create();
    }

    public static void stopDownload(Context context, long taskId) {
        Aria.download(context).load(taskId).stop();
    }

    public static void resumeDownload(Context context, long taskId) {
        Aria.download(context).load(taskId).resume();
    }

    public static void cancel(Context context, long taskId, boolean removeFile) {
        // removeFile decides whether the downloaded file is deleted along with the task.
        Aria.download(context).load(taskId).cancel(removeFile);
    }
}
