package com.syderix.engine.core.symbology.extended;

import com.syderix.engine.core.symbology.BarcodeBase;

/**
 * Abstract barcode adding public compaction and option integers for subclasses.
 */
public abstract class ExtendedBarcode extends BarcodeBase {
	public int compaction;
	public int option;
}
