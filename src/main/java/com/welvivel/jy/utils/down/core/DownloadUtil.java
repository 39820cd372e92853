/*
 * Single shared downloader: downloadFile cancels any running call, builds a Retrofit call for the
 * URL, and runs it on a new thread that streams the body to a file through FileUtil. A counting
 * stream wrapper reports whole-percent progress. Every outcome goes through callback, which drops
 * the results of a cancelled call and can post them to the main thread.
 */
package com.welvivel.jy.utils.down.core;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 文件下载：子线程下载并写入文件，进度(百分比, 已下载kb, 总kb)回调给 DownloadListener
 */
public class DownloadUtil {

    private static final DownloadUtil instance = new DownloadUtil();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the most recent call; cancel uses it to stop the running download.
     */
    private Call<ResponseBody> call;

    protected DownloadUtil() {
    }

    public static DownloadUtil getInstance() {
        return instance;
    }

    public void downloadFile(InputParameter parameter, DownloadListener listener) {
        cancel();
        // Retrofit rejects a base URL without a trailing slash, so one is appended; the relative
        // URL is resolved against it.
        Call<ResponseBody> c = new Retrofit.Builder()
                .baseUrl(parameter.getBaseUrl() + "/")
                .build()
                .create(DownloadService.class)
                .downloadWithDynamicUrl(parameter.getRelativeUrl());
        call = c;
        // execute blocks, so the request and the file writing run off the calling thread.
        new Thread(() -> {
            try {
                Response<ResponseBody> response = c.execute();
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    callback(parameter, c, () -> listener.onFailed("下载失败：" + response.code()));
                    return;
                }
                long total = body.contentLength();
                InputStream in = new FilterInputStream(body.byteStream()) {
                    private long loaded;
                    private int lastProgress = -1;

                    @Override
                    public int read(byte[] b, int off, int len) throws IOException {
                        int n = super.read(b, off, len);
                        if (n > 0) {
                            loaded += n;
                            // Example: 512000 of 1024000 bytes gives 50; an unknown length (-1)
                            // always reports 0.
                            int progress = total > 0 ? (int) (loaded * 100 / total) : 0;
                            // Fires only when the whole percent changes, not on every buffer read.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                long kb = loaded / 1024;
                                callback(parameter, c, () -> listener.onProgress(progress, kb, total / 1024));
                            }
                        }
                        return n;
                    }
                };
                File file = FileUtil.writeFile(parameter.getLoadedFilePath(), in);
                if (file == null) {
                    // FileUtil.err is copied now because the Runnable may run later on the main
                    // thread.
                    String err = FileUtil.err;
                    callback(parameter, c, () -> listener.onFailed(err));
                } else {
                    callback(parameter, c, () -> listener.onFinish(file));
                }
            } catch (IOException e) {
                callback(parameter, c, () -> listener.onFailed(e.getMessage()));
            }
        }).start();
    }

    /**
     * 取消当前下载，之后不再回调
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    private void callback(InputParameter parameter, Call<ResponseBody> c, Runnable r) {
        // Checked before posting and again on the main thread, since cancel can land in between.
        if (c.isCanceled()) {
            return;
        }
        if (parameter.isCallbackOnUiThread()) {
            handler.post(() -> {
                if (!c.isCanceled()) {
                    r.run();
                }
            });
        } else {
            r.run();
        }
    }
}
