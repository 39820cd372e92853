/*
 * Identifies two device vendors, one by case-insensitive manufacturer name and one by a substring
 * of Build.DISPLAY; isNeedSetStatusBar is true when either matches.
 */
package com.welvivel.jy.utils;

import android.os.Build;
import android.text.TextUtils;

public class OsUtil {

    public static boolean isMIUI() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlyme() {
        return !TextUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /**
     * 小米、魅族用各自的接口设置状态栏字体颜色
     */
    public static boolean isNeedSetStatusBar() {
        return isMIUI() || isFlyme();
    }
}
