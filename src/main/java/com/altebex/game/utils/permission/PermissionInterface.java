package com.altebex.game.utils.permission;

/**
 * 请求权限接口
 */

public interface PermissionInterface {
    /**
     * 获取请求权限的请求码
     */
    int getPermissionsRequestCode();

    /**
     * 需要进行检测的权限数组
     */
    String[] getPermissions();

    /**
     * 请求权限成功的后续操作
     */
    void requestPermissionsSuccess();

    /**
     * 请求权限失败的后续操作
     */
    void requestPermissionsFail();
}
