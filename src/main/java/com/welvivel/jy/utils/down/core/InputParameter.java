/*
 * Immutable download settings built through the nested Builder: the base and relative URLs, the
 * target file path, and whether callbacks are posted to the main thread.
 */
package com.welvivel.jy.utils.down.core;

/**
 * 下载参数：地址 = baseUrl + relativeUrl，保存到 loadedFilePath
 */
public class InputParameter {
    private final String baseUrl;
    private final String relativeUrl;
    private final String loadedFilePath;
    private final boolean callbackOnUiThread;

    /**
     * Protected, so instances come from Builder.build or a subclass; the values are copied, so
     * later builder changes do not affect a built instance.
     */
    protected InputParameter(Builder builder) {
        baseUrl = builder.baseUrl;
        relativeUrl = builder.relativeUrl;
        loadedFilePath = builder.loadedFilePath;
        callbackOnUiThread = builder.callbackOnUiThread;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public String getLoadedFilePath() {
        return loadedFilePath;
    }

    public boolean isCallbackOnUiThread() {
        return callbackOnUiThread;
    }

    public static class Builder {
        private final String baseUrl;
        private final String relativeUrl;
        private final String loadedFilePath;
        /**
         * Defaults to false, so callbacks run on the download thread unless this is set.
         */
        private boolean callbackOnUiThread;

        public Builder(String baseUrl, String relativeUrl, String loadedFilePath) {
            this.baseUrl = baseUrl;
            this.relativeUrl = relativeUrl;
            this.loadedFilePath = loadedFilePath;
        }

        /**
         * 是否在主线程回调
         */
        public Builder setCallbackOnUiThread(boolean callbackOnUiThread) {
            this.callbackOnUiThread = callbackOnUiThread;
            // Returns this so calls can chain before build.
            return this;
        }

        public InputParameter build() {
            return new InputParameter(this);
        }
    }
}
