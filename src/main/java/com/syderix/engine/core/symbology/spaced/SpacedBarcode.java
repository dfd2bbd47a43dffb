package com.syderix.engine.core.symbology.spaced;

import com.syderix.engine.core.symbology.BarcodeBase;

/**
 * Abstract barcode adding public compaction, spacing and level integers.
 */
public abstract class SpacedBarcode extends BarcodeBase {
	public int compaction;
	public int spacing;
	public int level;
}
