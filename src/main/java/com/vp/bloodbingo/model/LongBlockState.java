/*
 * Holds two arrays of ten longs, primary and secondary, and converts them to and from a 160-byte
 * record with primary's ten 8-byte values first. Both load and toBytes walk a running offset pos
 * in 8-byte steps and convert each value through the context's textCodec, so the byte order is
 * whatever bytesToLong and longToBytes use.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;

import java.util.Arrays;

public final class LongBlockState {
	
	GD context;
	
	//---------------------------------------------
	
	// 10 longs per block
	public long[] primary = null;
	public long[] secondary = null;
	
	//---------------------------------------------
	
	public LongBlockState(GD context)  {
		this.context = context;
		primary = new long[10];
		secondary = new long[10];
		this.reset();
	}
	
	//---------------------------------------------
	
	private void reset()  {
		for (int i=0; i<10; i++) {
			primary[i] = 0L;
			secondary[i] = 0L;
		}
	}
	
	// two blocks of ten 8-byte longs
	public final int getByteLength() {
		return 160;
	}
	
	public final void load(byte[] bytes)  {
		final byte[] b = new byte[8];
		int pos = 0;
		for (int i=0; i<10; i++) {
			// For element i of secondary, pos is 80 + 8*i, so secondary[2] is read from bytes 96
			// to 103; an input shorter than 160 bytes makes arraycopy throw.
			System.arraycopy(bytes, pos, b, 0, 8);
			primary[i] = context.textCodec.bytesToLong(b);
			pos += 8;
		}
		for (int i=0; i<10; i++) {
			System.arraycopy(bytes, pos, b, 0, 8);
			secondary[i] = context.textCodec.bytesToLong(b);
			pos += 8;
		}
	}

	public final byte[] toBytes() {
		final byte[] bytes = new byte[this.getByteLength()];
		Arrays.fill(bytes, (byte) 0);
	      int pos = 0;
	      byte[] b;
	      for (int i=0; i<10; i++) {
	    	  b = context.textCodec.longToBytes(primary[i]);
				System.arraycopy(b, 0, bytes, pos, 8);
				pos += 8;
	      }
	      for (int i=0; i<10; i++) {
	    	  b = context.textCodec.longToBytes(secondary[i]);
			System.arraycopy(b, 0, bytes, pos, 8);
			pos += 8;
		}
		return bytes;
	}
}
