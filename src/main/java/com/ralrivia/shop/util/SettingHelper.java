package com.ralrivia.shop.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings (token, username, headpic) in its default
 * SharedPreferences.
 */
public class SettingHelper {

    public static String getSharedPreferences(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void setEditor(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
