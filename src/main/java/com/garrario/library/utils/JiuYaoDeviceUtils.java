/*
 * Device identifiers for requests. The IMEI is always reported as "unknown", the unique id comes
 * from DeviceUtils, and the device sign is an MD5 of the Android ID and that unique id.
 */
package com.garrario.library.utils;

import android.content.Context;

public class JiuYaoDeviceUtils {

    /**
     * 普通应用无法读取 IMEI(Android 10 起)
     */
    public static String getDeviceIMEI(Context context) {
        return "unknown";
    }

    public static String getUniqueId(Context context) {
        return DeviceUtils.getUniqueId(context);
    }

    public static String getDeviceSign(Context context) {
        // Android ID followed directly by the stored UUID. The sign stays the same while both
        // parts are unchanged.
        String source = DeviceUtils.getAndroidID(context) + DeviceUtils.getUniqueId(context);
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            // Formatted as 32 zero-padded lowercase hex characters. An empty string is returned if
            // hashing fails.
            return String.format("%032x", new java.math.BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }
}
