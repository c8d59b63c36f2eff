/*
 * Tests ArbLang with three parallel word lists, English, Arabic and Latin, loaded so that a call
 * without a direction uses EngToArb. A word is matched in the source list, and the same row of the
 * target list is returned. A word with no match comes back unchanged and is added once to the
 * static notFound list, which saveLang writes out.
 */
package com.dalvevex.arbactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridanor.chm.AppRunner;
import com.dalvevex.arbactivity.ArbLang.TConvertType;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppRunner.class)
@AppRunner.App("libtest")
public class ArbLangTest {

	private Application app;
	private ArbLang lang;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		lang = new ArbLang(app);
		// notFound is static, so it is set back to one newline before each test, and collected
		// words are appended after it.
		ArbLang.notFound = "\n";
		lang.load(raw("lang_english"), raw("lang_arabic"), raw("lang_latin"), TConvertType.EngToArb);
	}

	private int raw(String name) {
		return app.getResources().getIdentifier(name, "raw", app.getPackageName());
	}

	@Test
	public void translatesInTheSixDirections() {
		// The word lists start with a byte-order mark, which the first line drops.
		assertEquals("حفظ", lang.langToLang("Save"));
		assertEquals("Ilgha", lang.langToLang(TConvertType.EngToLat, "Cancel"));
		assertEquals("Cancel", lang.langToLang(TConvertType.ArbToEng, "إلغاء"));
		// Spaces around the input are trimmed before matching.
		assertEquals("Idadat", lang.langToLang(TConvertType.ArbToLat, " الإعدادات "));
		assertEquals("Save", lang.langToLang(TConvertType.LatToEng, "Hifz"));
		assertEquals("الإعدادات", lang.langToLang(TConvertType.LatToArb, "Idadat"));
		lang.setDefault();
		// setDefault puts the default direction back to ArbToEng, in place of the EngToArb loaded
		// above.
		assertEquals(TConvertType.ArbToEng, lang.defType);
	}

	@Test
	public void englishIgnoresCaseAndBlankTranslationsFallBack() {
		// Matching English ignores case and the outer spaces.
		assertEquals("حفظ", lang.langToLang(" SAVE "));
		// Line 4 of the Arabic list is empty.
		assertEquals("Close", lang.langToLang("Close"));
		// A list whose first line is empty keeps that row empty and loads the rest.
		lang.loadFile(raw("lang_latin_blank"), 2);
		// lang_latin_blank is loaded as list 2, the Latin slot. Its empty first row makes Save
		// fall back to itself, while Cancel gets the new Latin word.
		assertEquals("Save", lang.langToLang(TConvertType.EngToLat, "Save"));
		assertEquals("Laghw", lang.langToLang(TConvertType.EngToLat, "Cancel"));
	}

	@Test
	public void wordsWithoutTranslationAreCollectedOnceAndSaved() throws Exception {
		assertEquals("Open", lang.langToLang("Open"));
		assertEquals("Open", lang.langToLang("Open"));
		assertEquals("مفتاح", lang.langToLang(TConvertType.ArbToEng, "مفتاح"));
		// Open is listed once despite two lookups, and each entry ends in a newline. Words from
		// any direction share the list.
		assertEquals("\nOpen\nمفتاح\n", ArbLang.notFound);
		lang.saveLang();
		// saveLang writes notFound as UTF-8 to temp.txt in external storage.
		File saved = new File(Environment.getExternalStorageDirectory(), "temp.txt");
		assertEquals("\nOpen\nمفتاح\n", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
	}

	@Test
	public void setLayoutLangTranslatesTheViewTree() {
		LinearLayout root = new LinearLayout(app);
		TextView text = new TextView(app);
		text.setText("Save");
		LinearLayout inner = new LinearLayout(app);
		Button button = new Button(app);
		button.setText("Settings");
		inner.addView(button);
		root.addView(text);
		root.addView(inner);
		lang.setLayoutLang(root);
		assertEquals("حفظ", text.getText().toString());
		assertEquals("الإعدادات", button.getText().toString());
	}

	@Test
	public void errorsGoToTheSettingsLog() {
		ArbSettingActivity.message = "";
		lang.Error("loading", new Exception("no file"));
		assertTrue(ArbSettingActivity.message.contains("Error: loading\nno file"));
	}
}
