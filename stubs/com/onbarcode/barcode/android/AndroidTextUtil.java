// Stand-in for OnBarcode's AndroidTextUtil, which this project cannot have: text measures of a paint.
package com.onbarcode.barcode.android;

import android.graphics.Paint;

public class AndroidTextUtil {
	public static int GetTextDescent(Paint paint) {
		return paint.getFontMetricsInt().descent;
	}

	public static int GetTextLeading(Paint paint) {
		return paint.getFontMetricsInt().leading;
	}
}
