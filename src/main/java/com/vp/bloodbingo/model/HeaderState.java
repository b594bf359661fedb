/*
 * Packs a 32-byte key and two ints, index and count, into a 40-byte record: the key at offsets 0
 * to 31, index at 32 to 35 and count at 36 to 39.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;

import java.util.Arrays;

public final class HeaderState {
	
	GD context;
	
	//---------------------------------------------
	
	byte[] key = null;
	int index;
	int count;
	
	//---------------------------------------------
	
	public HeaderState(GD context)  {
		this.context = context;
		if (key == null)
			key = new byte[32];
		Arrays.fill(key, (byte) 0);
		index = 0;
		count = 0;
	}
	
	//---------------------------------------------
	
	// 32-byte key followed by two 4-byte ints
	public final int getByteLength() {
		return 40;
	}
	
	public final byte[] toBytes() {
		final byte[] bytes = new byte[this.getByteLength()];
		Arrays.fill(bytes, (byte) 0);
		System.arraycopy(key , 0, bytes, 0, 32);
		// Ints are converted by the codec's intToBytes, so their byte order follows that helper;
		// only its first 4 bytes are copied.
		System.arraycopy(context.textCodec.intToBytes(index), 0, bytes, 32, 4);
		System.arraycopy(context.textCodec.intToBytes(count), 0, bytes, 36, 4);
		return bytes;
	}
}
