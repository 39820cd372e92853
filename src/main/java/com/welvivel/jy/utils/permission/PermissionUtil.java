/*
 * Static helpers for Android runtime permissions that treat devices below API 23 (M) as having
 * every permission granted at install.
 */
package com.welvivel.jy.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.garrario.library.utils.ILog;

import java.util.ArrayList;

public class PermissionUtil {


    public PermissionUtil() {

    }

    public static boolean hasPermission(Context context, String permission){
        // Below M, permissions are granted at install, so this always returns true there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return true;
        }else {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static void requestPermissions(Activity context, String[]permission, int requestCode){
        // Below M nothing is requested, so no result callback follows.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(context, permission, requestCode);
        }
    }

    /**
     * Returns null, not an empty array, when nothing is denied or the device is below M; callers
     * must check for null.
     */
    public static String[] getDeniedPermissions(Context context, String[] permissions){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> deniedPermissions = new ArrayList();
            int count = permissions.length;

            for(int index = 0; index < count; ++index) {
                String value = permissions[index];
                int permissionResult = context.checkSelfPermission(value);
                if(permissionResult != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(value);
                }
            }

            if(deniedPermissions.size() > 0) {
                return deniedPermissions.toArray(new String[deniedPermissions.size()]);
            }
        }

        return null;
    }

    /**
     * Returns whether the system would show a rationale; below M this is always true, so
     * PermissionHelper never lists a permission there.
     */
    public static boolean isShowPermissionUi(Activity activity, String permission){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean permissionResult = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            ILog.d("isShowPermissionUi",permissionResult + "");
            return permissionResult;
        }

        return true;
    }
}
