/*
 * Host-supplied permissions, request code and result callbacks for PermissionHelper.
 */
package com.welvivel.jy.utils.permission;

public interface PermissionInterface {
    void requestPermissionsSuccess();
    void requestPermissionsFail();
    int getPermissionsRequestCode();
    String[] getPermissions();
}
