/*
 * Robolectric tests of LabelSettings drawing PDF417 labels: sizes given in inches and centimetres,
 * turned modes, X and Y derived from the label size or a symbol placed in a wider label, and the
 * exceptions for a missing size, an unsupported type and a failed layout. Most decode the drawn
 * bitmap with PdfSettingsTest.read to check the text survives the round trip.
 */
package com.syderix.engine.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;

import com.syderix.toolkit.core.symbology.pdf417.PdfSettingsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelSettingsTest {
	// a PDF417 symbol of 154 modules by 4 rows
	static final String TEXT = "Hello 123";

	@Test
	public void drawsInUnitsAndReportsSize() throws Exception {
		// unit, resolution, X, Y and margin giving 2, 6 and 10 pixels
		float[][] units = { { 1, 200, 0.01F, 0.03F, 0.05F }, { 2, 254, 0.02F, 0.06F, 0.1F } };
		for (float[] u : units) {
			LabelSettings label = LabelExample.label(LabelSettings.TYPE_101, TEXT, u[2], u[3]);
			label.setLabelBarcodeUnit((int) u[0]);
			label.setLabelBarcodeResolution((int) u[1]);
			label.setLabelBarcodeMarginLeft(u[4]);
			label.setLabelBarcodeMarginRight(u[4]);
			label.setLabelBarcodeMarginTop(u[4]);
			label.setLabelBarcodeMarginBottom(u[4]);
			Bitmap bitmap = LabelExample.render(label, 0);
			// 328 = 10 + 154 * 2 + 10 pixels wide, and 44 = 10 + 4 * 6 + 10 high.
			assertEquals(328, bitmap.getWidth());
			assertEquals(44, bitmap.getHeight());
			// Reported sizes are pixels times the size of one pixel: 328 pixels at 200 dpi give
			// 1.64 inches, and at 254 dpi they give 3.28 centimetres.
			float perPixel = u[0] == 1 ? 1 / u[1] : 2.54F / u[1];
			assertEquals(328 * perPixel, label.getLabelBarcodeWidth(), 1e-4);
			assertEquals(44 * perPixel, label.getLabelBarcodeHeight(), 1e-4);
			assertEquals(TEXT, PdfSettingsTest.read(bitmap).getText());
			// Writing the label throws NotSerializableException if any object it holds is not
			// serializable.
			new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(label);
		}
	}

	@Test
	public void turnedModesSwapWidthAndHeight() throws Exception {
		Bitmap plain = LabelExample.render(LabelExample.label(LabelSettings.TYPE_101, TEXT, 2, 6), 0);
		Bitmap right = LabelExample.render(LabelExample.label(LabelSettings.TYPE_101, TEXT, 2, 6), 1);
		Bitmap left = LabelExample.render(LabelExample.label(LabelSettings.TYPE_101, TEXT, 2, 6), 3);
		assertEquals(44, right.getWidth());
		assertEquals(328, right.getHeight());
		// mode 1 turns clockwise, mode 3 the other way
		for (int x = 0; x < 44; x++) {
			for (int y = 0; y < 328; y++) {
				// Pixel (x, y) of the right-turned bitmap comes from (y, 43 - x) of the plain one,
				// so its top left corner is the plain bottom left; the left turn takes (327 - y,
				// x).
				assertEquals(plain.getPixel(y, 43 - x), right.getPixel(x, y));
				assertEquals(plain.getPixel(327 - y, x), left.getPixel(x, y));
			}
		}
		assertEquals(TEXT, PdfSettingsTest.read(right).getText());
	}

	@Test
	public void labelSizeGivesXAndYOrPlacesTheSymbol() throws Exception {
		LabelSettings auto = LabelExample.label(LabelSettings.TYPE_101, TEXT, 0, 0);
		// Left and top are given as the wanted total pixel size, margins included; completeLayout
		// then gets X = 462 / 154 = 3 and Y = 36 / 4 = 9.
		auto.setLabelBarcodeLeft(20 + 154 * 3);
		auto.setLabelBarcodeTop(20 + 4 * 9);
		auto.setLabelBarcodeAutoSize(true);
		Bitmap derived = LabelExample.render(auto, 0);
		assertEquals(TEXT, PdfSettingsTest.read(derived).getText());
		assertEquals(20 + 154 * 3, derived.getWidth());
		assertEquals(20 + 4 * 9, derived.getHeight());
		// X is 3: the start pattern's eighth module is a bar, its ninth a space
		assertEquals(0xFF000000, derived.getPixel(10 + 3 * 8 - 1, 10));
		assertEquals(0xFFFFFFFF, derived.getPixel(10 + 3 * 9 - 1, 10));

		// a wider label with X and Y given centres the symbol
		LabelSettings wide = LabelExample.label(LabelSettings.TYPE_101, TEXT, 2, 6);
		wide.setLabelBarcodeLeft(400);
		Bitmap centred = LabelExample.render(wide, 0);
		assertEquals(400, centred.getWidth());
		// The 380-pixel barcode width leaves 72 pixels beside the 308-pixel symbol, half of which
		// puts its first bar at 10 + 36.
		assertEquals(0xFFFFFFFF, centred.getPixel(10 + 35, 20));
		assertEquals(0xFF000000, centred.getPixel(10 + 36, 20));
	}

	@Test
	public void missingSizeOrTypeOrFailedDrawingThrows() {
		// Zero X and Y with no label size to derive them from is reported as INVALID_SIZE.
		RenderException e = assertThrows(RenderException.class,
				() -> LabelExample.render(LabelExample.label(LabelSettings.TYPE_101, TEXT, 0, 0), 0));
		assertEquals(RenderException.INVALID_SIZE, e.getCode());
		// TYPE_0 is not mapped by BarcodeFactory, so it throws before any drawing.
		assertThrows(IllegalArgumentException.class,
				() -> LabelExample.render(LabelExample.label(LabelSettings.TYPE_0, TEXT, 2, 6), 0));
		LabelSettings noColor = LabelExample.label(LabelSettings.TYPE_101, TEXT, 2, 6);
		// A null foreground colour makes drawing fail, reported as LAYOUT_FAILED.
		noColor.setLabelBarcodeForegroundColor(null);
		e = assertThrows(RenderException.class, () -> LabelExample.render(noColor, 0));
		assertEquals(RenderException.LAYOUT_FAILED, e.getCode());
	}

	@Test
	public void anotherTypeDrawsAfterType26() throws Exception {
		LabelSettings label = LabelExample.label(LabelSettings.TYPE_26, "(01)123", 2, 6);
		// After a failed unsupported type, switching the same label to TYPE_101 must still draw
		// the text.
		assertThrows(IllegalArgumentException.class, () -> LabelExample.render(label, 0));
		label.setLabelBarcodeType(LabelSettings.TYPE_101);
		assertEquals("(01)123", PdfSettingsTest.read(LabelExample.render(label, 0)).getText());
	}
}
