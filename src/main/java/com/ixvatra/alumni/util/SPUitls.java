/*
 * Reads and writes typed values in one private preferences file named by FILE, through static
 * helpers. Each call resolves the file again through sp, so there is no cached state and no setup
 * step. Writes use apply, so they reach memory at once and disk in the background. Getters without
 * a default fall back to "", 0 or false.
 */
package com.ixvatra.alumni.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for the app. A null context falls back to the application.
 */
public class SPUitls {
    private static final String FILE = "alumni";

    /**
     * A non-null context is used as given; a null context falls back to Constant.Application.
     * Either way the same file, in private mode, is returned.
     */
    private static SharedPreferences sp(Context context) {
        return (context != null ? context : Constant.Application).getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * put and get are aliases for putString and getString, so values written by either pair can be
     * read by the other.
     */
    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static String get(Context context, String key, String def) {
        return getString(context, key, def);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void putFloat(Context context, String key, float value) {
        sp(context).edit().putFloat(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    /**
     * A missing key gives the empty string here, so callers cannot tell a missing key from a
     * stored "".
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static float getFloat(Context context, String key, float def) {
        return sp(context).getFloat(key, def);
    }

    public static long getLong(Context context, String key, long def) {
        return sp(context).getLong(key, def);
    }

    /**
     * There is no context parameter, so removal always goes through the application fallback in
     * sp.
     */
    public static void remove(String key) {
        sp(null).edit().remove(key).apply();
    }
}
