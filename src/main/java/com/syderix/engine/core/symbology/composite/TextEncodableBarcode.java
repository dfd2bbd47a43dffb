package com.syderix.engine.core.symbology.composite;

/**
 * Interface for a barcode type that accepts an integer spacing gap.
 */
public interface TextEncodableBarcode {
	void setSpacingGap(int v);
}
