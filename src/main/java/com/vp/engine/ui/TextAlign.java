/*
 * NumberText tests only DT_CENTER and then DT_RIGHT with &, so the zero-valued constants never
 * match a flag test.
 */
package com.vp.engine.ui;

/**
 * Alignment flags of a drawn number, combined with |. Left and top are the defaults and add no
 * bit.
 */
public enum TextAlign {
	DT_LEFT(0),
	DT_TOP(0),
	DT_CENTER(1),
	DT_RIGHT(2);
	
	private final int value;
	
	TextAlign(int value) {
		this.value = value;
	}
	
	public final int getValue() {
		return value;
	}
}
