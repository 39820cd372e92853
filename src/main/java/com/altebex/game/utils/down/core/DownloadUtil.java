/*
 * Adapts the parent download utility so callers can pass this package's own listener type.
 * downloadFile wraps that listener in the parent's listener type and forwards progress, finish and
 * failure to it unchanged.
 */
package com.altebex.game.utils.down.core;

import java.io.File;

public class DownloadUtil extends com.welvivel.jy.utils.down.core.DownloadUtil {

    /**
     * Built eagerly when the class loads, so getInstance never returns null and always returns
     * this same object.
     */
    private static final DownloadUtil instance = new DownloadUtil();

    public static DownloadUtil getInstance() {
        return instance;
    }

    public void downloadFile(InputParameter parameter, DownloadListener listener) {
        // The anonymous adapter keeps a reference to the caller's listener. Each parent callback
        // is forwarded with the same arguments.
        super.downloadFile(parameter, new com.welvivel.jy.utils.down.core.DownloadListener() {
            @Override
            public void onProgress(int progress, long downloadedLength, long totalLength) {
                listener.onProgress(progress, downloadedLength, totalLength);
            }

            @Override
            public void onFinish(File file) {
                listener.onFinish(file);
            }

            @Override
            public void onFailed(String err) {
                listener.onFailed(err);
            }
        });
    }
}
