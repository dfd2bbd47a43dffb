/*
 * Abstract symbology: encode reads a layout's text into the barcode's own state and build turns
 * that state into the layout's bars and labels, so in the subclasses shown build must follow a
 * successful encode. The setters only store drawing options for subclasses, and the
 * package-private type is filled in by BarcodeFactory.
 */
package com.syderix.engine.core.symbology;

import com.syderix.engine.core.data.BarcodeLayoutData;

import java.io.Serializable;

public abstract class BarcodeBase implements Serializable {
	public static int counter;

	int type;
	protected boolean showText;
	protected float moduleWidth;
	protected int maxWidth;
	protected float supplementGap;
	protected float barWidthRatio;
	protected boolean drawBorder;
	protected float textGapFactor;

	// each returns 0, or an error code
	public abstract int encode(BarcodeLayoutData layout);

	public abstract int build(BarcodeLayoutData layout);

	public int getType() {
		return type;
	}

	public boolean hasSupplement() {
		return false;
	}

	public float getBarHeightRatio() {
		return 1;
	}

	public void setShowText(boolean v) {
		showText = v;
	}

	public void setModuleWidth(float v) {
		moduleWidth = v;
	}

	public void setMaxWidth(int v) {
		maxWidth = v;
	}

	public void setSupplementGap(float v) {
		supplementGap = v;
	}

	public void setBarWidthRatio(float v) {
		barWidthRatio = v;
	}

	public void setDrawBorder(boolean v) {
		drawBorder = v;
	}

	public void setTextGapFactor(float v) {
		textGapFactor = v;
	}
}
