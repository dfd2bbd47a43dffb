package com.syderix.engine.core.data;

import com.syderix.toolkit.core.data.SymbolInfo;
import com.syderix.toolkit.core.data.TextLayoutData;
import com.syderix.toolkit.core.model.Label;

public class BarcodeLayoutData extends TextLayoutData {
	/**
	 * Settings outlive setText; only the text, hints, bars and labels are reset.
	 */
	private LayoutSettings settings = new LayoutSettings();

	// new text starts a new layout: no hints, bars or labels of the previous one
	public void setText(String text, String altText) {
		this.text = text;
		this.altText = altText;
		symbolInfo = new SymbolInfo();
		bars = null;
		labels = null;
	}

	public String getAltText() {
		return altText;
	}

	// no symbology of this library has a supplement, so there is no alternate block
	public Label[] getTextBlock(boolean main) {
		return main ? labels : null;
	}

	public SymbolInfo getHints() {
		return getSymbolInfo();
	}

	public LayoutSettings getSettings() {
		return settings;
	}

	// the alternate style takes (AI)data groups only
	public boolean accept(String text) {
		// The whole text must be (digits)data groups: "(01)123" matches, "(01)" or "123" alone
		// does not.
		return text.matches("(\\(\\d+\\)[^()]+)+");
	}
}
