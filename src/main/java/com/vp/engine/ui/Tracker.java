/*
 * One mutable point; reset returns it to 0, 0 through set.
 */
package com.vp.engine.ui;

/**
 * Remembers one touch point, in the screen space of the touch handler.
 */
public final class Tracker {

	public float x, y;
	
	public final void set(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public final void reset() {
		set(0, 0);
	}
}
