/*
 * Pairs a QuadMesh reference with a frame count; both fields are public and mutable.
 */
package com.vp.sprite;

/**
 * Ties a QuadMesh to the frame count of the sprite drawn with it; 1 means a single frame.
 */
public final class MeshOwner {

	public QuadMesh mesh;
	public int frameCount = 1;
	
	public MeshOwner(QuadMesh mesh) {
		this.mesh = mesh;
	}
}
