/*
 * Download details for a new APK: its MD5, size and address.
 */
package com.altebex.game.utils.down.dialog.bean;

public class VersionData {
    public String apk_filemd5;
    public long apk_filesize;
    public String apk_httpurl;
}
