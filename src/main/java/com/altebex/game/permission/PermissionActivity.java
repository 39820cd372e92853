/*
 * Runs a runtime-permission request inside a short-lived activity and reports the outcome to a
 * callback. request answers at once when nothing is denied. Otherwise it stores the permissions,
 * tip flag and callback in static fields and starts this activity, whose onCreate has
 * PermissionHelper ask for them. Both the success path and the fail path end in over, which clears
 * the stored callback, closes the page without animation and then calls the callback.
 */
package com.altebex.game.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garrario.library.utils.ToastUtils;
import com.altebex.game.utils.permission.PermissionHelper;
import com.altebex.game.utils.permission.PermissionInterface;
import com.altebex.game.utils.permission.PermissionUtil;

/**
 * 透明页面：申请权限，结果交给 PermissionCallback 后关闭
 */
public class PermissionActivity extends AppCompatActivity implements PermissionInterface {
    /**
     * These values reach the started activity through static fields rather than Intent extras, and
     * each request call replaces the earlier values.
     */
    private static String[] sPermissions;
    private static boolean sShowTip;
    private static PermissionCallback sCallback;
    private PermissionHelper helper;

    /**
     * @param showTip 被拒绝时提示去设置中开启
     */
    public static void request(Context context, String[] permissions, boolean showTip, PermissionCallback callback) {
        // A null result means no permission is denied, so the callback gets granted true at once
        // and the page is never opened.
        if (PermissionUtil.getDeniedPermissions(context, permissions) == null) {
            callback.over(true, false);
            return;
        }
        sPermissions = permissions;
        sShowTip = showTip;
        sCallback = callback;
        Intent intent = new Intent(context, PermissionActivity.class);
        // Starting an activity from a context that is not an Activity requires a new task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No request is pending, for example because the result was already delivered, so the page
        // closes without asking.
        if (sCallback == null) {
            finish();
            return;
        }
        helper = new PermissionHelper(this, this);
        helper.requestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result on to the helper.
        helper.requestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public int getPermissionsRequestCode() {
        return 1024;
    }

    @Override
    public String[] getPermissions() {
        return sPermissions;
    }

    @Override
    public void requestPermissionsSuccess() {
        over(true, false);
    }

    @Override
    public void requestPermissionsFail() {
        // Becomes true if any denied permission returns false from isShowPermissionUi; for
        // example, with one denied permission of each kind, it still ends up true.
        boolean neverAsk = false;
        String[] denied = PermissionUtil.getDeniedPermissions(this, sPermissions);
        if (denied != null) {
            for (String permission : denied) {
                if (!PermissionUtil.isShowPermissionUi(this, permission)) neverAsk = true;
            }
        }
        // The toast appears only when the caller asked for a tip, and its text depends on
        // neverAsk.
        if (sShowTip) ToastUtils.show(neverAsk ? "请在系统设置中开启相关权限" : "未获得相关权限");
        over(false, neverAsk);
    }

    private void over(boolean granted, boolean neverAsk) {
        PermissionCallback callback = sCallback;
        // The field is cleared before calling back, so a later over call or a recreated page finds
        // null and cannot deliver a second time.
        sCallback = null;
        finish();
        overridePendingTransition(0, 0);
        // Runs after finish, so the callback fires while the page is already closing.
        if (callback != null) callback.over(granted, neverAsk);
    }

    public interface PermissionCallback {
        /**
         * @param granted  全部授权
         * @param neverAsk 有权限被拒绝且不再询问
         */
        void over(boolean granted, boolean neverAsk);
    }
}
