/*
 * Tests how ArbStyleActivity recolours and resizes a view tree found from a root id. Here the tree
 * is a LinearLayout holding a LinearLayout with a Button and a ScrollView with a TextView.
 * setColorLayout swaps background colours by pairs, and the size methods set text sizes on the
 * text views they reach.
 */
package com.dalvevex.arbactivity;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridanor.chm.AppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
@AppRunner.App("libtest")
public class ArbStyleActivityTest {

	private static int color(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void colourPairsRecolourEachLayoutAndButtonOnceAndSizesSetTheText() {
		ArbStyleActivity act = Robolectric.buildActivity(ArbStyleActivity.class).setup().get();
		LinearLayout root = new LinearLayout(act);
		root.setId(1);
		LinearLayout child = new LinearLayout(act);
		ScrollView scroll = new ScrollView(act);
		LinearLayout scrolled = new LinearLayout(act);
		Button button = new Button(act);
		TextView text = new TextView(act);
		text.setTextColor(Color.RED);
		for (LinearLayout l : new LinearLayout[] {root, child, scrolled}) l.setBackgroundColor(Color.BLACK);
		child.addView(button);
		scrolled.addView(text);
		scroll.addView(scrolled);
		root.addView(child);
		root.addView(scroll);
		act.setContentView(root);

		// Chained pairs: black becomes white, white becomes grey.
		ArbStyleActivity.ColorLayout[] pairs = {
				new ArbStyleActivity.ColorLayout(act, android.R.color.black, android.R.color.white),
				new ArbStyleActivity.ColorLayout(act, android.R.color.white, android.R.color.darker_gray)};
		// All three layouts and the button end white, not grey. A view changed by the first pair
		// is not changed again by the second, even though white matches that pair.
		act.setColorLayout(act, 1, pairs);
		assertEquals(Color.WHITE, color(root));
		assertEquals(Color.WHITE, color(child));
		assertEquals(Color.WHITE, color(scrolled));
		assertEquals(Color.WHITE, color(button));

		act.setSizeLayout(act, 1, ArbStyleActivity.TypeSize.Large);
		float large = text.getTextSize();
		act.setSizeLayout(act, 1, ArbStyleActivity.TypeSize.Small);
		// Large and small come out at sizes in the ratio 22 to 14, and resizing leaves the text
		// colour alone.
		assertEquals(22f / 14f, large / text.getTextSize(), 0.01);
		assertEquals(Color.RED, text.getCurrentTextColor());
		act.setSizeTextView(text, ArbStyleActivity.TypeSize.Medium);
		// The button stays at the small size, so medium against it gives the ratio 18 to 14.
		assertEquals(18f / 14f, text.getTextSize() / button.getTextSize(), 0.01);
	}
}
