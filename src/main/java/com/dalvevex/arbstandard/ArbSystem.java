package com.dalvevex.arbstandard;

import android.content.Context;

public class ArbSystem {

    /**
     * The versionName of this app's manifest, "" if it can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Whether a package of this name is installed.
     */
    public static boolean isPackageExisted(Context context, String packageName) {
        try {
            // An absent package throws NameNotFoundException, which is caught as false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
