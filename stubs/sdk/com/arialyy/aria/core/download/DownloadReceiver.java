/*
 * Stand-in for Aria's DownloadReceiver (see com.arialyy.aria.core.Aria): what Aria.download(obj) returns.
 */
package com.arialyy.aria.core.download;

import android.content.Context;

import java.util.List;

public class DownloadReceiver {
    private final Object target;

    public DownloadReceiver(Object target) {
        this.target = target;
        if (target instanceof Context) DownloadQueue.attach((Context) target);
    }

    /** loads target's class (or a superclass) name + "$$DownloadListenerProxy" and hands it the task events */
    public void register() {
        DownloadQueue.register(target);
    }

    public void unRegister() {
        DownloadQueue.unRegister(target);
    }

    public HttpBuilderTarget load(String url) {
        return new HttpBuilderTarget(url);
    }

    public HttpNormalTarget load(long taskId) {
        return new HttpNormalTarget(taskId);
    }

    public List<DownloadEntity> getTaskList() {
        return DownloadQueue.list();
    }

    public DownloadEntity getFirstDownloadEntity(String url) {
        return DownloadQueue.find(url);
    }

    public static class HttpBuilderTarget {
        private final String url;
        private String filePath;
        private String extendField;

        HttpBuilderTarget(String url) {
            this.url = url;
        }

        public HttpBuilderTarget setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public HttpBuilderTarget setExtendField(String str) {
            this.extendField = str;
            return this;
        }

        /** starts the download (a task with the same url is reused and restarted); returns the task id */
        public long create() {
            return DownloadQueue.create(url, filePath, extendField);
        }
    }

    public static class HttpNormalTarget {
        private final long id;

        HttpNormalTarget(long id) {
            this.id = id;
        }

        public void stop() {
            DownloadQueue.stop(id);
        }

        public void resume() {
            DownloadQueue.resume(id);
        }

        public void cancel(boolean removeFile) {
            DownloadQueue.cancel(id, removeFile);
        }
    }
}
