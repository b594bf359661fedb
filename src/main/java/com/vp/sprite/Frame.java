/*
 * Holds the texture and cell layout of one frame and builds texture coordinates from them on
 * demand. updateTexCoords must run again after the cell, the size or the offsets change, because
 * textureBuffer is not rebuilt otherwise.
 */
package com.vp.sprite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One frame of a sprite: its texture, its size and the texture coordinates of the part drawn.
 * An image fills its whole texture; a strip of framesPerRow by rows frames is cut into cells,
 * and cell is the cell of this frame. The offsets crop the frame's edges, in pixels of the frame,
 * the same way QuadMesh crops the quad.
 */
public final class Frame {

	public int textureId;
	public float width, height;
	/** Texture width and height in pixels. */
	public int textureWidth, textureHeight;
	public int cell = 0;
	public int framesPerRow = 1;
	public int rows = 1;
	public float offsetX, offsetY, offsetX2, offsetY2;
	
	/** Corners in the strip order of QuadMesh: top-left, bottom-left, top-right, bottom-right. */
	public FloatBuffer textureBuffer;
	
	/**
	 * Rebuilds textureBuffer from the cell and the offsets. Width 64 with offsetX 16 in a single
	 * image gives u from 0.25 to 1.
	 */
	public final void updateTexCoords() {
		// Cells are counted row by row: cell 5 with framesPerRow 4 is column 1, row 1.
		int col = cell % framesPerRow;
		int row = cell / framesPerRow;
		
		// An offset is first taken as a fraction of the frame's own size, then the whole value is
		// scaled to the cell's share of the texture.
		float u0 = (col + offsetX / width) / framesPerRow;
		float u1 = (col + 1 - offsetX2 / width) / framesPerRow;
		float v0 = (row + offsetY / height) / rows;
		float v1 = (row + 1 - offsetY2 / height) / rows;
		
		float[] uv = {u0, v0, u0, v1, u1, v0, u1, v1};
		
		// OpenGL reads the coordinates from a direct buffer in native byte order, at four bytes
		// per float; each call allocates a fresh buffer.
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(uv.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		textureBuffer = byteBuf.asFloatBuffer();
		textureBuffer.put(uv);
		// Rewound so that the first coordinate is read first.
		textureBuffer.position(0);
	}
}
