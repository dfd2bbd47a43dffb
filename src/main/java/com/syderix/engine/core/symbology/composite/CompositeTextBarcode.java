package com.syderix.engine.core.symbology.composite;

/**
 * Interface for a barcode type taking a boolean centre-alignment switch.
 */
public interface CompositeTextBarcode {
	void setAlignCenter(boolean v);
}
