/*
 * Tests ArbBaseAdmob's banner and interstitial ads through Screen, whose content holds two empty
 * LinearLayouts with ids 1 and 2 for the banners. Banners are placed by layout id. Interstitials
 * are either shown on close, with the activity finishing afterwards, or reloaded after each
 * showing.
 */
package com.dalvevex.arbactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.bridanor.chm.AppRunner;
import com.bridanor.chm.Apps;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
@AppRunner.App("libtest")
public class ArbBaseAdmobTest {

	public static class Screen extends ArbBaseAdmob {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LinearLayout root = new LinearLayout(this);
			for (int id = 1; id <= 2; id++) {
				LinearLayout ads = new LinearLayout(this);
				ads.setId(id);
				root.addView(ads);
			}
			setContentView(root);
		}
	}

	private Screen act;

	@Before
	public void setUp() {
		Apps.reset();
		act = Robolectric.buildActivity(Screen.class).setup().get();
	}

	@Test
	public void bannersGoIntoTheirLayouts() throws Exception {
		LinearLayout first = (LinearLayout) act.findViewById(1);
		LinearLayout second = (LinearLayout) act.findViewById(2);
		// An empty ad id adds no banner to layout 1.
		act.startAdmob("", 1, true);
		assertEquals(0, first.getChildCount());
		act.startAdmob(ArbBaseAdmob.adsID, 1, true);
		assertTrue(first.getChildAt(0) instanceof AdView);
		// With false, layout 2 stays gone at first and only becomes visible later, with the banner
		// in it.
		act.startAdmob2(ArbBaseAdmob.adsID, 2, false);
		assertEquals(View.GONE, second.getVisibility());
		Apps.idleUntil(() -> second.getVisibility() == View.VISIBLE);
		assertTrue(second.getChildAt(0) instanceof AdView);
	}

	@Test
	public void closeModeShowsTheInterstitialThenFinishes() throws Exception {
		act.startAdmobInterstitial(ArbBaseAdmob.adsInterstitialID, false, true);
		Apps.idleUntil(() -> true);
		// In close mode a back press shows the ad instead of finishing; the activity finishes only
		// once the ad is dismissed.
		act.onBackPressed();
		Dialog ad = Apps.nextDialog(null);
		assertTrue(act.isShowInterstitial);
		assertFalse(act.isFinishing());
		ad.dismiss();
		Apps.idleUntil(act::isFinishing);
	}

	@Test
	public void reloadModeLoadsTheNextAdAndCloseJustFinishes() throws Exception {
		act.startAdmobInterstitial(ArbBaseAdmob.adsInterstitialID, true);
		Apps.idleUntil(() -> true);
		act.showAdmobThread(1);
		Dialog first = Apps.nextDialog(null);
		first.dismiss();
		// After dismissal the next ad loads, so the second show below brings up a new dialog.
		Apps.idleUntil(() -> true);
		act.showAdmobThread(1);
		Apps.nextDialog(first).dismiss();
		assertFalse(act.isFinishing());
		// Outside close mode the close button just finishes.
		act.new ads_close().onClick(null);
		assertTrue(act.isFinishing());
	}
}
