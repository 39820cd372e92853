/*
 * Callbacks that report a download's progress, the finished file, or a failure message.
 */
package com.welvivel.jy.utils.down.core;

import java.io.File;

public interface DownloadListener {
    void onProgress(int progress, long downloadedLength, long totalLength);

    void onFinish(File file);

    void onFailed(String err);
}
