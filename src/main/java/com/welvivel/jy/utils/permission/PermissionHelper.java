/*
 * Runs a runtime permission request for an activity or fragment host and reports the outcome
 * through PermissionInterface. requestPermissions asks only for permissions not yet granted. The
 * host must forward its permission result to requestPermissionsResult, which calls the success or
 * fail callback. Each matching result also updates a JSON list, stored in MMKV under "permission",
 * of permissions the user denied while the system no longer offers a rationale.
 */
package com.welvivel.jy.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrario.library.utils.ILog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    private Activity mActivity;
    private PermissionInterface mPermissionInterface;

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        this.mActivity = activity;
        this.mPermissionInterface = permissionInterface;
    }


    public PermissionHelper(Fragment fragment, PermissionInterface permissionInterface) {
        // getActivity is read once here, so the fragment must already be attached or mActivity
        // stays null.
        this.mActivity = fragment.getActivity();
        this.mPermissionInterface = permissionInterface;
    }

    /**
     * 申请尚未授予的权限，全部已授予时直接回调成功
     */
    public void requestPermissions() {
        String[] permissions = PermissionUtil.getDeniedPermissions(mActivity, mPermissionInterface.getPermissions());
        // A null or empty array means every permission is granted or the device is below M, so
        // success is reported without a system dialog.
        if (permissions != null && permissions.length > 0) {
            PermissionUtil.requestPermissions(mActivity, permissions, mPermissionInterface.getPermissionsRequestCode());
        } else {
            mPermissionInterface.requestPermissionsSuccess();
        }
    }


    /**
     * Returns true when requestCode is this helper's code, and false otherwise so the host can
     * route the result elsewhere.
     */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("code:" + requestCode + "\n");
        StringBuffer showStringBuffer = new StringBuffer();

        for (int i = 0; i < permissions.length; i++) {

            stringBuffer.append(i + ":" + permissions[i]);
            stringBuffer.append("--" + grantResults[i] + "\n");

            showStringBuffer.append("showIu:"+ PermissionUtil.isShowPermissionUi(mActivity,permissions[i]) + "\n");
        }
        String value = MMKV.defaultMMKV().decodeString("permission");
        List<String> reject = new Gson().fromJson(value, new TypeToken<List<String>>() {
        }.getType());
        // A missing stored value parses to null, which starts an empty list.
        if (reject == null){
            reject = new ArrayList<>();
        }

        if (requestCode == mPermissionInterface.getPermissionsRequestCode()) {

            boolean isSuccess = true;
            for (int i = 0; i < permissions.length; i++) {
                // A denial without rationale is added to the list once; a denial with rationale,
                // or a grant, removes it. Example: CAMERA granted and LOCATION denied with no
                // rationale leaves LOCATION listed and calls requestPermissionsFail.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (!PermissionUtil.isShowPermissionUi(mActivity,permissions[i])){
                        if (!reject.contains(permissions[i])){
                            reject.add(permissions[i]);
                        }
                    }else {
                        if (reject.contains(permissions[i])){
                            reject.remove(permissions[i]);
                        }
                    }
                    isSuccess = false;
                }else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (reject.contains(permissions[i])){
                        reject.remove(permissions[i]);
                    }
                }
            }




            ILog.d("isShowPermissionUi","完全拒绝:"+new Gson().toJson(reject));
            // The list is written back on every matching result, even when unchanged.
            MMKV.defaultMMKV().encode("permission",new Gson().toJson(reject));

            if (isSuccess) {
                mPermissionInterface.requestPermissionsSuccess();
            } else {
                mPermissionInterface.requestPermissionsFail();
            }
            return true;
        } else {
            return false;
        }
    }
}
