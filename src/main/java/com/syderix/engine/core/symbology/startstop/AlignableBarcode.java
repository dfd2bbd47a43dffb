package com.syderix.engine.core.symbology.startstop;

/**
 * Interface for a barcode type whose start and stop characters can be set.
 */
public interface AlignableBarcode {
	void setStartCharacter(char v);

	void setStopCharacter(char v);
}
