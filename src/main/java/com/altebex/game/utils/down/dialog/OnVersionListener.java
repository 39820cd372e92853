/*
 * Callback the helper invokes when the user cancels an update download.
 */
package com.altebex.game.utils.down.dialog;

public interface OnVersionListener {
    void onCancel();
}
