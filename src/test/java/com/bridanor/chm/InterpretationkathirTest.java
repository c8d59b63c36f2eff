/*
 * Checks the reference dialog of the Interpretationkathir app, which has one reference: menu row 5
 * opens it.
 */
package com.bridanor.chm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bridanor.Interpretationkathir.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Interpretationkathir: one reference only. */
@RunWith(AppRunner.class)
@AppRunner.App("Interpretationkathir")
public class InterpretationkathirTest {

	@Before
	public void setUp() {
		Apps.reset();
	}

	@Test
	public void referenceHidesTheSecondBlockWithoutASecondReference() throws Exception {
		Main act = Apps.start(Main.class);
		// The menu helper from BookdreamsTest opens this app's menu.
		BookdreamsTest.menu(act);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		Dialog reference = ShadowDialog.getLatestDialog();
		assertEquals("www.omelketab.net", ((TextView) reference.findViewById(R.id.textWeb1)).getText().toString());
		// With no second reference, its whole block is hidden.
		assertEquals(View.GONE, reference.findViewById(R.id.linearLayout2).getVisibility());
	}
}
