/*
 * Toggles a vendor-specific dark status-bar icon flag through reflection on
 * WindowManager.LayoutParams, then reapplies the attributes; on devices lacking those fields the
 * exception is swallowed and nothing changes.
 */
package com.welvivel.jy.utils;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 魅族状态栏字体颜色
 */
public class StatusbarColorMzUtils {

    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the single flag bit is set or cleared; other bits in meizuFlags stay as they
            // were.
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            activity.getWindow().setAttributes(lp);
        } catch (Exception ignored) {
        }
    }
}
