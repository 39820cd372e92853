/*
 * Keeps the install channel and a persisted tgid in app preferences, and signs request parameters.
 * The channel is read from the APK's assets file "channel". getTgid falls back to that channel
 * until setTgid stores a value, and initTgid resets the stored tgid to it. getSignKey builds a
 * sorted key=value string, appends a fixed key, and returns its MD5 digest as hex.
 */
package com.garrario.library.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 渠道号与推广号(tgid)：tgid 跨次启动保存，登录后由服务端下发，退出登录时恢复为渠道号
 */
public class IdUtils {

    private static final String DEFAULT_CHANNEL = "1";
    private static final String SIGN_KEY = "garrario_jy_sign";
    private static final String SP_NAME = "id_utils";
    private static final String KEY_TGID = "tgid";

    /**
     * Looked up on every call through BaseApp.instance, so these methods need the Application to
     * have been created first.
     */
    private static SharedPreferences sp() {
        return BaseApp.instance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 安装包自带的基础渠道号(assets/channel)，没有时为默认渠道
     */
    public static String getChannelFromApk() {
        // try-with-resources closes the asset stream on every path.
        try (java.io.InputStream in = BaseApp.instance.getAssets().open("channel")) {
            String channel = new String(in.readAllBytes(), "UTF-8").trim();
            // Surrounding whitespace is trimmed. An asset that is empty or only whitespace falls
            // back to the default channel.
            return TextUtils.isEmpty(channel) ? DEFAULT_CHANNEL : channel;
        } catch (Exception e) {
            return DEFAULT_CHANNEL;
        }
    }

    public static String getTgid() {
        // The asset is read on every call to supply the default, even when a tgid is already
        // stored.
        return sp().getString(KEY_TGID, getChannelFromApk());
    }

    public static void setTgid(String tgid) {
        // Null or empty values are ignored, so the previously stored tgid stays in place.
        if (TextUtils.isEmpty(tgid)) {
            return;
        }
        sp().edit().putString(KEY_TGID, tgid).apply();
    }

    public static void initTgid() {
        // Overwrites any stored tgid with the APK channel, so getTgid returns the channel
        // afterwards.
        sp().edit().putString(KEY_TGID, getChannelFromApk()).apply();
    }

    /**
     * 按参数名排序后拼接 key=value&...，再接上密钥取 md5
     */
    public static String getSignKey(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        // A TreeMap copy orders the keys by natural string order, so the result does not depend on
        // the caller's map order.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // Skipping "sign" lets a map that already carries a signature be signed again with the
            // same result.
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            // Null values become empty, so a pair such as a=null is written as "a=".
            builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue()).append('&');
        }
        // The key is appended right after the last '&'. For {b=2, a=1} the hashed text is
        // "a=1&b=2&" followed by the key.
        builder.append(SIGN_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes("UTF-8"));
            // BigInteger(1, …) treats the digest as positive. %032x pads with leading zeros, so
            // the result is always 32 lowercase hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, an empty string is returned instead of an exception.
            return "";
        }
    }
}
