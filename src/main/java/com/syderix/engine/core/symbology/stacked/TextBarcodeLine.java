package com.syderix.engine.core.symbology.stacked;

/**
 * Empty marker interface; implementing it adds no methods or state.
 */
public interface TextBarcodeLine {
}
