/*
 * Checks what ArbLangActivity adds around ArbLang. It translates a view tree and single words with
 * a loaded pair of lists, and reports an error as two toasts plus a settings log entry. It also
 * shows a message dialog whose button text is translated.
 */
package com.dalvevex.arbactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridanor.chm.AppRunner;
import com.bridanor.chm.Apps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
@AppRunner.App("libtest")
public class ArbLangActivityTest {

	@Test
	public void translatesItsViewsReportsErrorsAndShowsMessages() throws Exception {
		ArbLangActivity act = Robolectric.buildActivity(ArbLangActivity.class).setup().get();
		ArbLang lang = new ArbLang(act);
		// Raw word lists are found by name at run time, so a missing file gives id 0.
		int english = act.getResources().getIdentifier("lang_english", "raw", act.getPackageName());
		int arabic = act.getResources().getIdentifier("lang_arabic", "raw", act.getPackageName());
		lang.load(english, arabic, ArbLang.TConvertType.ArbToEng);
		LinearLayout layout = new LinearLayout(act);
		TextView text = new TextView(act);
		text.setText("إلغاء");
		layout.addView(text);
		act.setLayoutLang(lang, layout);
		assertEquals("Cancel", text.getText().toString());
		assertEquals("Save", act.getLang("حفظ"));

		ArbSettingActivity.message = "";
		act.Error("saving", new Exception("disk full"));
		// The error's message is the last toast, and its label came before it.
		Apps.idleUntil(() -> "disk full".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ShadowToast.showedToast("Error: saving"));
		assertTrue(ArbSettingActivity.message.contains("Error: saving\ndisk full"));

		act.showMessageDialog("حفظ");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("حفظ", shadowOf(dialog).getMessage().toString());
		// The message is shown as given, while the cancel button is translated to English.
		assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
	}
}
