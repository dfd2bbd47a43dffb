package com.syderix.engine.core;

public class BarcodeMath {
	// whole pixels; the small margin keeps float noise such as 5.9999995 from losing a pixel
	public static int toPixels(float value, boolean roundUp) {
		return (int) (roundUp ? Math.ceil(value - 0.001F) : Math.floor(value + 0.001F));
	}

	public static int inchesToPixels(int dpi, float value, boolean roundUp) {
		return toPixels(value * dpi, roundUp);
	}

	public static int centimetersToPixels(int dpi, float value, boolean roundUp) {
		// Centimetres go to inches first, 2.54 to the inch: 0.1 cm at 254 dpi is 10 pixels.
		return toPixels(value * dpi / 2.54F, roundUp);
	}

	public static float pixelsToInches(int dpi, int pixels) {
		return (float) pixels / dpi;
	}

	public static float pixelsToCentimeters(int dpi, int pixels) {
		return pixels * 2.54F / dpi;
	}
}
