/*
 * Mutable RGBA value; both set overloads write all four components, and the constructor with
 * arguments goes through set.
 */
package com.vp.sprite;

/**
 * An RGBA colour with components from 0 to 1; a new colour is opaque white.
 */
public final class Color {

	public float red = 1, green = 1, blue = 1, alpha = 1;
	
	public Color() {
	}
	
	public Color(float red, float green, float blue, float alpha) {
		set(red, green, blue, alpha);
	}
	
	public final void set(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}
	
	/**
	 * Copies the four components, so c and this stay separate objects.
	 */
	public final void set(Color c) {
		set(c.red, c.green, c.blue, c.alpha);
	}
}
