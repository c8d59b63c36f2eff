package com.dalvevex.arbstandard;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

public class ArbSecurity {

    /**
     * The device's IMEI where the app may read it, else the device's Android id.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone permission this throws; without telephony it returns null. Both
            // cases fall back to the Android id.
            String imei = tm.getDeviceId();
            if (imei != null) return imei;
        } catch (Exception e) {
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Whether this install is the maker's own: a debuggable build.
     */
    public static boolean isDeveloper(Context context) {
        return isDeveloper(context, false);
    }

    /**
     * As isDeveloper(context); with isLog the answer also goes to the system log.
     */
    public static boolean isDeveloper(Context context, boolean isLog) {
        // The flag is set in debuggable builds only, so a release build gives false.
        boolean developer = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (isLog) Log.d("ArbSecurity", "developer: " + developer);
        return developer;
    }
}
