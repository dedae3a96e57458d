package com.IxraRen.provider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, all in one SharedPreferences file. Arguments are (key[, value],
 * context). A key read as another type than it was stored as (the key "false" is written both as
 * a String and as a boolean) gives the default instead of throwing.
 */
public class RAPreferenceManager {
    private static final String PREFS_NAME = "IxraRenPreferences";

    private static SharedPreferences getPrefs(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // An absent key gives "", never null.
    public static String getString(String key, Context context) {
        try {
            return getPrefs(context).getString(key, "");
        } catch (ClassCastException e) {
            return "";
        }
    }

    public static void putString(String key, String value, Context context) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, Context context) {
        try {
            return getPrefs(context).getBoolean(key, false);
        } catch (ClassCastException e) {
            return false;
        }
    }

    public static void putBoolean(String key, boolean value, Context context) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, Context context) {
        try {
            return getPrefs(context).getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public static void putInt(String key, int value, Context context) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    // Sign-out: every stored setting is removed.
    public static void Logout(Context context) {
        getPrefs(context).edit().clear().apply();
    }
}
