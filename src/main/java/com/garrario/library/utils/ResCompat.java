/*
 * Reads resources, colours, strings and the app label through the Application context held in
 * BaseApp.instance.
 */
package com.garrario.library.utils;

import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import com.garrario.library.base.BaseApp;

public class ResCompat {

    public static Resources getResources() {
        return BaseApp.instance.getResources();
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(BaseApp.instance, colorId);
    }

    public static String getString(int stringId) {
        return getResources().getString(stringId);
    }

    public static String getAppName() {
        // Loads the label from the application info through the package manager.
        return BaseApp.instance.getApplicationInfo().loadLabel(BaseApp.instance.getPackageManager()).toString();
    }
}
