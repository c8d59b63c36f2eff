/*
 * Tests ArbSettingActivity, whose settings live in static fields and in the shared preferences
 * file that prefs() opens. setUp resets those statics before each test, and open() builds a fresh
 * settings screen that starts from them. The tests cover save, cancel and back, reload and the
 * mapping from size to style, the first-start and version helpers, and the log shown in debug
 * builds.
 */
package com.dalvevex.arbactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bridanor.chm.AppRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
@AppRunner.App("libtest")
public class ArbSettingActivityTest {

	@Before
	public void setUp() {
		ArbSettingActivity.indexSize = 1;
		ArbSettingActivity.isWifi = true;
		ArbSettingActivity.indexMoreApp = 0;
		ArbSettingActivity.isStartHelp = true;
		// The log starts as Hi, so the debug test can show that new entries go after it.
		ArbSettingActivity.message = "Hi";
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("تفسير الأحلام", 0);
	}

	private static ArbSettingActivity open() {
		return Robolectric.buildActivity(ArbSettingActivity.class).setup().get();
	}

	@Test
	public void saveStoresCancelDoesNotAndBackStores() {
		ArbSettingActivity act = open();
		assertTrue(((RadioButton) act.findViewById(R.id.radioFontMedium)).isChecked());
		assertTrue(((CheckBox) act.findViewById(R.id.checkWifi)).isChecked());
		assertEquals(View.GONE, act.findViewById(R.id.textMessage).getVisibility());
		act.findViewById(R.id.radioFontSmall).performClick();
		act.findViewById(R.id.checkWifi).performClick();
		// Item 2 saves: small stores size index 0, and the unticked box stores isWifi as false.
		act.onOptionsItemSelected(new RoboMenuItem(2));
		assertTrue(act.isFinishing());
		assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());
		assertEquals(0, prefs().getInt("indexSize", -1));
		assertFalse(prefs().getBoolean("isWifi", true));

		act = open();
		act.findViewById(R.id.radioFontLarge).performClick();
		act.onOptionsItemSelected(new RoboMenuItem(1));
		assertTrue(act.isFinishing());
		// Cancel, item 1, leaves the 0 saved before rather than the large choice.
		assertEquals(0, prefs().getInt("indexSize", -1));

		act = open();
		act.findViewById(R.id.radioFontLarge).performClick();
		// Back ends in finish() on a device.
		act.finish();
		// Finishing without cancel saves, so large is stored as 2.
		assertEquals(2, prefs().getInt("indexSize", -1));
	}

	@Test
	public void staticsReloadStartTheAppSetTheVersionAndSizeText() {
		ArbSettingActivity act = open();
		prefs().edit().putInt("indexSize", 2).putBoolean("is3G", false).commit();
		ArbSettingActivity.reload(act);
		assertEquals(2, ArbSettingActivity.indexSize);
		assertFalse(ArbSettingActivity.is3G);
		// Index 2 maps to the large text style and 0 to small; any other value, such as 7, gives
		// medium.
		assertEquals(android.R.style.TextAppearance_Large, ArbSettingActivity.getSizeText());
		ArbSettingActivity.indexSize = 0;
		assertEquals(android.R.style.TextAppearance_Small, ArbSettingActivity.getSizeText());
		ArbSettingActivity.indexSize = 7;
		assertEquals(android.R.style.TextAppearance_Medium, ArbSettingActivity.getSizeText());

		ArbSettingActivity.startApp(act);
		// startApp raises indexMoreApp from 0 to 1 and clears isStartHelp.
		assertEquals(1, prefs().getInt("indexMoreApp", 0));
		assertFalse(prefs().getBoolean("isStartHelp", true));
		ArbSettingActivity.setVersion(act, "2.0");
		assertEquals("2.0", prefs().getString("version", ""));
		assertEquals("2.0", ArbSettingActivity.getVersion());
	}

	@Test
	public void aDeveloperBuildShowsTheLog() {
		RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		ArbSettingActivity.addMes("opened");
		ArbSettingActivity.addError("load", new Exception("no file"));
		TextView log = (TextView) open().findViewById(R.id.textMessage);
		assertEquals(View.VISIBLE, log.getVisibility());
		// Entries are joined with newlines, and an error appears as its label, a colon and the
		// exception's message.
		assertEquals("Hi\nopened\nload: no file", log.getText().toString());
	}
}
