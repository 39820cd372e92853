/*
 * Lets callers in this package build download parameters of this package's own type on top of the
 * parent builder.
 */
package com.altebex.game.utils.down.core;

public class InputParameter extends com.welvivel.jy.utils.down.core.InputParameter {

    /**
     * Private, so instances come only from Builder.build.
     */
    private InputParameter(Builder builder) {
        super(builder);
    }

    public static class Builder extends com.welvivel.jy.utils.down.core.InputParameter.Builder {

        public Builder(String baseUrl, String relativeUrl, String loadedFilePath) {
            super(baseUrl, relativeUrl, loadedFilePath);
        }

        /**
         * Overridden only to narrow the return type, so chained calls stay on this Builder and end
         * in this package's build.
         */
        @Override
        public Builder setCallbackOnUiThread(boolean callbackOnUiThread) {
            super.setCallbackOnUiThread(callbackOnUiThread);
            return this;
        }

        @Override
        public InputParameter build() {
            return new InputParameter(this);
        }
    }
}
