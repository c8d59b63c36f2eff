/*
 * Starts the app named by the app system property, or bookdreams if it is unset, and prints its
 * title and either its part names or its page titles. It then draws the window into a bitmap and
 * writes it as a PNG under target.
 */
package com.bridanor.chm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts the app named by -Dapp (README), runs it past the splash, prints what its
 * first screen shows and saves the window as target/APP.png.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowApp {

	@Test
	public void show() throws Exception {
		String app = System.getProperty("app", "bookdreams");
		Apps.reset();
		@SuppressWarnings("unchecked")
		MainApp act = Apps.start((Class<? extends MainApp>) Class.forName("com.bridanor." + app + ".Main"));
		System.out.println("Title: " + ((TextView) act.findViewById(R.id.textTitle)).getText());
		// A visible parts list means the app opens on its parts; otherwise it opens straight on
		// pages.
		if (act.findViewById(R.id.include_parts).getVisibility() == View.VISIBLE) {
			ListView parts = (ListView) act.findViewById(R.id.listParts);
			for (int i = 0; i < parts.getAdapter().getCount(); i++) System.out.println("Part " + i + ": " + act.adapterParts.Row[i].Name);
		} else {
			for (int i = 0; i < act.pager.getAdapter().getCount(); i++) System.out.println("Page " + i + ": " + act.pager.getAdapter().getPageTitle(i));
		}
		View screen = act.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must already exist, or FileOutputStream throws. PNG is lossless, so
		// the quality of 100 has no effect.
		try (FileOutputStream out = new FileOutputStream("target/" + app + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved: target/" + app + ".png");
	}
}
