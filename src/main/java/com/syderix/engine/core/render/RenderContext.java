/*
 * Lays out a barcode's bar elements on a pixel grid and draws them, with labels and an optional
 * placeholder, on an Android canvas. Calls run in order: loadLayoutData takes the bars and the
 * autoSize switch and clears old labels; addText or setTexts collect labels; computeLayout
 * measures modules, rows and text height; a caller may then set a target width and height;
 * completeLayout derives ratioX and ratioY or grows the size; setAlignment places the symbol; draw
 * paints. Module and row counts stay in fields between these steps.
 */
package com.syderix.engine.core.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.onbarcode.barcode.android.AndroidColor;
import com.onbarcode.barcode.android.AndroidFont;
import com.syderix.engine.core.data.BarcodeLayoutData;
import com.syderix.engine.core.symbology.BarcodeBase;
import com.syderix.toolkit.core.model.BarElement;
import com.syderix.toolkit.core.model.Label;

import java.util.ArrayList;
import java.util.Collections;

public class RenderContext extends BaseRenderer {
	// pixels: margins, module width (X) and row or bar height (Y)
	public int marginLeft;
	public int marginRight;
	public int marginTop;
	public int marginBottom;
	public int ratioX;
	public int ratioY;
	public int barHeight;
	public int fontScale;
	public int maxHeight;
	public AndroidFont titleFont;
	public AndroidFont textFont;
	public AndroidColor borderColor;
	public AndroidColor textColor;

	private BarcodeBase barcode;
	private boolean hasText;
	private boolean visible;
	private boolean autoSize;
	private BarElement[] bars;
	private int[] barX;
	private ArrayList<Label> labels = new ArrayList<>();
	private AndroidColor foregroundColor;
	private AndroidColor backgroundColor;
	private int barcodeHeight;
	private int modules;
	private int rows;
	private int textHeight;
	private int offsetX;
	private int offsetY;
	private boolean drawPlaceholder;
	private String placeholderText;
	private AndroidFont placeholderFont;
	private AndroidColor placeholderColor;
	private int sampleRate;
	private int placeholderAlign;

	public int getBarcodeHeight() {
		return barcodeHeight;
	}

	public void setBarcodeHeight(int v) {
		barcodeHeight = v;
	}

	public void setBarcode(BarcodeBase v) {
		barcode = v;
	}

	/**
	 * hasText puts the text above the bars in draw, and visible decides whether labels are
	 * measured and drawn at all.
	 */
	public void setTextSettings(boolean hasText, int maxLines, int rotation, boolean visible) {
		this.hasText = hasText;
		this.visible = visible;
	}

	public void applyTextSettings(boolean hasText, int maxLines, int rotation, boolean visible) {
		setTextSettings(hasText, maxLines, rotation, visible);
	}

	/**
	 * Clears labels so text of an earlier layout does not carry over; returns 1 when there are no
	 * bars, else 0, and computeLayout needs a non-null bars array.
	 */
	public int loadLayoutData(BarcodeLayoutData layout) {
		bars = layout.bars;
		autoSize = layout.getSettings().isAutoSize();
		labels.clear();
		return bars == null || bars.length == 0 ? 1 : 0;
	}

	/**
	 * A null block is skipped; the result is always 0.
	 */
	public int addText(Label[] block) {
		if (block != null) {
			Collections.addAll(labels, block);
		}
		return 0;
	}

	/**
	 * Labels are appended main block first, then the alternate one.
	 */
	public void setTexts(Label[] main, Label[] alternate) {
		addText(main);
		addText(alternate);
	}

	public void setForegroundColor(AndroidColor v) {
		foregroundColor = v;
	}

	public void setBackgroundColor(AndroidColor v) {
		backgroundColor = v;
	}

	// symbol size in modules and rows, each bar's module in its row, and the text height
	public void computeLayout() {
		modules = 0;
		rows = 0;
		barX = new int[bars.length];
		for (int i = 0, x = 0; i < bars.length; i++) {
			// A bar in a new row restarts x at module 0, so each row is measured from the left;
			// e.g. widths 3 and 2 with gapAfter on the first give barX 0 and 4 and 6 modules.
			if (i > 0 && bars[i].offset != bars[i - 1].offset) {
				x = 0;
			}
			barX[i] = x;
			x += bars[i].width + (bars[i].gapAfter ? 1 : 0);
			modules = Math.max(modules, x);
			rows = Math.max(rows, bars[i].offset + 1);
		}

		textHeight = 0;
		if (visible && !labels.isEmpty()) {
			Paint paint = new Paint();
			textFont.updatePaint(paint);
			// Ascent is negative, so descent minus ascent is the full line height, rounded up to
			// whole pixels.
			textHeight = (int) Math.ceil(paint.descent() - paint.ascent());
		}
		// Width and height start at 0 so that completeLayout sees only a size set by the caller
		// after this call.
		setBarcodeWidth(0);
		barcodeHeight = 0;
	}

