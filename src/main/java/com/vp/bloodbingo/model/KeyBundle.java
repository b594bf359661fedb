/*
 * Holds five key byte arrays, three of 32 bytes and two of 64, and writes them in order A to E
 * into one 224-byte array (32+32+32+64+64). reset keeps existing arrays and zero-fills them,
 * allocating only when a field is still null, so any reference to a key array held elsewhere sees
 * the cleared contents.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class KeyBundle {
	
	GD context;
	
	//---------------------------------------------
	
	public byte[] keyA = null;
	public byte[] keyB = null;
	public byte[] keyC = null;
	public byte[] keyD = null;
	public byte[] keyE = null;
	
	//---------------------------------------------
	
	public KeyBundle(GD context) {
		this.context = context;
		this.reset();
	}	
	
	//---------------------------------------------
	
	public final void reset()  {
		// The null checks let reset allocate when called from the constructor and only clear when
		// called again later.
		if (keyA == null)
			keyA = new byte[32];
		Arrays.fill(keyA, (byte) 0);
		if (keyB == null)
			keyB = new byte[32];
		Arrays.fill(keyB, (byte) 0);
		if (keyC == null)
			keyC = new byte[32];
		Arrays.fill(keyC, (byte) 0);
		if (keyD == null) 
			keyD = new byte[64];
		Arrays.fill(keyD, (byte) 0);
		if (keyE == null) 
			keyE = new byte[64];
		Arrays.fill(keyE, (byte) 0);
	}
	
	//---------------------------------------------
	
	// three 32-byte keys and two 64-byte keys
	public final int getByteLength() {
		return 224;
	}
	
	public final byte[] toBytes() {
		final byte[] bytes = new byte[this.getByteLength()];
		Arrays.fill(bytes, (byte) 0);
		final ByteBuffer c = ByteBuffer.wrap(bytes);
		context.textCodec.prepareBuffer(c);
		((Buffer) c).clear();
		// put copies a fixed length from each key, so a key array replaced with one shorter than
		// its slot throws IndexOutOfBoundsException.
		c.put(keyA, 0, 32);
		c.put(keyB, 0, 32);
		c.put(keyC, 0, 32);
	      c.put(keyD, 0, 64);
	      c.put(keyE, 0, 64);
		return bytes;
	}
}
