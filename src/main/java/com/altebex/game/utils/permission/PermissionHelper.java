/*
 * Runs a runtime permission request described by a PermissionInterface and routes the outcome back
 * to it. requestPermissions asks only for permissions not yet granted. The host must forward its
 * permission result callback to requestPermissionsResult, which calls the success or fail hook.
 * Along the way it keeps a JSON list under the MMKV key 'permission' of permissions denied with no
 * rationale to show, as after a 'don't ask again' choice.
 */
package com.altebex.game.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrario.library.utils.ILog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求帮助类
 */

public class PermissionHelper {
    private Activity mActivity;
    private PermissionInterface mPermissionInterface;

    public PermissionHelper(Activity mActivity, PermissionInterface permissionInterface) {
        this.mActivity = mActivity;
        this.mPermissionInterface = permissionInterface;
    }

    public PermissionHelper(Fragment fragment, PermissionInterface permissionInterface) {
        this.mActivity = fragment.getActivity();
        this.mPermissionInterface = permissionInterface;
    }

    /**
     * 请求权限
     */
    public void requestPermissions() {
        // Null means nothing is missing, or the device is below Android M, where permissions are
        // granted at install; either way success is reported at once without a system dialog.
        String[] deniedPermissions = PermissionUtil.getDeniedPermissions(mActivity, mPermissionInterface.getPermissions());
        if (deniedPermissions != null && deniedPermissions.length > 0) {
            PermissionUtil.requestPermissions(mActivity, deniedPermissions, mPermissionInterface.getPermissionsRequestCode());
        } else {
            mPermissionInterface.requestPermissionsSuccess();
        }
    }


    /**
     * 请求权限结果，对应Activity中onRequestPermissionsResult()方法。
     *
     * @return 是否处理了该请求权限回调
     */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        StringBuffer sb = new StringBuffer();
        sb.append("code:" + requestCode + "\n");
        StringBuffer sb2 = new StringBuffer();
        for (int i = 0; i < permissions.length; i++) {
            sb.append(i + ":" + permissions[i]);
            sb.append("--" + grantResults[i] + "\n");
            sb2.append("showIu:" + PermissionUtil.isShowPermissionUi(mActivity, permissions[i]) + "\n");
        }
        // An absent key makes Gson return null, which is replaced by an empty list.
        String decodeString = MMKV.defaultMMKV().decodeString("permission");
        List<String> list = new Gson().fromJson(decodeString, new TypeToken<List<String>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        // Results for other request codes are left to other handlers, and the stored list is not
        // touched.
        if (requestCode == mPermissionInterface.getPermissionsRequestCode()) {
            boolean isSuccess = true;//是否全部授权
            // Example: CAMERA granted and STORAGE denied with no rationale adds STORAGE to the
            // list, drops CAMERA from it if present, and ends in requestPermissionsFail.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isSuccess = false;//没有完全授权
                    //判断是否不再提示
                    if (!PermissionUtil.isShowPermissionUi(mActivity, permissions[i])) {
                        if (!list.contains(permissions[i])) {//如果没有保存就保存
                            list.add(permissions[i]);
                        }
                    } else {
                        if (list.contains(permissions[i])) {//如果已保存则移除
                            list.remove(permissions[i]);
                        }

                    }

                } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (list.contains(permissions[i])) {//如果包含了，则移除
                        list.remove(permissions[i]);
                    }
                }
            }
            ILog.d("isShowPermissionUi", "完全拒绝:" + new Gson().toJson(list));
            // The whole list is written back on each matching result, so an entry drops out once
            // its permission is granted or a rationale can be shown again.
            MMKV.defaultMMKV().encode("permission", new Gson().toJson(list));
            //如果没有被拒绝的权限则执行后续操作，否则取消操作
            if (isSuccess) {
                mPermissionInterface.requestPermissionsSuccess();
            } else {
                //取消操作
                mPermissionInterface.requestPermissionsFail();
            }
            return true;
        }

        return false;
    }
}
