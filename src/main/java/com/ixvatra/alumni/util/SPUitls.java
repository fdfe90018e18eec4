package com.ixvatra.alumni.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for the app. A null context falls back to the application.
 */
public class SPUitls {
    private static final String FILE = "alumni";

    private static SharedPreferences sp(Context context) {
        return (context != null ? context : Constant.Application).getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer)
            editor.putInt(key, (Integer) value);
        else if (value instanceof Boolean)
            editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float)
            editor.putFloat(key, (Float) value);
        else if (value instanceof Long)
            editor.putLong(key, (Long) value);
        else
            editor.putString(key, value == null ? null : value.toString());
        editor.apply();
    }

    public static Object get(Context context, String key, Object def) {
        SharedPreferences sp = sp(context);
        if (def instanceof Integer)
            return sp.getInt(key, (Integer) def);
        if (def instanceof Boolean)
            return sp.getBoolean(key, (Boolean) def);
        if (def instanceof Float)
            return sp.getFloat(key, (Float) def);
        if (def instanceof Long)
            return sp.getLong(key, (Long) def);
        return sp.getString(key, (String) def);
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

    public static void remove(String key) {
        sp(null).edit().remove(key).apply();
    }
}
