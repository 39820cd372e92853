/*
 * Configures the status bar to draw a transparent background and switches its text and icons
 * between dark and light. setStatusBarFontIconMode picks the route. When
 * OsUtil.isNeedSetStatusBar() is true, it takes the vendor path: the MIUI reflection flag below
 * API 23, the standard light-status-bar flag from API 23 on, and the Flyme helper. Otherwise it
 * applies the standard system UI visibility flag directly. initStateBar requests dark icons, while
 * setImmersive first adds the translucent-status flag and then applies the caller's choice.
 */
package com.altebex.game.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StateBarUtils {

    /**
     * 初始化 沉浸式
     *
     * @param activity
     */
    public static void initStateBar(Activity activity) {
        //绘制系统栏背景
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        //true 为黑色字体颜色
        setStatusBarFontIconMode(activity, true);
    }



    public static void setStatusBarFontIconMode(Activity activity, boolean isFontColorDark) {
        if (OsUtil.isNeedSetStatusBar()) {
            setStatusBarFontIconDark(activity, isFontColorDark);
        } else {
            setStatusBarDarkMode(activity, isFontColorDark);
        }

    }



    public static void setImmersive(Activity activity,boolean isFontColorDark) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setStatusBarFontIconMode(activity, isFontColorDark);
    }



    /**
     * 状态栏查色模式
     *
     * @param activity
     * @param isFontColorDark true 为黑色字体颜色  false 白色
     */

    private static void setStatusBarFontIconDark(Activity activity, boolean isFontColorDark) {
        if (OsUtil.isMIUI()) {
            // Below API 23 only the MIUI extra flag can darken the icons; from 23 on, the standard
            // light-status-bar flag is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                setStatusBarDarkModeMi(activity, isFontColorDark);
            } else {
                //6.0 以上原生是 白色字体
                setStatusBarDarkMode(activity, isFontColorDark);
            }

        }

        if (OsUtil.isFlyme()) {
            StatusbarColorMzUtils.setStatusBarDarkIcon(activity, true);
        }

    }

    /**
     * 设置状态栏字体图标为深色
     *
     * @param activity       需要设置的activity
     * @param isFontColorDark 是否把状态栏字体及图标颜色设置为深色
     */
    private static void setStatusBarDarkModeMi(Activity activity, boolean isFontColorDark) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            // On ROMs without this class, the lookup throws; the exception is caught and printed,
            // and the window is left unchanged.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            // In setExtraFlags(value, mask), the mask limits the change to the dark-mode bit:
            // passing the flag as the value sets that bit, and passing 0 clears it.
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            //只需要切换或取  darkModeFlag 即可
            extraFlagField.invoke(activity.getWindow(), isFontColorDark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void setStatusBarDarkMode(Activity activity, boolean isFontColorDark) {

        Window window = activity.getWindow();
        if (isFontColorDark) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // This replaces the whole visibility value with only the light-status-bar flag.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // ANDing with the complement clears only the light-status-bar bit and keeps every
            // other visibility flag.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));

        }


    }


}
