/*
 * Static helpers over the Android runtime permission API that treat devices below Android M as
 * holding every permission, since those grant permissions at install.
 */
package com.altebex.game.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.garrario.library.utils.ILog;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求权限帮助类
 */

public class PermissionUtil {


    public static boolean hasPermission(Context context, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below M nothing is requested, so no result callback follows.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * Returns the permissions not granted, or null when all are granted or the device is below M;
     * never an empty array.
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionList.add(permission);
                }
            }
            if (deniedPermissionList.size() > 0) {
                return deniedPermissionList.toArray(new String[deniedPermissionList.size()]);
            }
        }
        return null;
    }

    /**
     * 是否显示请求权限回调的提示
     */
    public static boolean isShowPermissionUi(Activity activity, String perm) {
        // On M and above this is the system's rationale flag, which is false both before the first
        // request and after a 'don't ask again' denial; below M it is always true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
            ILog.d("isShowPermissionUi", shouldShowRequestPermissionRationale + "");
            return shouldShowRequestPermissionRationale;
        }
        return true;
    }
}
