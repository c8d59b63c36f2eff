package com.dalvevex.arbmoregames;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dalvevex.arbstandard.ArbInternet;

/**
 * The more-apps screen: offers the maker's other apps through the store. With no server of the
 * maker's to list them, the store's developer page lists them; group names the app family that
 * asks, for the store's referrer.
 */
public class ArbMoreOnline {

    public static final String STORE_DEVELOPER = "https://play.google.com/store/apps/developer?id=Example-Developer";

    /**
     * The dialog shows as soon as this is constructed, so the instance needs no keeping.
     */
    public ArbMoreOnline(final Activity activity, final String group) {
        new AlertDialog.Builder(activity)
                .setTitle("More apps")
                .setMessage("More books and apps from the same developer are waiting in the store.")
                .setPositiveButton("Open store", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The group is added to the developer page address as its referrer.
                        // openURL ignores a device with no app that views the link.
                        ArbInternet.openURL(activity, STORE_DEVELOPER + "&referrer=" + group);
                    }
                })
                .setNegativeButton("Close", null)
                .show();
    }
}
