/*
 * Checked exception carrying a numeric reason code, LAYOUT_FAILED or INVALID_SIZE, readable
 * through getCode.
 */
package com.syderix.engine.core;

public class RenderException extends Exception {
	public static final int LAYOUT_FAILED = 1;
	public static final int INVALID_SIZE = 2;

	private final int code;

	public RenderException(int code) {
		// Any code other than INVALID_SIZE, unknown values included, gets the layout message.
		super(code == INVALID_SIZE ? "invalid size" : "layout failed");
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
