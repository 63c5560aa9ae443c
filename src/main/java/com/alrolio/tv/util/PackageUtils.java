/*
 * Reads the app's own version name from the package manager.
 */
package com.alrolio.tv.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed package lookup gives an empty string instead of an exception.
            return "";
        }
    }
}
