/*
 * Stand-in for Tencent MMKV: the registry serves it, but its native library does not load on the JVM,
 * so the real artifact stays out. It stores for real, in SharedPreferences of the running Application
 * (the one kept by initialize(Context), else the current one).
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static final String NAME = "mmkv.default";
    private static Context appContext;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Returns the preferences name here, where MMKV returns its root directory.
     */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return NAME;
    }

    /**
     * Falls back to the current Application when initialize was not called, where MMKV throws.
     */
    public static MMKV defaultMMKV() {
        Context context = appContext;
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("MMKV.initialize(Context) not called", e);
            }
        }
        return new MMKV(context.getSharedPreferences(NAME, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return get(key, String.class, defaultValue);
    }

    public boolean decodeBool(String key) {
        return get(key, Boolean.class, false);
    }

    public long decodeLong(String key, long defaultValue) {
        return get(key, Long.class, defaultValue);
    }

    /** a value stored under another type reads as the default, as MMKV does not throw */
    private <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = prefs.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }
}
