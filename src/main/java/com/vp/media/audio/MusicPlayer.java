/*
 * Holds one listener velocity vector and a normalize helper that changes its argument in place.
 */
package com.vp.media.audio;

import com.vp.sprite.Vector3;

/**
 * Vector help for positional sound: keeps the listener's velocity and turns vectors into unit
 * directions.
 */
public final class MusicPlayer {

	public final Vector3 listenerVelocity = new Vector3();
	
	/**
	 * Scales v in place to length 1; a zero vector stays zero. (3, 4, 0) becomes (0.6, 0.8, 0).
	 */
	public final void normalize(Vector3 v) {
		float length = (float) Math.sqrt(v.x * v.x + v.y * v.y + v.z * v.z);
		if (length > 0) {
			v.x /= length;
			v.y /= length;
			v.z /= length;
		}
	}
	
	public final void setListenerVelocity(Vector3 v) {
		// Copies the components, so later changes to v do not reach listenerVelocity.
		listenerVelocity.set(v);
	}
}
