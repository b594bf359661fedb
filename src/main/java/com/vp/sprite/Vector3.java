/*
 * Three public floats. Every constructor and set overload assigns all three components, so
 * set(Vector3) copies values, not the reference.
 */
package com.vp.sprite;

/**
 * A point or direction in three dimensions, used for positions, scales and rotations.
 */
public final class Vector3 {

	public float x, y, z;
	
	public Vector3() {
	}
	
	public Vector3(float x, float y, float z) {
		set(x, y, z);
	}
	
	public final void set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public final void set(Vector3 v) {
		set(v.x, v.y, v.z);
	}
}
