/*
 * Maps a type constant to a new barcode object, TYPE_46 to AlphanumericBarcode and TYPE_101 to
 * PdfSettings, and stamps the type on it.
 */
package com.syderix.engine.core.symbology;

import com.syderix.engine.core.LabelSettings;
import com.syderix.toolkit.core.symbology.fourstate.AlphanumericBarcode;
import com.syderix.toolkit.core.symbology.pdf417.PdfSettings;

public class BarcodeFactory {
	public static BarcodeBase create(int type) {
		BarcodeBase barcode;
		if (type == LabelSettings.TYPE_46) {
			barcode = new AlphanumericBarcode();
		} else if (type == LabelSettings.TYPE_101) {
			barcode = new PdfSettings();
		} else {
			// Every other type, such as TYPE_0 or TYPE_26 in the tests, throws.
			throw new IllegalArgumentException("unsupported barcode type " + type);
		}
		barcode.type = type;
		return barcode;
	}
}
