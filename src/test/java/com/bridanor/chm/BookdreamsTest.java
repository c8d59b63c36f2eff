/*
 * Robolectric tests of the bookdreams app, run through AppRunner. Each test first resets shared
 * statics with Apps.reset, then starts Main and drives its views. The tests cover the splash, the
 * pager, the chapters dialog, search, share, the menu rows, the back key, purchases and the
 * more-apps screen. The expected counts come from the app's raw data: four pages, with pageStart
 * 0. Preferences live in a file named after the app's title.
 */
package com.bridanor.chm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridanor.bookdreams.Main;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** bookdreams: the book without parts, right-to-left rows, pageStart 0. */
@RunWith(AppRunner.class)
@AppRunner.App("bookdreams")
public class BookdreamsTest {

	@Before
	public void setUp() {
		// Statics such as Global.isFree and the Setting fields outlive a test, so they are put
		// back first and tests don't depend on their order.
		Apps.reset();
	}

	@Test
	public void startShowsSplashThenPagerBannerAndInstruction() throws Exception {
		// Launched as on the first start of this version; the instruction dialog is expected at
		// the end.
		final Main act = Apps.launch(Main.class, true);
		assertEquals(View.VISIBLE, act.findViewById(R.id.include_splash).getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.include_main).getVisibility());

		// The looper runs until the splash hands over to the main screen.
		Apps.idleUntil(() -> act.findViewById(R.id.include_main).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, act.findViewById(R.id.include_splash).getVisibility());
		assertEquals("تفسير الأحلام", ((TextView) act.findViewById(R.id.textTitle)).getText().toString());
		assertEquals(0xFF2A677A, ((ColorDrawable) act.findViewById(R.id.linearTitleMain).getBackground()).getColor());
		assertEquals(View.VISIBLE, act.findViewById(R.id.include_chapters).getVisibility());
		ViewPager pager = act.pager;
		// Four pages: the untitled-number introduction and three numbered chapters.
		assertEquals(4, pager.getAdapter().getCount());
		// pageStart 0: the first page has no number, the next count from 1.
		assertEquals("مقدمة الكتاب", pager.getAdapter().getPageTitle(0));
		assertEquals("رؤيا الماء #1", pager.getAdapter().getPageTitle(1));

		LinearLayout ads = (LinearLayout) act.findViewById(R.id.layoutADS);
		assertTrue(ads.getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, ads.getVisibility());
		SharedPreferences prefs = act.getSharedPreferences("تفسير الأحلام", 0);
		// indexMoreApp counts launches: 0 before, 1 after this first one.
		assertEquals(1, prefs.getInt("indexMoreApp", 0));
		// The key joins "isStartApp" with the versionName 1.0 and turns false once this version
		// has started.
		assertFalse(prefs.getBoolean("isStartApp1.0", true));
		// The more-apps screen waits for the second launch, as moreAppsOnTheSecondLaunchOnly
		// checks.
		assertNull("no more-apps screen on the first launch", ShadowAlertDialog.getLatestAlertDialog());

