/*
 * Holds five groups of three ints and converts them to and from a 60-byte record, with the groups
 * stored first through fifth and each group's values in index order. load decodes each 4-byte
 * slice with bytesToInt through a running offset, while toBytes writes with ByteBuffer.putInt
 * after textCodec.prepareBuffer, so the two directions agree only if the codec's int conversion
 * and the prepared buffer use the same byte order. reset runs from the constructor and zeroes all
 * fifteen values.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class MatrixState {
	
	GD context;
	
	//---------------------------------------------
	
	public int[] firstGroup = null;
	public int[] secondGroup  = null;
	public int[] thirdGroup  = null;
	public int[] fourthGroup = null;
	public int[] fifthGroup = null;
	
	//---------------------------------------------
	
	public MatrixState(GD context){
		this.context = context;
		this.reset();
	}	
	
	//---------------------------------------------
	
	private void reset()  {
		// Each group is allocated only when it is null and then zeroed, so reset leaves existing
		// arrays in place.
		if (firstGroup == null)
			firstGroup = new int[3];
		for (int i=0; i<3; i++) 
			firstGroup[i] = 0;
		if (secondGroup == null)
			secondGroup = new int[3];
		for (int i=0; i<3; i++) 
			secondGroup[i] = 0;
		if (thirdGroup == null)
			thirdGroup = new int[3];
		for (int i=0; i<3; i++) 
			thirdGroup[i] = 0;
		if (fourthGroup == null)
			fourthGroup = new int[3];
		for (int i=0; i<3; i++) 
			fourthGroup[i] = 0;
		if (fifthGroup == null)
			fifthGroup = new int[3];
		for (int i=0; i<3; i++) 
			fifthGroup[i] = 0;
	}
	
	// five groups of three 4-byte ints
	public final int getByteLength() {
		return 60;
	}
	
	public final void load(byte[] bytes)  {
		byte[] b = new byte[4];
		int pos = 0;
		// Offsets step by 4 across all fifteen values: group g (from 0), index i sits at 12*g +
		// 4*i, so thirdGroup[1] is bytes 28 to 31.
		for (int i=0; i<3; i++) {
			System.arraycopy(bytes, pos, b, 0, 4);
			firstGroup[i] = context.textCodec.bytesToInt(b);
			pos += 4;
		}
		for (int i=0; i<3; i++) {
			System.arraycopy(bytes, pos, b, 0, 4);
			secondGroup[i] = context.textCodec.bytesToInt(b);
			pos += 4;
		}
		for (int i=0; i<3; i++) {
			System.arraycopy(bytes, pos, b, 0, 4);
			thirdGroup[i] = context.textCodec.bytesToInt(b);
			pos += 4;
		}
		for (int i=0; i<3; i++) {
			System.arraycopy(bytes, pos, b, 0, 4);
			fourthGroup[i] = context.textCodec.bytesToInt(b);
			pos += 4;
		}
		for (int i=0; i<3; i++) {
			System.arraycopy(bytes, pos, b, 0, 4);
			fifthGroup[i] = context.textCodec.bytesToInt(b);
			pos += 4;
		}
	}

	public final byte[] toBytes() {
		byte[] bytes = new byte[this.getByteLength()];
		Arrays.fill(bytes, (byte) 0);
		final ByteBuffer c = ByteBuffer.wrap(bytes);
		context.textCodec.prepareBuffer(c);
		for (int i=0; i<3; i++) 
		c.putInt(firstGroup[i]);
		for (int i=0; i<3; i++) 
		c.putInt(secondGroup[i]);
		for (int i=0; i<3; i++) 
		c.putInt(thirdGroup[i]);
		for (int i=0; i<3; i++) 
		c.putInt(fourthGroup[i]);
		for (int i=0; i<3; i++) 
		c.putInt(fifthGroup[i]);
		return bytes;
	}
}
