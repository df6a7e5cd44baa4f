/*
 * Key-value helpers over one SharedPreferences file named "basedata". Absent keys return fixed
 * defaults: "", false, 0 and 0L. The handle is created on first use and reused for every later
 * call.
 */
package com.elreto.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

//缓存的工具类
public class BaseCacheUtil {
    private static final String SP_NAME = "basedata";
    /**
     * Set from the first Context passed in; later contexts are ignored, and the lazy
     * initialization is not synchronized.
     */
    private static SharedPreferences sp;

    private static SharedPreferences getSp(Context context) {
        if(sp == null) {
            // Mode 0 is Context.MODE_PRIVATE.
            sp = context.getSharedPreferences(SP_NAME, 0);
        }
        return sp;
    }

    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key) {
        return getSp(context).getInt(key, 0);
    }

    public static long getLong(Context context, String key) {
        return getSp(context).getLong(key, 0L);
    }

    @SuppressLint("ApplySharedPref")
    public static void setString(Context context, String key, String string) {
        SharedPreferences.Editor editor = getSp(context).edit();
        editor.putString(key, string);
        // commit() writes synchronously and blocks the caller, so the value is persisted by the
        // time the setter returns.
        editor.commit();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void setLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = getSp(context).edit();
        editor.remove(key);
        // Unlike the setters, remove() uses apply(), so it returns before the change is persisted,
        // though reads through the same handle see it at once.
        editor.apply();
    }

    public static void clear(Context context) {
        SharedPreferences.Editor editor = getSp(context).edit();
        editor.clear();
        editor.commit();
    }
}
