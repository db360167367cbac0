package com.ralrivia.shop.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class Tools {

    /**
     * The installed versionCode, as a String (callers parse it as an int).
     */
    public static String getCurrentVersion(Context context) {
        try {
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
