/*
 * Serializable base holding the barcode width in pixels, which RenderContext resets and then
 * computes.
 */
package com.syderix.engine.core.render;

import java.io.Serializable;

public class BaseRenderer implements Serializable {
	private int barcodeWidth;

	public int getBarcodeWidth() {
		return barcodeWidth;
	}

	public void setBarcodeWidth(int v) {
		barcodeWidth = v;
	}
}
