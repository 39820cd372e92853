/*
 * Callback fired when the user cancels the update download.
 */
package com.welvivel.jy.utils.down.dialog;

public interface OnVersionListener {
    void onCancel();
}
