/*
 * Builds the vertex positions of a sprite quad centered on the origin and holds them in a direct
 * float buffer for OpenGL. Four unit corners are scaled to half the width and height, with each
 * edge pulled inward by its own offset. updateVertices rebuilds the buffer whenever the size or
 * offsets change.
 */
package com.vp.sprite;

import com.vp.bloodbingo.GD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/*	
	QuadMesh holds the vertex buffer of a quad sized to the sprite,
	with edge offsets to crop the drawn area.
 */

public final class QuadMesh 
{
	/**
	 * Created with this mesh as its argument; Sprite.getFrameCount reads its frameCount.
	 */
	public MeshOwner owner;
	
	FloatBuffer vertexBuffer; 
	GD game; 

	float width, height;
	float initialWidth, initialHeight;
	float offsetX, offsetY;	
	float offsetX2, offsetY2;
	
	/**
	 * Unit corners as x,y pairs in strip order: top-left, bottom-left, top-right, bottom-right.
	 */
	float baseCorners[] = new float[8];
	float corners[] = new float[8];
	
	public QuadMesh(GD  game, float width, float height)
	{
		this.game = game;
		
		this.width = width;
		initialWidth = width;
		this.height = height;
		initialHeight = height;
		offsetX = 0; 
		offsetY = 0;
		offsetX2 = 0;
		offsetY2 = 0;
			
		baseCorners[0] = -1.0f; baseCorners[1] =  1.0f;
		baseCorners[2] = -1.0f; baseCorners[3] = -1.0f;
		baseCorners[4] =  1.0f; baseCorners[5] =  1.0f;
		baseCorners[6] =  1.0f; baseCorners[7] = -1.0f;
		
		
		baseCorners[0] = -1.0f; baseCorners[1] =  1.0f;
		baseCorners[2] = -1.0f; baseCorners[3] = -1.0f;
		baseCorners[4] =  1.0f; baseCorners[5] =  1.0f;
		baseCorners[6] =  1.0f; baseCorners[7] = -1.0f;

		vertexBuffer = toFloatBuffer(baseCorners);
		
		owner = new MeshOwner(this);
	}

	public static FloatBuffer toFloatBuffer(float[] a) {
		// Uses four bytes per float in native byte order, and resets the position to 0 so reading
		// starts at the first value.
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(a.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		FloatBuffer buffer = byteBuf.asFloatBuffer();
		buffer.put(a);
		buffer.position(0);
		return buffer;
	}
	
	public final boolean updateVertices(float w, float h)
	{
		w /= 2;
		h /= 2;
		// Left corners use offsetX, right ones offsetX2, top ones offsetY and bottom ones
		// offsetY2; for w 100 and offsetX 10, the left x is -1 * (50 - 10) = -40.
		corners[0] = baseCorners[0] * (w - offsetX);
		corners[1] = baseCorners[1] * (h - offsetY);
		corners[2] = baseCorners[2] * (w - offsetX);
		corners[3] = baseCorners[3] * (h - offsetY2);
		corners[4] = baseCorners[4] * (w - offsetX2);
		corners[5] = baseCorners[5] * (h - offsetY);
		corners[6] = baseCorners[6] * (w - offsetX2);
		corners[7] = baseCorners[7] * (h - offsetY2);
		// A new buffer replaces the old one, so callers must reread vertexBuffer after each
		// update, as draw does.
		vertexBuffer = toFloatBuffer(corners);
		
		return true;
	}
}
