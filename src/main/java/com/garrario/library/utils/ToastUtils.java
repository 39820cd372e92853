/*
 * Shows short toasts with the Application context, so any caller can use it without an Activity.
 */
package com.garrario.library.utils;

import android.widget.Toast;

import com.garrario.library.base.BaseApp;

public class ToastUtils {

    public static void show(CharSequence msg) {
        Toast.makeText(BaseApp.instance, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int stringId) {
        // Resolves the string resource through ResCompat first, then uses the text overload.
        show(ResCompat.getString(stringId));
    }
}
