/*
 * Base activity that puts banner ads into layouts and manages one interstitial ad, with flags
 * tracking its load state. startAdmob and startAdmob2 each add a banner to a given LinearLayout
 * and make that layout visible on the first successful load. startAdmobInterstitial creates and
 * loads the interstitial, after which showAdmobDialog and showAdmobThread display it once loaded.
 * Closing the interstitial ends the process when it was shown as an exit ad, or reloads it when
 * reload was requested. Both banners follow the activity's pause, resume and destroy.
 */
package com.bridanor.chm;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ArbFragmentActivity extends FragmentActivity
{
	private InterstitialAd interstitialAd;
	private boolean isLoaded1 = false;
	private boolean isLoaded2 = false;
	/**
	 * Set by showAdmobInterstitial; when true, closing the interstitial calls closeAll instead of
	 * reloading.
	 */
	private boolean isCloseAds = false;
	/**
	 * Set in onAdLoaded; cleared before each load, on load failure and after every
	 * showAdmobDialog() call.
	 */
	private boolean isLoadedInterstitial = false;
	private boolean isReloadInterstitial = false;
	/**
	 * True once startAdmobInterstitial has created interstitialAd; the show paths test it before
	 * touching interstitialAd.
	 */
	private boolean isAdsInterstitial = false;
	
	private AdView adView1;
	private AdView adView2;
	
	public void startAdmob(final String unitID, final int layoutADS, final boolean isSmart)
	{
		try
		{
			adView1 = new AdView(this);
			
			if(isSmart)
				adView1.setAdSize(AdSize.SMART_BANNER);
			else
				adView1.setAdSize(AdSize.BANNER);
			
			adView1.setAdUnitId(unitID);
			
			// Unlike startAdmob2, the layout is not hidden first, so it keeps its layout-file
			// visibility until the first load.
			final LinearLayout layout = (LinearLayout) findViewById(layoutADS);
			layout.addView(adView1);
			
			final AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
			adView1.loadAd(adRequest);
			
			adView1.setAdListener(new AdListener()
			{
				public void onAdLoaded()
				{
					// Only the first load changes visibility; later refreshes leave it alone.
					if(isLoaded1 == false)
					{
						isLoaded1 = true;
						layout.setVisibility(View.VISIBLE);
					}
				}
			});
		}
		catch(Exception er)
		{}
	}
	
	public void startAdmob2(final String unitID, final int layoutADS, final boolean isSmart)
	{
		try
		{
			adView2 = new AdView(this);
			
			if(isSmart)
				adView2.setAdSize(AdSize.SMART_BANNER);
			else
				adView2.setAdSize(AdSize.BANNER);
			
			adView2.setAdUnitId(unitID);
			
			final LinearLayout layout = (LinearLayout) findViewById(layoutADS);
			// Hidden until the banner's first successful load.
			layout.setVisibility(View.GONE);
			layout.addView(adView2);
			
			final AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
			adView2.loadAd(adRequest);
			
			adView2.setAdListener(new AdListener()
			{
				public void onAdLoaded()
				{
					if(isLoaded2 == false)
					{
						isLoaded2 = true;
						layout.setVisibility(View.VISIBLE);
					}
				}
			});
		}
		catch(Exception er)
		{
		}
	}
	
	public void startAdmobInterstitial(final String unitID, final boolean isReload)
	{
		// An empty unit id leaves isAdsInterstitial false, so later show calls show nothing and
		// only close the app on exit requests.
		if(unitID.equals("") == false)
			try
			{
				isAdsInterstitial = true;
				isReloadInterstitial = isReload;
				
				interstitialAd = new InterstitialAd(this);
				interstitialAd.setAdUnitId(unitID);
				
				interstitialAd.setAdListener(new AdListener()
				{
					public void onAdLoaded()
					{
						isLoadedInterstitial = true;
					}
					
					@Override
					public void onAdFailedToLoad(int errorCode)
					{
						isLoadedInterstitial = false;
					}
					
					@Override
					public void onAdClosed()
					{
						if(isCloseAds)
							closeAll();
						else if(isReloadInterstitial)
							loadInterstitial();
					}
				});
				
				loadInterstitial();
			}
			catch(Exception er)
			{}
	}
	
	private void loadInterstitial()
	{
		// Cleared so the show paths wait for onAdLoaded of this new request.
		isLoadedInterstitial = false;
		
		final AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	
	private boolean showAdmobInterstitial(boolean isexit)
	{
		boolean res = false;
		if(isAdsInterstitial == true)
			if(interstitialAd.isLoaded() && isLoadedInterstitial == true)
			{
				isCloseAds = isexit;
				interstitialAd.show();
				res = true;
			}
			else
			{
				// An exit request still closes the app when no ad is ready; a non-exit request
				// just returns false.
				if(isexit)
					closeAll();
			}
		return res;
	}
	
	public void showAdmobDialog()
	{
		// The flag is cleared even when nothing was shown, so a second call does nothing until
		// onAdLoaded fires again.
		if(isLoadedInterstitial == true)
			showAdmobInterstitial(false);
		isLoadedInterstitial = false;
	}
	
	public void showAdmobDialog(final boolean isexit)
	{
		// Posted to the UI thread so any thread may call it; with no interstitial configured, an
		// exit request still closes the app.
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					if(isAdsInterstitial == true)
						showAdmobInterstitial(isexit);
					else
					{
						if(isexit)
							closeAll();
					}
				}
				catch(Exception er)
				{}
			}
		});
	}
	
	public void showAdmobThread()
	{
		// Default delay of 350 ms.
		showAdmobThread(350);
	}
	
	public void showAdmobThread(final int msec)
	{
		if(isLoadedInterstitial == true)
		{
			// Shows an indeterminate progress dialog, sleeps msec milliseconds on a background
			// thread, then shows the ad on the UI thread; nothing happens while no ad is loaded.
			final ProgressDialog dialog = ProgressDialog.show(this, "", "Loading ADS", true);
			
			new Thread()
			{
				@Override
				public void run()
				{
					try
					{
						sleep(msec);
						ArbFragmentActivity.this.runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								showAdmobDialog();
							}
						});
						dialog.cancel();
					}
					catch(Exception er)
					{}
				}
			}.start();
		}
	}
	
	public void closeAll()
	{
		// Finishes the activity, then ends the whole process with status 0.
		super.finish();
		System.exit(0);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		if(adView1 != null)
			adView1.resume();
		if(adView2 != null)
			adView2.resume();
	}
	
	@Override
	public void onPause()
	{
		if(adView1 != null)
			adView1.pause();
		if(adView2 != null)
			adView2.pause();
		super.onPause();
	}
	
	@Override
	public void onDestroy()
	{
		if(adView1 != null)
			adView1.destroy();
		if(adView2 != null)
			adView2.destroy();
		super.onDestroy();
	}
}