	public void completeLayout() {
		// Needs modules and rows above 0. Integer division floors: a 462-pixel width over 154
		// modules gives X 3, and 36 pixels over 4 rows with no text give Y 9.
		if (autoSize || ratioX == 0) {
			ratioX = getBarcodeWidth() / modules;
		}
		if (autoSize || ratioY == 0) {
			ratioY = (barcodeHeight - textHeight) / rows;
		}
		// A target wider than the symbol is kept, leaving room that setAlignment distributes.
		setBarcodeWidth(Math.max(getBarcodeWidth(), modules * ratioX));
		barcodeHeight = Math.max(barcodeHeight, rows * ratioY + textHeight);
	}

	// align 0, 1, 2: the symbol left, centred or right in the barcode width
	public void setAlignment(boolean center, int align) {
		// Multiplying before dividing keeps half of an odd remainder; a 380-pixel width and 154
		// modules at X 2 centred give (380 - 308) * 1 / 2 = 36.
		offsetX = (getBarcodeWidth() - modules * ratioX) * align / 2;
		// Vertically the symbol and its text are centred only when asked; otherwise they sit at
		// the top.
		offsetY = center ? (barcodeHeight - rows * ratioY - textHeight) / 2 : 0;
	}

	public void setDrawPlaceholder(boolean v) {
		drawPlaceholder = v;
	}

	public void setPlaceholderText(String v) {
		placeholderText = v;
	}

	public void setPlaceholderFont(AndroidFont v) {
		placeholderFont = v;
	}

	public void setPlaceholderColor(AndroidColor v) {
		placeholderColor = v;
	}

	public void setSampleRate(int v) {
		sampleRate = v;
	}

	public void setPlaceholderAlign(int v) {
		placeholderAlign = v;
	}

	// draws at rect's top left corner, turned by mode * 90 degrees
	public void draw(Canvas canvas, Paint paint, int mode, RectF rect) {
		int width = marginLeft + getBarcodeWidth() + marginRight;
		int height = marginTop + barcodeHeight + marginBottom;
		canvas.save();
		// After turning, the picture would extend into negative coordinates, so it is shifted back
		// by height along x for mode 1, by width and height for mode 2, and by width along y for
		// mode 3.
		canvas.translate(rect.left + (mode == 1 ? height : mode == 2 ? width : 0),
				rect.top + (mode == 2 ? height : mode == 3 ? width : 0));
		canvas.rotate(mode * 90);

		// The background fills the whole picture, margins included.
		AndroidColor.paint(backgroundColor, paint);
		canvas.drawRect(0, 0, width, height, paint);

		int left = marginLeft + offsetX;
		// Text above the bars pushes them down by the text height; text below leaves them at the
		// top.
		int top = marginTop + offsetY + (hasText ? textHeight : 0);
		AndroidColor.paint(foregroundColor, paint);
		for (int i = 0; i < bars.length; i++) {
			BarElement bar = bars[i];
			// Row fraction covered: extent 1 or upperRatio runs from the top, lowerRatio from 1 -
			// lowerRatio, else the middle; middleRatio 0.4 covers 0.3 to 0.7 of ratioY, and an
			// element with no ratio set has from equal to to, 0.5, so nothing shows.
			float from = bar.extent == 1 || bar.upperRatio > 0 ? 0
					: bar.lowerRatio > 0 ? 1 - bar.lowerRatio : (1 - bar.middleRatio) / 2;
			float to = bar.extent == 1 || bar.lowerRatio > 0 ? 1
					: bar.upperRatio > 0 ? bar.upperRatio : (1 + bar.middleRatio) / 2;
			canvas.drawRect(left + barX[i] * ratioX, top + (bar.offset + from) * ratioY,
					left + (barX[i] + bar.width) * ratioX, top + (bar.offset + to) * ratioY, paint);
		}

		if (visible && !labels.isEmpty()) {
			textFont.updatePaint(paint);
			AndroidColor.paint(textColor, paint);
			paint.setTextAlign(Paint.Align.CENTER);
			// Above the bars the baseline sits a descent above them; below, it sits an ascent
			// below the last row.
			float y = hasText ? top - paint.descent() : top + rows * ratioY - paint.ascent();
			// Every label uses the same centre point and baseline, printing its text, or its
			// content when the text is null or empty.
			for (Label label : labels) {
				String s = label.text == null || label.text.isEmpty() ? label.content : label.text;
				canvas.drawText(s, left + modules * ratioX / 2F, y, paint);
			}
		}

		// With sampleRate below 2 the placeholder draws every time; otherwise only when a random
		// number from 0 to 999 is divisible by sampleRate, about one call in sampleRate.
		if (drawPlaceholder && (sampleRate < 2 || (int) (Math.random() * 1000.0) % sampleRate == 0)) {
			placeholderFont.updatePaint(paint);
			AndroidColor.paint(placeholderColor, paint);
			// Paint.Align values run LEFT, CENTER, RIGHT, so align 0, 1 or 2 anchors the text at
			// the left edge, centre or right edge of the width; other values throw.
			paint.setTextAlign(Paint.Align.values()[placeholderAlign]);
			canvas.drawText(placeholderText, width * placeholderAlign / 2F, height / 2F, paint);
		}
		// Undoes the translation and rotation so the caller's canvas state is unchanged.
		canvas.restore();
	}
}
