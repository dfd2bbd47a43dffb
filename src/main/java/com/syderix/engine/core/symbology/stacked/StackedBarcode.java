package com.syderix.engine.core.symbology.stacked;

/**
 * Interface for a barcode type that takes an integer alignment mode.
 */
public interface StackedBarcode {
	void setAlignMode(int v);
}
