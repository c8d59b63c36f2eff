package com.bridanor.chm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import com.dalvevex.arbstandard.ArbWebView;
import com.dalvevex.billing.IabHelper;
import com.dalvevex.billing.Purchase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Starts an app's Main as Android would and drives its screen; shared by the app tests. */
public final class Apps {

	/**
	 * The product the last buy added. The next reset erases it, so a purchase never carries into
	 * the next test.
	 */
	private static String bought = "";

	private Apps() {
	}

	/** Starts Main as a new process would; it shows its splash. */
	public static <T extends MainApp> T launch(Class<T> main, boolean firstStartOfVersion) throws Exception {
		// The field is reached by reflection with access forced. With true, this launch counts as
		// the first of its version.
		Field startApp = Setting.class.getDeclaredField("isStartApp");
		startApp.setAccessible(true);
		startApp.set(null, firstStartOfVersion);
		return Robolectric.buildActivity(main).setup().get();
	}

	/** Starts Main and runs it past the splash to its main screen. */
	public static <T extends MainApp> T start(Class<T> main) throws Exception {
		final T act = launch(main, false);
		// The main screen turns visible once the splash is done.
		idleUntil(() -> act.findViewById(R.id.include_main).getVisibility() == View.VISIBLE);
		return act;
	}

	/**
	 * Before each app test: puts the static fields back as a new process has them, and keeps
	 * closeAll's System.exit from ending the test run (it throws instead, after finish()).
	 */
	public static void reset() {
		Global.isFree = true;
		TypeApp.reference1 = TypeApp.TypeReference.None;
		TypeApp.reference2 = TypeApp.TypeReference.None;
		TypeApp.isViewNumber = true;
		TypeApp.isParts = false;
		Setting.indexSize = 1;
		Setting.isMorePage = true;
		Setting.indexMoreApp = 0;
		Setting.message = "";
		AdapterSearch.dialogSearch = null;
		AdapterSearch.SearchWord = "";
		AwFragment.startNum = 0;
		IabHelper.ACCOUNT.erasePurchase(bought);
		// Installed only once per JVM; later resets find it already in place.
		if (System.getSecurityManager() == null) System.setSecurityManager(new SecurityManager() {
			// Allows every other check, so tests keep running under this manager.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Only an exit called from within closeAll throws. Exits from elsewhere go ahead.
				for (StackTraceElement e : new Throwable().getStackTrace())
					if (e.getMethodName().equals("closeAll")) throw new SecurityException("exit " + status);
			}
		});
	}

	/** Runs the main looper, with short sleeps for timers and worker threads, until done. */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// Fails after 20 seconds.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out");
			// Lets worker threads and timers advance between runs of the looper.
			Thread.sleep(20);
		}
	}

	/** Types the word into the search field and presses the keyboard's search action. */
	public static void search(TextView edit, String word) {
		edit.setText(word);
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/** Waits for a dialog, other than the one shown before and than a progress dialog, to show. */
	public static Dialog nextDialog(final Dialog before) throws InterruptedException {
		idleUntil(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// Skips progress dialogs and the dialog already seen, so the caller gets the new one.
			return d != null && d != before && !(d instanceof ProgressDialog) && d.isShowing();
		});
		return ShadowDialog.getLatestDialog();
	}

	/** The page view the pager holds at this position. */
	public static ArbWebView page(MainApp act, int position) {
		// The pager's fragment tag is android:switcher:<pager id>:<position>. f is null if that
		// page was never created.
		Fragment f = act.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
		return (ArbWebView) f.getView().findViewById(R.id.webView);
	}

	public static void tapRow(ListView list, int row) {
		// Lays out the rows so that performItemClick reaches the list's click listener.
		shadowOf(list).populateItems();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	/** What the store account owns; a test's own call. */
	public static void buy(String packageName) {
		// The product is the package name plus ".pro", e.g. com.bridanor.bookdreams.pro.
		bought = packageName + ".pro";
		IabHelper.ACCOUNT.addPurchase(new Purchase(bought));
	}
}
