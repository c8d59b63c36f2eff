/*
 * Tests ArbBaseActivity through Staged, a subclass whose hooks append their names to stages, so
 * the order in which the start-up timer calls them can be read back. The timer runs setting,
 * language registration, connection and language database, then showProgram, and a false
 * openConnection stops the chain. Other tests cover the double back press, messages from worker
 * threads, hiding the keyboard, the phone-state permission request and closeAll.
 */
package com.dalvevex.arbactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.WindowManager;

import com.bridanor.chm.AppRunner;
import com.bridanor.chm.Apps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
@AppRunner.App("libtest")
public class ArbBaseActivityTest {

	public static class Staged extends ArbBaseActivity {
		String stages = "";
		/**
		 * Set to false to make openConnection report failure.
		 */
		boolean connects = true;

		@Override
		public void startSetting() {
			stages += "setting ";
		}

		@Override
		public void reloadLanguageReg() {
			stages += "reg ";
		}

		@Override
		public boolean openConnection() {
			stages += "connection ";
			return connects;
		}

		@Override
		public void reloadLanguageDB() {
			stages += "db ";
		}

		@Override
		public void showProgram() {
			// Calls the base showProgram before recording, keeping its behaviour in the chain.
			super.showProgram();
			stages += "program";
		}
	}

	private Staged act;

	@Before
	public void setUp() {
		Apps.reset();
		act = Robolectric.buildActivity(Staged.class).setup().get();
	}

	@Test
	public void theTimerRunsTheStagesInOrderThenShowsTheProgram() throws Exception {
		act.startTimer(1);
		Apps.idleUntil(() -> act.isShowProgram);
		assertEquals("setting reg connection db program", act.stages);
	}

	@Test
	public void noConnectionStopsTheChain() throws Exception {
		act.connects = false;
		act.startTimer(1);
		Apps.idleUntil(() -> act.stages.contains("connection"));
		// The pause gives the timer time to run any later stage, so their absence afterwards shows
		// the chain really stopped.
		Thread.sleep(200);
		Apps.idleUntil(() -> true);
		assertEquals("setting reg connection ", act.stages);
		assertFalse(act.isShowProgram);
	}

	@Test
	public void doubleCloseAsksForASecondBackPress() {
		act.isDoubleClose = true;
		act.onBackPressed();
		assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(act.isFinishing());
		act.onBackPressed();
		assertTrue(act.isFinishing());
	}

	@Test
	public void messagesKeyboardPermissionsAndCloseAll() throws Exception {
		// Called off the main thread; the wait below checks that the message still ends up as a
		// toast.
		new Thread(() -> act.showMesThreed("from a worker")).start();
		Apps.idleUntil(() -> "from a worker".equals(ShadowToast.getTextOfLatestToast()));
		act.hideKeyboardStart();
		assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN, act.getWindow().getAttributes().softInputMode);
		act.permissionREAD_PHONE_STATE();
		// Request code 23 is the one permissionREAD_PHONE_STATE uses.
		assertEquals(23, shadowOf(act).getLastRequestedPermission().requestCode);
		assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(act).getLastRequestedPermission().requestedPermissions[0]);
		try {
			// The catch lets the test go on to the finishing check if closeAll ends in a
			// SecurityException.
			act.closeAll();
		} catch (SecurityException exit) {
		}
		assertTrue(act.isFinishing());
	}
}
