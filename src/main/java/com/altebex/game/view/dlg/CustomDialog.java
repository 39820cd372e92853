/*
 * A subclass of the library CustomDialog. It passes the content view, size and gravity unchanged
 * to the parent constructor.
 */
package com.altebex.game.view.dlg;

import android.content.Context;
import android.view.View;

public class CustomDialog extends com.welvivel.jy.view.dlg.CustomDialog {

    public CustomDialog(Context context, View layout, int width, int height, int gravity) {
        super(context, layout, width, height, gravity);
    }
}
