// Stand-in for the Google Mobile Ads SDK (not available here): a load reports loaded on the
// next turn of the main looper; show() opens a plain full-screen placeholder, and closing it (tap or back)
// reports the ad closed.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class InterstitialAd {
	private final Context context;
	private AdListener listener;
	private String adUnitId = "";
	private boolean loaded = false;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Never fails and ignores the request; the SDK may call onAdFailedToLoad instead.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null) listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		TextView text = new TextView(context);
		text.setText("Ad\n" + adUnitId);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(Color.BLACK);
		text.setBackgroundColor(Color.LTGRAY);
		final Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
		dialog.setContentView(text);
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (listener != null) listener.onAdClosed();
			}
		});
		dialog.show();
	}
}
