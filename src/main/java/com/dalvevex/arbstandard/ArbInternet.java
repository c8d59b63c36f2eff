package com.dalvevex.arbstandard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

public class ArbInternet {

    private static final String STORE_APP = "https://play.google.com/store/apps/details?id=";

    /**
     * Opens the address with whatever app views it; nothing happens when none does.
     */
    public static void openURL(Context context, String url) {
        // With no app to view the link, startActivity throws, and the exception is swallowed here.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a context that is not an activity requires a new task.
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the page through a share chooser, as HTML and as its plain text.
     */
    public static void shareHTML(Activity activity, String html) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_HTML_TEXT, html);
        // Receivers that ignore EXTRA_HTML_TEXT still get the page as text with the tags stripped.
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(html).toString());
        share(activity, intent);
    }

    /**
     * Opens this app's page in the store.
     */
    public static void reatingApp(Activity activity) {
        // Uses the running app's package name, so each app links to its own store page.
        openURL(activity, STORE_APP + activity.getPackageName());
    }

    /**
     * Sends this app's name and its store link through a share chooser.
     */
    public static void shareApp(Activity activity) {
        String name = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        intent.putExtra(Intent.EXTRA_TEXT, name + "\n" + STORE_APP + activity.getPackageName());
        share(activity, intent);
    }

    private static void share(Activity activity, Intent intent) {
        // Any failure to start the chooser is ignored.
        try {
            activity.startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception e) {
        }
    }
}
