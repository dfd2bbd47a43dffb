/*
 * Serializable layout switches kept by BarcodeLayoutData; RenderContext reads autoSize from here
 * when it loads a layout.
 */
package com.syderix.engine.core.data;

import java.io.Serializable;

public class LayoutSettings implements Serializable {
	private boolean autoSize;
	private boolean alternateStyle;

	public boolean isAutoSize() {
		return autoSize;
	}

	public void setAutoSize(boolean v) {
		autoSize = v;
	}

	public void setAlternateStyle(boolean v) {
		alternateStyle = v;
	}
}
