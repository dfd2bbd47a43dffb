// Stand-in for OnBarcode's AndroidColor, which this project cannot have: an ARGB colour.
package com.onbarcode.barcode.android;

import android.graphics.Paint;

import java.io.Serializable;

public class AndroidColor implements Serializable {
	public static final AndroidColor black = new AndroidColor(0xFF000000);
	public static final AndroidColor white = new AndroidColor(0xFFFFFFFF);
	public static final AndroidColor red = new AndroidColor(0xFFFF0000);

	private final int argb;

	public AndroidColor(int argb) {
		this.argb = argb;
	}

	public static void paint(AndroidColor color, Paint paint) {
		paint.setColor(color.argb);
	}
}
