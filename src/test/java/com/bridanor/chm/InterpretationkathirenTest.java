/*
 * Checks two layout choices of the interpretationkathiren app. Its parts rows put the image before
 * the name, and its chapter rows put the number first. Its options menu has seven entries, none
 * named Reference.
 */
package com.bridanor.chm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridanor.interpretationkathiren.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** interpretationkathiren: left-to-right rows and no reference. */
@RunWith(AppRunner.class)
@AppRunner.App("interpretationkathiren")
public class InterpretationkathirenTest {

	@Before
	public void setUp() {
		Apps.reset();
	}

	@Test
	public void rowsRunLeftToRightAndTheMenuHasNoReference() throws Exception {
		Main act = Apps.start(Main.class);
		ListView parts = (ListView) act.findViewById(R.id.listParts);
		LinearLayout part = (LinearLayout) parts.getAdapter().getView(0, null, parts);
		// Child 0 being the image and child 1 the name is the left-to-right order; the
		// right-to-left app in SahihbukhariTest puts the name at child 0.
		assertTrue(part.getChildAt(0) instanceof ImageView);
		assertEquals("Surah Al-Fatihah", ((TextView) part.getChildAt(1)).getText().toString());

		ListView menu = BookdreamsTest.menu(act).getListView();
		assertEquals(7, menu.getAdapter().getCount());
		// Each of the seven entries is compared, so a Reference entry anywhere in the menu fails
		// the test.
		for (int i = 0; i < 7; i++) assertTrue(!"Reference".equals(menu.getAdapter().getItem(i)));

		Apps.tapRow(parts, 0);
		act.findViewById(R.id.imageChapters).performClick();
		Dialog chapters = ShadowDialog.getLatestDialog();
		ListView list = (ListView) chapters.findViewById(R.id.listChapter);
		LinearLayout row = (LinearLayout) list.getAdapter().getView(0, null, list);
		assertEquals(R.id.textNumber, row.getChildAt(0).getId());
		assertEquals("1", ((TextView) row.getChildAt(0)).getText().toString());
	}
}
