/*
 * Checks the three about dialogs, each built on ArbAboutGeneral with its own layout. Each
 * constructor shows its dialog, so shown dialog i belongs to about i. For each one the test reads
 * the version line, taps the web and mail lines, checks the started intents and then closes the
 * dialog.
 */
package com.dalvevex.arbabout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.bridanor.chm.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppRunner.class)
@AppRunner.App("libtest")
public class AboutTest {

	@Test
	public void eachAboutDialogShowsTheVersionOpensSiteAndMailAndCloses() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		int[] layouts = {R.layout.are_about, R.layout.arg_about, R.layout.ari_about};
		ArbAboutGeneral[] abouts = {new AreAbout(act), new ArgAbout(act), new AriAbout(act)};
		for (int i = 0; i < abouts.length; i++) {
			assertEquals(layouts[i], abouts[i].layoutID);
			// Relies on all three being created above, in order, before any is read.
			Dialog dialog = ShadowDialog.getShownDialogs().get(i);
			assertEquals("Version: 1.0", ((TextView) dialog.findViewById(R.id.textVersion)).getText().toString());
			dialog.findViewById(R.id.textWeb).performClick();
			assertEquals("http://www.example.com/", shadowOf(act).getNextStartedActivity().getDataString());
			dialog.findViewById(R.id.textEmail).performClick();
			assertEquals("mailto:info@example.com", shadowOf(act).getNextStartedActivity().getDataString());
			dialog.findViewById(R.id.buttonClose).performClick();
			assertFalse(dialog.isShowing());
		}
	}
}
