// Stand-in for OnBarcode's AndroidFont, which this project cannot have: a typeface name, style and size.
package com.onbarcode.barcode.android;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.Serializable;

public class AndroidFont implements Serializable {
	private final String name;
	private final int style;
	private final int size;

	public AndroidFont(String name, int style, int size) {
		this.name = name;
		this.style = style;
		this.size = size;
	}

	public void updatePaint(Paint paint) {
		paint.setTypeface(Typeface.create(name, style));
		paint.setTextSize(size);
	}
}
