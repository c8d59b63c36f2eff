/*
 * Adds AdMob banners and an interstitial ad to the base activity, and ties the banners to the
 * pause, resume and destroy lifecycle. When isCloseInterstitial is set, back presses and the
 * ads_close listener become "show the interstitial, then finish". closeAdsInterstitial finishes
 * the activity whenever no ad can be shown or after the ad closes. startAdmobInterstitial must run
 * before any show call, because it creates interstitialAd and sets the flags the show path reads.
 */
package com.dalvevex.arbactivity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ArbBaseAdmob extends ArbBaseActivity{
    //variable admob
    public static final String adsID="ca-app-pub-3940256099942544/6300978111";
    public static final String adsInterstitialID ="ca-app-pub-3940256099942544/1033173712";

    private AdView adView1;
    private AdView adView2;
    /**
     * Only the first successful load changes the container's visibility. Later refreshes leave it
     * alone.
     */
    private boolean isLoaded1 =false;
    private boolean isLoaded2 =false;

    private InterstitialAd interstitialAd;
    private boolean isLoadedInterstitial=false;
    private boolean isReloadInterstitial=false;
    private boolean isCloseInterstitial=false;
    private boolean isAdsInterstitial=false;
    public boolean isShowInterstitial=false;

    //==================================================================================================
    // admob
    //==================================================================================================
    public void startAdmob(String unitID, int layoutADS, final boolean isSmart){
        try {
            // An empty id adds no banner. The container keeps whatever visibility the layout gave
            // it, because this method never hides it first.
            if(!unitID.equals("")){
                adView1 = new AdView(this);
                if(isSmart){
                    adView1.setAdSize(AdSize.SMART_BANNER);
                }else{
                    adView1.setAdSize(AdSize.BANNER);
                }
                adView1.setAdUnitId(unitID);

                final LinearLayout layout = (LinearLayout)findViewById(layoutADS);
                layout.addView(adView1);

                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                        .build();
                adView1.loadAd(adRequest);

                adView1.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded(){
                        if(!isLoaded1){
                            isLoaded1 =true;
                            layout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }catch(Exception ex){}
    }
    /**
     * Unlike startAdmob, this does no empty-id check and hides the container until the first ad
     * loads.
     */
    public void startAdmob2(String unitID, int layoutADS, final boolean isSmart){
        try {
            adView2 = new AdView(this);
            if(isSmart){
                adView2.setAdSize(AdSize.SMART_BANNER);
            }else{
                adView2.setAdSize(AdSize.BANNER);
            }
            adView2.setAdUnitId(unitID);

            final LinearLayout layout = (LinearLayout)findViewById(layoutADS);
            layout.setVisibility(View.GONE);
            layout.addView(adView2);

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                    .build();

            adView2.loadAd(adRequest);

            adView2.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded(){
                    if(!isLoaded2){
                        isLoaded2 =true;
                        layout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }catch(Exception ex){}
    }

    //interstitial ----------------------------------------------------------------------------------
    public void startAdmobInterstitial(String unitInterstitialID, boolean isReload){
        startAdmobInterstitial(unitInterstitialID,isReload,false);
    }
    /**
     * An empty id leaves every flag as it was, so isCloseInterstitial keeps any earlier value.
     */
    public void startAdmobInterstitial(String unitInterstitialID, boolean isReload, boolean isClose){
        if(!unitInterstitialID.equals("")) {
            try {
                isCloseInterstitial = isClose;
                isAdsInterstitial = true;
                isReloadInterstitial = isReload;
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(unitInterstitialID);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        isLoadedInterstitial = true;
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        isLoadedInterstitial = false;
                    }
                    @Override
                    public void onAdClosed() {
                        // The activity finishes first if isCloseInterstitial is set. A reload is
                        // then still requested when isReload is true.
                        closeAdsInterstitial();
                        if(isReloadInterstitial){
                            loadInterstitial();
                        }
                    }
                });
                loadInterstitial();
            }catch(Exception ex){}
        }
    }
    /**
     * Finishes only when isCloseInterstitial is set. Otherwise it does nothing, so callers can use
     * it as a fallback without checking the flag.
     */
    public void closeAdsInterstitial(){
        if(isCloseInterstitial){
            super.finish();
        }
    }
    /**
     * When isCloseInterstitial is set, this replaces the base double-back handling: isDoubleClose
     * and doubleClose are bypassed, and the press either shows the ad or finishes.
     */
    public void onBackPressed(){
        if(isCloseInterstitial){
            showAdmobThread();
        }else {
            super.onBackPressed();
        }
    }
    private void loadInterstitial(){
        // Clears the flag first, so a previously shown ad cannot count as ready before the new
        // load reports back.
        isLoadedInterstitial=false;
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInterstitial);
    }
    private boolean showAdmobInterstitial(){
        boolean result=false;
        if(!isAdsInterstitial){
            closeAdsInterstitial();
        }else {
            // Needs both the SDK's isLoaded and its own flag. The flag is cleared after show, so
            // one load shows at most once. Otherwise it falls back to closeAdsInterstitial.
            if (interstitialAd.isLoaded() && isLoadedInterstitial) {
                interstitialAd.show();
                isLoadedInterstitial=false;
                isShowInterstitial = true;
                result = true;
            }else{
                closeAdsInterstitial();
            }
        }
        return result;
    }
    public void showAdmobThread(){
        showAdmobThread(350);
    }
    public void showAdmobThread(final int delay){
        // With no ad ready, there is no dialog or delay: the activity finishes at once if
        // isCloseInterstitial is set, and otherwise nothing happens.
        if(!isLoadedInterstitial){
            closeAdsInterstitial();
        }else{
            // Shows a "Loading ADS" dialog, waits delay ms on a background thread (350 by
            // default), then posts the show to the UI thread and cancels the dialog.
            final ProgressDialog dialog = ProgressDialog.show(this, "", "Loading ADS", true);
            new Thread() {
                public void run() {
                    try{
                        sleep(delay);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if(isAdsInterstitial) {
                                    showAdmobInterstitial();
                                }
                            }
                        });
                        dialog.cancel();
                    }catch (Exception e) {}
                }
            }.start();
        }
    }

    //admob control events =============================================================================
    public void onResume(){
        super.onResume();
        // Banners resume after the activity does, and pause and are destroyed before it does. Each
        // banner is skipped if it was never created.
        if (adView1 != null) { adView1.resume(); }
        if (adView2 != null) { adView2.resume(); }
    }
    public void onPause(){
        if (adView1 != null) { adView1.pause(); }
        if (adView2 != null) { adView2.pause(); }
        super.onPause();
    }
    public void onDestroy(){
        if (adView1 != null) { adView1.destroy(); }
        if (adView2 != null) { adView2.destroy(); }
        super.onDestroy();
    }

    //close with ads -------------------------------------------------------------------------------
    public class ads_close implements View.OnClickListener{
        @Override
        public void onClick(View v){
            if(isCloseInterstitial){
                showAdmobThread();
            }else{
                ArbBaseAdmob.super.finish();
            }
        }
    }

}
