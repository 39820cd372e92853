/*
 * Callbacks a download reports through: progress with byte counts, then the finished file or an
 * error message.
 */
package com.altebex.game.utils.down.core;

import java.io.File;

public interface DownloadListener {

    /**
     * 下载成功之后的文件
     */
    void onFinish(File file);

    /**
     * 下载进度
     */
    void onProgress(int progress, long downloadedLength, long totalLength);

    /**
     * 下载异常
     */
    void onFailed(String errMsg);
}
