/*
 * Untitled dialog with a transparent window background whose content view, width, height and
 * gravity come straight from the constructor arguments.
 */
package com.welvivel.jy.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义内容、宽高和位置的对话框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View layout, int width, int height, int gravity) {
        super(context);
        // Window features must be requested before setContentView, so this order cannot change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        Window window = getWindow();
        // Transparent so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        window.setAttributes(params);
    }
}
