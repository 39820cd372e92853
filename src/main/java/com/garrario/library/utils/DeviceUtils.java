/*
 * Reads device identifiers, and returns "unknown" when a value cannot be obtained. getUniqueId
 * creates a random UUID once and stores it in the "device_utils" preferences, so later calls
 * return the same value.
 */
package com.garrario.library.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

public class DeviceUtils {

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty Android ID is reported as "unknown".
        return TextUtils.isEmpty(id) ? "unknown" : id;
    }

    public static String getMacAddress(Context context) {
        try {
            // Uses the first network interface that reports a non-empty hardware address.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two uppercase hex digits and a colon. For bytes 0x0A and
                    // 0x1B the text is "0A:1B:".
                    builder.append(String.format("%02X:", b));
                }
                // Removes the trailing colon, so "0A:1B:" becomes "0A:1B".
                return builder.substring(0, builder.length() - 1);
            }
        } catch (Exception ignored) {
        }
        // Reached when no interface has an address or the lookup throws.
        return "unknown";
    }

    /**
     * 安装后首次生成并保存的设备唯一标识
     */
    public static String getUniqueId(Context context) {
        android.content.SharedPreferences sp = context.getSharedPreferences("device_utils", Context.MODE_PRIVATE);
        String id = sp.getString("unique_id", null);
        if (id == null) {
            // Only on the first call, when nothing is stored. apply writes asynchronously, and
            // later calls read the stored value.
            id = UUID.randomUUID().toString();
            sp.edit().putString("unique_id", id).apply();
        }
        return id;
    }
}
