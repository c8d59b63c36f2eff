/*
 * Drives the sahihbukhari app through its parts list, a part's pages, the menu and back buttons,
 * search across parts and the reference dialog. Each test starts the Main activity afresh and
 * reads views by id. A tapped part swaps include_parts for include_chapters and retitles the
 * screen, and going back reverses that.
 */
package com.bridanor.chm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridanor.sahihbukhari.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** sahihbukhari: a book in parts, right-to-left rows, pageStart -1, two references. */
@RunWith(AppRunner.class)
@AppRunner.App("sahihbukhari")
public class SahihbukhariTest {

	@Before
	public void setUp() {
		Apps.reset();
	}

	/**
	 * Casts to TextView, so it only suits views that are text views.
	 */
	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void startShowsThePartsListInTheAppsColour() throws Exception {
		Main act = Apps.start(Main.class);
		assertEquals(View.VISIBLE, act.findViewById(R.id.include_parts).getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.include_chapters).getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.linearShare).getVisibility());
		assertEquals("صحيح البخاري", text(act.findViewById(R.id.textTitle)));
		assertEquals(0xFF684446, ((ColorDrawable) act.findViewById(R.id.linearTitleMain).getBackground()).getColor());
		ListView parts = (ListView) act.findViewById(R.id.listParts);
		// There are two parts, row 0 and row 1, and later tests open the second one.
		assertEquals(2, parts.getAdapter().getCount());
		LinearLayout row = (LinearLayout) parts.getAdapter().getView(1, null, parts);
		assertEquals("كتاب الإيمان", text(row.getChildAt(0)));
		// Part names are drawn in the same colour as the title bar background.
		assertEquals(0xFF684446, ((TextView) row.getChildAt(0)).getCurrentTextColor());
		assertEquals(View.VISIBLE, act.findViewById(R.id.layoutADS).getVisibility());
	}

	@Test
	public void openingAPartShowsItsPagesFromItsStartPage() throws Exception {
		Main act = Apps.start(Main.class);
		Apps.tapRow((ListView) act.findViewById(R.id.listParts), 1);
		assertEquals("كتاب الإيمان", text(act.findViewById(R.id.textTitle)));
		assertEquals(View.VISIBLE, act.findViewById(R.id.include_chapters).getVisibility());
		assertEquals(View.VISIBLE, act.findViewById(R.id.linearShare).getVisibility());
		assertEquals(2, act.pager.getAdapter().getCount());
		// Page titles join the chapter name and a 1-based number, so page 0 ends in #1.
		assertEquals("باب الإيمان #1", act.pager.getAdapter().getPageTitle(0));
		Apps.idleUntil(() -> true);
		// start_page01 holds 3: the part's first page is page03.
		assertTrue(shadowOf(Apps.page(act, 0)).getLastLoadDataWithBaseURL().data.contains("بني الإسلام على خمس"));
	}

	@Test
	public void menuAndBackInAPartReturnToThePartsList() throws Exception {
		Main act = Apps.start(Main.class);
		ListView parts = (ListView) act.findViewById(R.id.listParts);
		Apps.tapRow(parts, 0);
		// Inside a part, the menu button goes back to the parts list and also brings up an ad
		// dialog. The dialog is dismissed so it does not cover the views read later.
		act.findViewById(R.id.imageMenu1).performClick();
		assertEquals(View.VISIBLE, act.findViewById(R.id.include_parts).getVisibility());
		assertEquals("صحيح البخاري", text(act.findViewById(R.id.textTitle)));
		Dialog ad = Apps.nextDialog(null);
		ad.dismiss();

		Apps.tapRow(parts, 1);
		// From a part, the first back press returns to the parts list; a second press, on the
		// list, only asks for another press rather than closing.
		act.onBackPressed();
		assertEquals(View.VISIBLE, act.findViewById(R.id.include_parts).getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.include_chapters).getVisibility());
		act.onBackPressed();
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchFromThePartsListSearchesEveryPart() throws Exception {
		Main act = Apps.start(Main.class);
		TextView edit = (TextView) act.findViewById(R.id.editSearch);
		act.findViewById(R.id.imageSearch).performClick();
		// Twice on page00 (part 0), twice on page04 (part 1).
		Apps.search(edit, "الرحمة");
		Dialog results = Apps.nextDialog(null);
		assertEquals("Shown: 4", text(results.findViewById(R.id.textCount)));
		results.cancel();

		// A word with no hit is reported each time, never with the last search's dialog.
		for (int i = 0; i < 2; i++) {
			// The toast is reset before each search so the wait can only end on a toast from this
			// search.
			ShadowToast.reset();
			Apps.search(edit, "غائبة");
			Apps.idleUntil(() -> "Not Found".equals(ShadowToast.getTextOfLatestToast()));
		}
		// The dialog from the first search stays closed after both searches with no hits.
		assertFalse(results.isShowing());

		Apps.search(edit, "الرحمة");
		results = Apps.nextDialog(results);
		ListView list = (ListView) results.findViewById(R.id.listView);
		// Hit 3 is the last of four, so it lies in part 1. Each hit row shows its part name, and
		// hit 0 names part 0.
		View hit = list.getAdapter().getView(3, null, list);
		assertEquals(View.VISIBLE, hit.findViewById(R.id.textPart).getVisibility());
		assertEquals("كتاب الإيمان", text(hit.findViewById(R.id.textPart)));
		assertEquals("كتاب بدء الوحي", text(list.getAdapter().getView(0, null, list).findViewById(R.id.textPart)));
		Apps.tapRow(list, 3);
		assertEquals("كتاب الإيمان", text(act.findViewById(R.id.textTitle)));
		// Tapping that hit opens part 1 and moves the pager to the hit's page, index 1 of the
		// part's two pages.
		assertEquals(1, act.pager.getCurrentItem());
	}

	@Test
	public void referenceShowsBothReferencesAndOpensTheSecondSite() throws Exception {
		Main act = Apps.start(Main.class);
		ListView items = BookdreamsTest.menu(act).getListView();
		// This app's menu has eight entries, one more than interpretationkathiren's seven; the
		// extra one is Reference at index 5.
		assertEquals(8, items.getAdapter().getCount());
		assertEquals("Reference", items.getAdapter().getItem(5));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		Dialog reference = ShadowDialog.getLatestDialog();
		assertEquals("أم الكتاب للأبحاث والدراسات الإلكترونية", text(reference.findViewById(R.id.textName1)));
		assertEquals("www.omelketab.net", text(reference.findViewById(R.id.textWeb1)));
		assertEquals("الدررالسنية", text(reference.findViewById(R.id.textName2)));
		// The second reference row is shown because this app has two references.
		assertEquals(View.VISIBLE, reference.findViewById(R.id.linearLayout2).getVisibility());
		reference.findViewById(R.id.textWeb2).performClick();
		// Tapping the second site's text starts an activity whose data is that site's address.
		assertEquals("http://www.dorar.net/", shadowOf(act).getNextStartedActivity().getDataString());
	}
}
