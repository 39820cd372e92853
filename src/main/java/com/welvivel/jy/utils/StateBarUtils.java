/*
 * Sets up the status bar. initStateBar makes the bar transparent and app-drawn, then asks for dark
 * text and icons. The icon mode is routed by OsUtil: a vendor path (MIUI extra flags or the Flyme
 * helper) when OsUtil.isNeedSetStatusBar is true, otherwise the standard View flag.
 */
package com.welvivel.jy.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StateBarUtils {
    public static void initStateBar(Activity activity) {

        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // this flag is added first; the colour itself is set only on API 21 and above.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setStatusBarFontIconMode(activity, true);

    }

    /**
     * A lightStatusBar value of true means dark text and icons over a light bar.
     */
    public static void setStatusBarFontIconMode(Activity activity, boolean lightStatusBar) {
        if (OsUtil.isNeedSetStatusBar()) {
            setStatusBarFontIconDark(activity, lightStatusBar);
        } else {
            setStatusBarDarkMode(activity, lightStatusBar);
        }
    }

    public static void setImmersive(Activity activity, boolean flag) {
        // A translucent status bar lets the content draw underneath it before the icon mode is
        // applied.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setStatusBarFontIconMode(activity, flag);
    }

    /**
     * The MIUI and Flyme checks are separate ifs, so a device that matches both runs both. MIUI
     * below API 23 uses reflection; from API 23 on it uses the standard flag.
     */
    private static void setStatusBarFontIconDark(Activity activity, boolean lightStatusBar) {
        //判断设备是否为小米
        if (OsUtil.isMIUI()) {
            //Android 6.0 以下使用 MIUI 自己的接口
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                setStatusBarDarkModeMi(activity, lightStatusBar);
            } else {
                setStatusBarDarkMode(activity, lightStatusBar);
            }
        }

        //判断设备是否为魅族
        if (OsUtil.isFlyme()) {
            StatusbarColorMzUtils.setStatusBarDarkIcon(activity, true);
        }

    }

    //修改 miui 状态栏的字体图标为暗色
    private static void setStatusBarDarkModeMi(Activity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            // Reads the flag value from MIUI's class. setExtraFlags(value, mask) uses that flag as
            // the mask, so only that bit is set or cleared. On other systems the lookup throws,
            // and the exception is caught and logged with no change made.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 修改状态栏的字体图标为暗色
    private static void setStatusBarDarkMode(Activity activity, boolean darkmode) {
        Window window = activity.getWindow();
        if (darkmode) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //修改字体颜色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // Clears only the light-status-bar bit and keeps the others; for example,
            // 0x2000|0x0400 becomes 0x0400.
            int flag = window.getDecorView().getSystemUiVisibility();
            flag = flag & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.getDecorView().setSystemUiVisibility(flag);//恢复字体颜色
        }
    }
}
