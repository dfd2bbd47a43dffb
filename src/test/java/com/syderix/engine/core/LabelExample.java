/*
 * Test helper and runnable example. label builds a LabelSettings with type, text, X, Y and margins
 * of 10; render draws it into a bitmap for a turning mode; the draw test takes its settings from
 * system properties, writes a PNG and prints its path and pixel size.
 */
package com.syderix.engine.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

// mvn -q test -Dtest=LabelExample -Dlabel.type=101 -Dlabel.text="Hello 123" -Dlabel.x=2 -Dlabel.y=6 -Dlabel.mode=0 -Dlabel.out=label.png
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelExample {
	// draws once to learn the size, then into a bitmap of that size (turned for modes 1 and 3)
	public static Bitmap render(LabelSettings label, int mode) throws Exception {
		label.setLabelMode(mode);
		// The first draw onto a 1-by-1 bitmap with an empty rect serves only to have the label
		// compute its content size.
		label.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)), new Paint(), new RectF());
		int w = label.getLabelBarcodeContentWidth();
		int h = label.getLabelBarcodeContentHeight();
		// Modes 1 and 3 turn by 90 degrees, so width and height swap: 328 by 44 becomes 44 by 328.
		Bitmap bitmap = mode % 2 == 0 ? Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
				: Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
		// This time the rect covers the whole bitmap, so the picture starts at its top left
		// corner.
		label.draw(new Canvas(bitmap), new Paint(), new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
		return bitmap;
	}

	public static LabelSettings label(int type, String text, float x, float y) {
		LabelSettings label = new LabelSettings();
		label.setLabelBarcodeType(type);
		label.setLabelText(text);
		label.setLabelBarcodeRatioX(x);
		label.setLabelBarcodeRatioY(y);
		label.setLabelBarcodeMarginLeft(10);
		label.setLabelBarcodeMarginRight(10);
		label.setLabelBarcodeMarginTop(10);
		label.setLabelBarcodeMarginBottom(10);
		return label;
	}

	@Test
	public void draw() throws Exception {
		// Defaults are TYPE_101, "Hello 123", X 2, Y 6 and mode 0, each replaceable by the
		// matching system property.
		LabelSettings label = label(Integer.getInteger("label.type", LabelSettings.TYPE_101),
				System.getProperty("label.text", "Hello 123"), Float.parseFloat(System.getProperty("label.x", "2")),
				Float.parseFloat(System.getProperty("label.y", "6")));
		Bitmap bitmap = render(label, Integer.getInteger("label.mode", 0));
		File out = new File(System.getProperty("label.out", "label.png"));
		try (FileOutputStream stream = new FileOutputStream(out)) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println(out.getAbsolutePath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight() + " pixels");
	}
}
