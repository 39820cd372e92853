/*
 * Thin wrappers around android.util.Log. Calls without a tag use "jy".
 */
package com.garrario.library.utils;

import android.util.Log;

public class ILog {

    private static final String TAG = "jy";

    public static void d(String tag, String msg) {
        // String.valueOf makes a null message log as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