		Dialog instruction = Apps.nextDialog(null);
		assertEquals("Instruction", ((TextView) instruction.findViewById(R.id.textTitle)).getText().toString());
	}

	@Test
	public void pagesLoadFastFromTheRawTextAndNormalFromTheResourceUrl() throws Exception {
		Main act = Apps.start(Main.class);
		// In the default fast mode a page is loaded from its raw text through loadDataWithBaseURL;
		// indexSize 1 from reset gives zoom 100.
		assertTrue(shadowOf(Apps.page(act, 0)).getLastLoadDataWithBaseURL().data.contains("هذا الكتاب في تفسير الأحلام"));
		assertEquals(100, Apps.page(act, 0).getSettings().getTextZoom());

		// Turning fast mode off loads the raw resource's URL instead, and indexSize 2 gives zoom
		// 125.
		Setting.isFast = false;
		Setting.indexSize = 2;
		act.pager.setCurrentItem(3);
		// The pager must settle so that page 3's fragment exists before it is read.
		Apps.idleUntil(() -> act.pager.getCurrentItem() == 3);
		assertEquals("file:///android_res/raw/page03.html", shadowOf(Apps.page(act, 3)).getLastLoadedUrl());
		assertEquals(125, Apps.page(act, 3).getSettings().getTextZoom());
	}

	@Test
	public void chaptersDialogListsFindsAndMovesThePager() throws Exception {
		Main act = Apps.start(Main.class);
		act.findViewById(R.id.imageChapters).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.listChapter);
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		// With pageStart 0, row 0 has no number and row 1 shows "1".
		assertEquals("1", ((TextView) row.findViewById(R.id.textNumber)).getText().toString());
		assertEquals("رؤيا الماء", ((TextView) row.findViewById(R.id.textName)).getText().toString());
		assertEquals("", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textNumber)).getText().toString());
		// Right-to-left rows: the name stands before the number.
		assertTrue(((LinearLayout) row).getChildAt(0).getId() == R.id.textName);

		// The word is in row 3's name, so only that row turns yellow and the others stay white.
		Apps.search((TextView) dialog.findViewById(R.id.editSearch), "المطر");
		assertEquals(0xFFFFFF00, background(list, 3));
		assertEquals(0xFFFFFFFF, background(list, 1));
		// A search by digit matches a row's number, here row 2.
		Apps.search((TextView) dialog.findViewById(R.id.editSearch), "2");
		assertEquals(0xFFFFFF00, background(list, 2));

		// A tap moves the pager to that chapter and closes the dialog.
		Apps.tapRow(list, 2);
		assertEquals(2, act.pager.getCurrentItem());
		assertFalse(dialog.isShowing());
		// A book without parts shows the interstitial after a chapter is chosen.
		Apps.nextDialog(dialog);
	}

	private static int background(ListView list, int row) {
		View view = list.getAdapter().getView(row, null, list);
		// Reads the highlight from a freshly built row view.
		return ((ColorDrawable) view.findViewById(R.id.layouBack).getBackground()).getColor();
	}

	@Test
	public void searchListsEveryHitOrOnePerPageAndOpensThePage() throws Exception {
		Main act = Apps.start(Main.class);
		TextView edit = (TextView) act.findViewById(R.id.editSearch);
		act.findViewById(R.id.imageSearch).performClick();
		// The search icon swaps the title bar for the search bar.
		assertEquals(View.VISIBLE, act.findViewById(R.id.linearSearch).getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.linearTitle).getVisibility());

		// The word is on pages 0 (skipped: pageStart 0), 1 (three times) and 3.
		Apps.search(edit, "الماء");
		Dialog results = Apps.nextDialog(null);
		// Three hits on page 1 plus one on page 3 give 4; page 0 is never searched.
		assertEquals("Shown: 4", ((TextView) results.findViewById(R.id.textCount)).getText().toString());
		ListView list = (ListView) results.findViewById(R.id.listView);
		View hit = list.getAdapter().getView(3, null, list);
		assertEquals("رؤيا المطر", ((TextView) hit.findViewById(R.id.textChapter)).getText().toString());
		assertTrue(((TextView) hit.findViewById(R.id.textDescription)).getText().toString().startsWith("الماء من السماء"));
		// Tapping the last hit opens its page, 3.
		Apps.tapRow(list, 3);
		assertEquals(3, act.pager.getCurrentItem());

		// A word with no hit shows nothing, the second time too.
		for (int i = 0; i < 2; i++) {
			Apps.search(edit, "غائبة");
			// Search runs behind a progress dialog, so the test waits for it to close.
			Dialog progress = ShadowDialog.getLatestDialog();
			Apps.idleUntil(() -> !progress.isShowing());
		}
		// A search with no hits also closes the earlier results dialog.
		assertFalse(results.isShowing());

		// An empty word closes the search bar and brings back the title.
		Apps.search(edit, "");
		assertEquals(View.GONE, act.findViewById(R.id.linearSearch).getVisibility());
		assertEquals(View.VISIBLE, act.findViewById(R.id.linearTitle).getVisibility());

		// With one row per page, only pages 1 and 3 are listed, so 2 hits.
		Setting.isMorePage = false;
		act.findViewById(R.id.imageSearch).performClick();
		Apps.search(edit, "الماء");
		Dialog onePerPage = Apps.nextDialog(results);
		assertEquals("Shown: 2", ((TextView) onePerPage.findViewById(R.id.textCount)).getText().toString());
	}

	@Test
	public void shareSendsTheCurrentPagesHtml() throws Exception {
		Main act = Apps.start(Main.class);
		act.findViewById(R.id.imageShare).performClick();
		// Share goes out as a chooser wrapping an ACTION_SEND that carries the first page's HTML.
		Intent chooser = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_HTML_TEXT).contains("<h3>مقدمة الكتاب</h3>"));
	}

	@Test
	public void menuRowsEachDoTheirThing() throws Exception {
		Main act = Apps.start(Main.class);
		// The free app's seven rows; the clickOnItem indexes below follow this order.
		String[] rows = {"Instruction and removing ads", "Settings", "More books", "Rate the app", "Share the app", "About", "Exit"};
		ListView items = menu(act).getListView();
		assertEquals(rows.length, items.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) assertEquals(rows[i], items.getAdapter().getItem(i));

		// A tap dismisses the menu, so each row opens it again through menu(act).
		shadowOf(menu(act)).clickOnItem(1);
		assertEquals(Setting.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		shadowOf(menu(act)).clickOnItem(2);
		// The More books row opens the developer page itself, with no referrer added.
		assertEquals("https://play.google.com/store/apps/developer?id=Example-Developer", shadowOf(act).getNextStartedActivity().getDataString());
		shadowOf(menu(act)).clickOnItem(3);
		assertEquals("https://play.google.com/store/apps/details?id=com.bridanor.bookdreams", shadowOf(act).getNextStartedActivity().getDataString());
		shadowOf(menu(act)).clickOnItem(4);
		Intent share = shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is the app's name, a newline, then its store link.
		assertEquals("تفسير الأحلام\nhttps://play.google.com/store/apps/details?id=com.bridanor.bookdreams", share.getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(menu(act)).clickOnItem(5);
		Dialog about = ShadowDialog.getLatestDialog();
		assertEquals("Version: 1.0", ((TextView) about.findViewById(R.id.textVersion)).getText().toString());
		shadowOf(menu(act)).clickOnItem(0);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.buttonBuy) != null);
		// Exit reaches closeAll, whose System.exit the security manager from Apps.reset turns into
		// a SecurityException after finish().
		try {
			shadowOf(menu(act)).clickOnItem(6);
		} catch (SecurityException exit) {
		}
		assertTrue(act.isFinishing());
	}

	/**
	 * Opens the menu and returns it; InterpretationkathirTest uses it too.
	 */
	static AlertDialog menu(MainApp act) {
		act.findViewById(R.id.imageMenu1).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void backClosesSearchThenNeedsASecondPressToExit() throws Exception {
		Main act = Apps.start(Main.class);
		act.findViewById(R.id.imageSearch).performClick();
		// The first back closes search, the second shows a toast, and the third exits through
		// closeAll.
		act.onBackPressed();
		assertEquals(View.GONE, act.findViewById(R.id.linearSearch).getVisibility());
		act.onBackPressed();
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(act.isFinishing());
		try {
			act.onBackPressed();
		} catch (SecurityException exit) {
		}
		assertTrue(act.isFinishing());
	}

	@Test
	public void instructionBuyRunsThePurchaseFlowAndTheAppStaysFree() throws Exception {
		Main act = Apps.start(Main.class);
		act.showInstruction();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(shadowOf((android.webkit.WebView) dialog.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("Swipe left or right"));
		dialog.findViewById(R.id.buttonBuy).performClick();
		// mesBill records each purchase step; the flow fails with the error text checked, so the
		// app stays free.
		assertTrue(act.mesBill.contains("launching purchase flow"));
		assertTrue(act.mesBill.contains("Error6"));
		assertTrue(Global.isFree);
		dialog.findViewById(R.id.buttonClose).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPurchaseMakesTheAppPaidWithoutAdsAndWithTheProBadge() throws Exception {
		// Bought before start, so the account already owns the ".pro" item when Main checks it.
		Apps.buy("com.bridanor.bookdreams");
		Main act = Apps.start(Main.class);
		assertFalse(Global.isFree);
		assertEquals(View.GONE, act.findViewById(R.id.layoutADS).getVisibility());
		assertEquals(0, ((LinearLayout) act.findViewById(R.id.layoutADS)).getChildCount());
		android.graphics.Bitmap badge = ((android.graphics.drawable.BitmapDrawable)
				((android.widget.ImageView) act.findViewById(R.id.imageMenu2)).getDrawable()).getBitmap();
		// NATIVE graphics mode makes the badge bitmap hold real pixels; one is sampled near a
		// corner and one in the middle.
		assertEquals(0xFFFFA726, badge.getPixel(2, 2));
		assertEquals(0xFFD32F2F, badge.getPixel(36, 36));
		// In the paid app, row 0 reads just "Instruction".
		assertEquals("Instruction", menu(act).getListView().getAdapter().getItem(0));
	}

	@Test
	public void theProAppInstalledMakesTheAppPaid() throws Exception {
		android.content.pm.PackageInfo pro = new android.content.pm.PackageInfo();
		pro.packageName = "com.bridanor.bookdreams.pro";
		// Installing the ".pro" package alone, with no purchase, makes the app paid.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pro);
		Main act = Apps.start(Main.class);
		assertFalse(Global.isFree);
		assertEquals(0, ((LinearLayout) act.findViewById(R.id.layoutADS)).getChildCount());
	}

	@Test
	public void moreAppsOnTheSecondLaunchOnly() throws Exception {
		// Counts one earlier launch, so this launch is the second.
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("تفسير الأحلام", 0).edit().putInt("indexMoreApp", 1).commit();
		Main act = Apps.start(Main.class);
		AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("More apps", shadowOf(more).getTitle().toString());
		more.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The button adds a referrer to the developer page, so only the start of the address is
		// checked.
		assertTrue(shadowOf(act).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/developer?id=Example-Developer"));

		// Clears the dialogs shown so far, so a dialog from this launch would be the latest one.
		ShadowAlertDialog.reset();
		Apps.start(Main.class);
		assertNull("third launch", ShadowAlertDialog.getLatestAlertDialog());
	}
}
