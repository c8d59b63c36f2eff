/*
 * Exercises the Setting activity of the bookdreams app, reached through the second entry of Main's
 * menu. openSetting picks that entry and builds Setting from the intent Main started, so Setting
 * reads the same preferences that prefs() opens. The tests check the defaults, that save writes
 * the choices and applies them to Main's pages, search and colours, that cancel writes nothing,
 * that back writes, and that debug builds show a message log.
 */
package com.bridanor.chm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bridanor.bookdreams.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, opened from bookdreams' menu. */
@RunWith(AppRunner.class)
@AppRunner.App("bookdreams")
public class SettingTest {

	private Main act;

	@Before
	public void setUp() throws Exception {
		Apps.reset();
		act = Apps.start(Main.class);
	}

	private Setting openSetting() {
		BookdreamsTest.menu(act);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// The intent Main started is passed to buildActivity, so Setting is created as Main
		// launched it.
		return Robolectric.buildActivity(Setting.class, shadowOf(act).getNextStartedActivity()).setup().get();
	}

	private SharedPreferences prefs() {
		// Mode 0 is Context.MODE_PRIVATE.
		return act.getSharedPreferences("تفسير الأحلام", 0);
	}

	@Test
	public void saveStoresReloadsColoursAndChangesPagesAndSearch() throws Exception {
		Setting setting = openSetting();
		assertTrue(((RadioButton) setting.findViewById(R.id.radioFontMedium)).isChecked());
		assertTrue(((RadioButton) setting.findViewById(R.id.radioIsFast)).isChecked());
		assertTrue(((RadioButton) setting.findViewById(R.id.radioMorePage)).isChecked());
		assertEquals(0xFF2A677A, ((ColorDrawable) setting.findViewById(R.id.layoutGroupSize).getBackground()).getColor());
		assertEquals(View.GONE, setting.findViewById(R.id.layoutMessage).getVisibility());

		setting.findViewById(R.id.radioFontLarge).performClick();
		setting.findViewById(R.id.radioIsNormal).performClick();
		setting.findViewById(R.id.radioOnlyPage).performClick();
		// The title bar colour is cleared first, so the colour checked after saving must have been
		// set again by the save.
		act.findViewById(R.id.linearTitleMain).setBackgroundColor(0);
		// Item id 2 is save; cancel uses id 1 in the next test.
		setting.onOptionsItemSelected(new RoboMenuItem(2));
		assertTrue(setting.isFinishing());
		assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());
		// Large font is stored as index 2, with small as 0 and medium as 1.
		assertEquals(2, prefs().getInt("indexSize", -1));
		assertEquals(false, prefs().getBoolean("isFast", true));
		assertEquals(false, prefs().getBoolean("isMorePage", true));
		assertEquals(0xFF2A677A, ((ColorDrawable) act.findViewById(R.id.linearTitleMain).getBackground()).getColor());

		act.pager.setCurrentItem(3);
		Apps.idleUntil(() -> act.pager.getCurrentItem() == 3);
		// With isMorePage off, the page is loaded from its raw file by URL.
		assertEquals("file:///android_res/raw/page03.html", shadowOf(Apps.page(act, 3)).getLastLoadedUrl());
		// Font index 2 gives a text zoom of 125 percent.
		assertEquals(125, Apps.page(act, 3).getSettings().getTextZoom());
		act.findViewById(R.id.imageSearch).performClick();
		Apps.search((TextView) act.findViewById(R.id.editSearch), "الماء");
		Dialog results = Apps.nextDialog(null);
		// With normal search the word is found twice.
		assertEquals("Shown: 2", ((TextView) results.findViewById(R.id.textCount)).getText().toString());
	}

	@Test
	public void cancelStoresNothingAndBackStores() throws Exception {
		Setting setting = openSetting();
		setting.findViewById(R.id.radioFontSmall).performClick();
		setting.onOptionsItemSelected(new RoboMenuItem(1));
		assertTrue(setting.isFinishing());
		// Cancel leaves the stored size at 1, the medium default.
		assertEquals(1, prefs().getInt("indexSize", -1));

		setting = openSetting();
		// Reopening shows medium again, so the small choice made before cancel was not kept
		// anywhere.
		assertTrue(((RadioButton) setting.findViewById(R.id.radioFontMedium)).isChecked());
		setting.findViewById(R.id.radioFontSmall).performClick();
		// Back ends in finish() on a device; Robolectric's back path marks the activity finished
		// without calling it.
		setting.finish();
		assertTrue(setting.isFinishing());
		// Finishing stores the small choice as index 0.
		assertEquals(0, prefs().getInt("indexSize", -1));
	}

	@Test
	public void aDeveloperBuildShowsTheMessageLog() throws Exception {
		// The debuggable flag is set before opening, which makes Setting show its message log, and
		// that log holds a SetBook= entry.
		act.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		Setting setting = openSetting();
		assertEquals(View.VISIBLE, setting.findViewById(R.id.layoutMessage).getVisibility());
		assertTrue(((TextView) setting.findViewById(R.id.textMessage)).getText().toString().contains("SetBook="));
	}
}
