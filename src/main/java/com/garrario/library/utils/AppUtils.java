/*
 * Static helpers for package and version lookup, checking and launching other apps, the clipboard,
 * the foreground activity, and starting an APK install. Methods without a Context parameter use
 * BaseApp.instance, so they need the Application to be created. The user-facing toasts go through
 * ToastUtils.
 */
package com.garrario.library.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.garrario.library.base.BaseApp;

import java.io.File;
import java.util.List;

public class AppUtils {

    /**
     * An immutable snapshot of package name, version name and version code.
     */
    public static class AppInfo {
        private final String packageName;
        private final String versionName;
        private final int versionCode;

        AppInfo(String packageName, String versionName, int versionCode) {
            this.packageName = packageName;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }

    public static AppInfo getAppInfo(Context context) {
        try {
            // Flags 0 asks only for basic package info, which is enough for the name and version
            // fields.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new AppInfo(info.packageName, info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the result falls back to the context package name, an
            // empty version name and version code 0.
            return new AppInfo(context.getPackageName(), "", 0);
        }
    }

    public static int getAppVersionCode(Context context) {
        return getAppInfo(context).getVersionCode();
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // Any exception, not only not-found, is reported as not installed.
            BaseApp.instance.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A null launch intent means the package is missing or has no launcher entry. The user
        // sees a toast and nothing is started.
        if (intent == null) {
            ToastUtils.show("应用未安装");
            return;
        }
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void putTextIntoClip(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the copied content is the given string.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.show("复制成功");
    }

    public static boolean isForeground(Activity activity, String className) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top running task is requested, and its top activity's class name is compared
        // with className.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName top = tasks.get(0).topActivity;
            return top != null && className.equals(top.getClassName());
        }
        // When no task information is returned, the activity counts as foreground while it is not
        // finishing.
        return !activity.isFinishing();
    }

    public static void installApp(File file) {
        // Uses the Application context, which is why install adds FLAG_ACTIVITY_NEW_TASK.
        install(BaseApp.instance, file);
    }

    public static void install(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N a content URI is used. The authority is the package name plus
            // ".fileprovider" and must match a FileProvider declared in the manifest, otherwise
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Lets the package installer read the content URI it receives.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
