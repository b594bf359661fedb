/*
 * Holds five int counters and converts them to and from a fixed 20-byte record. toBytes writes
 * first through fifth in that order with ByteBuffer.putInt, and load reads five 4-byte groups back
 * in the same order, so the field order in the two methods must stay matched. Both methods let
 * context.textCodec prepare the wrapped buffer before use.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class CounterState {
	
	GD context;
	
	//---------------------------------------------
	
	public CounterState(GD context)  {
		this.context = context;
		first = 0;
		second = 0;
		third = 0;
		fourth = 0;
		fifth = 0;
	}
	
	//---------------------------------------------
	
	public int first = 0;
	public int second = 0;
	public int third = 0;
	public int fourth = 0;
	public int fifth = 0;
	
	// five 4-byte ints
	public final int getByteLength() {
		return 20;
	}	
	
	public final void load(byte[] bytes)  {
		final ByteBuffer c = ByteBuffer.wrap(bytes);
		// Single-byte get calls ignore the buffer's byte order, so decoding depends only on
		// bytesToInt; clear then puts position at 0 and limit at capacity before reading.
		context.textCodec.prepareBuffer(c);
		((Buffer) c).clear();
		// An array shorter than 20 bytes makes get throw BufferUnderflowException partway, after
		// the earlier fields have already been overwritten.
		final byte[] b = new byte[4];
		b[0] = c.get();
		b[1] = c.get();
		b[2] = c.get();
		b[3] = c.get();
		first = context.textCodec.bytesToInt(b);
		b[0] = c.get();
		b[1] = c.get();
		b[2] = c.get();
		b[3] = c.get();
		second = context.textCodec.bytesToInt(b);
		b[0] = c.get();
		b[1] = c.get();
		b[2] = c.get();
		b[3] = c.get();
		third = context.textCodec.bytesToInt(b);
		b[0] = c.get();
		b[1] = c.get();
		b[2] = c.get();
		b[3] = c.get();
		fourth = context.textCodec.bytesToInt(b);
		b[0] = c.get();
		b[1] = c.get();
		b[2] = c.get();
		b[3] = c.get();
		fifth = context.textCodec.bytesToInt(b);
	}

	public final byte[] toBytes() {
		final byte[] bytes = new byte[this.getByteLength()];
		Arrays.fill(bytes, (byte) 0);
		final ByteBuffer c = ByteBuffer.wrap(bytes);
		context.textCodec.prepareBuffer(c);
		c.putInt(first);
		c.putInt(second);
		c.putInt(third);
	      c.putInt(fourth);
	      c.putInt(fifth);
		return bytes;
	}
}
