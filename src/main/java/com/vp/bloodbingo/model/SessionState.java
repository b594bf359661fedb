/*
 * Holds a session record of three ints, five byte blocks, seven counters and four counts,
 * serialized to a 280-byte layout (12 + 224 + 28 + 16). readFrom and writeTo share one field order
 * and work on a caller-supplied ByteBuffer from its current position. load and toBytes wrap a byte
 * array, let textCodec prepare the buffer, then delegate to those two. position is inherited from
 * Marker.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class SessionState extends Marker {
	
	GD context;
	
	//---------------------------------------------
	
	public SessionState(GD context)  {
		this.context = context;
		this.reset();
	}	
	
	//---------------------------------------------
	
	public byte[] block64A;
	public byte[] block32A;
	public byte[] block32B;
	public byte[] block32C;
	public byte[] block64B;
	public int[] counters;
	
	public int flags;
	public int countA;
	public int countB;
	public int countC;
	public int countD;
	public int reserved;

	//---------------------------------------------
	
	public void reset() {
		// reset allocates fresh arrays rather than clearing the old ones, so arrays handed out
		// earlier keep their old contents.
		position = 0;
		flags = 0;
		reserved = 0;
		block64A = new byte[64];
		block32A = new byte[32];
		block32B = new byte[32];
		block32C = new byte[32];
		block64B = new byte[64];
		counters = new int[7];
		countA = 0;
		countB = 0;
		countC = 0;
		countD = 0;
	}
	
	//---------------------------------------------
	
	public final void readFrom(final ByteBuffer c) {
  	// Each getInt advances the buffer by 4 and each bulk get by the block length; a buffer with
  	// fewer than 280 bytes remaining throws BufferUnderflowException after the earlier fields are
  	// already overwritten.
  	position = c.getInt();
  	flags = c.getInt();
  	reserved = c.getInt();
	c.get(block64A, 0, 64);
	c.get(block32A, 0, 32);
	c.get(block32B, 0, 32);
	c.get(block32C, 0, 32);
	c.get(block64B, 0, 64);
	for (int i=0; i<7; i++) 
	  counters[i] = c.getInt();
  	countA = c.getInt();
  	countB = c.getInt();
  	countC = c.getInt();
  	countD = c.getInt();
	}

	public final void writeTo(final ByteBuffer c) {
		c.putInt(position);
		c.putInt(flags);
		c.putInt(reserved);
		c.put(block64A, 0, 64);
		c.put(block32A, 0, 32);
		c.put(block32B, 0, 32);
		c.put(block32C, 0, 32);
		c.put(block64B, 0, 64);
		for (int i=0; i<7; i++) 
		  c.putInt(counters[i]);
		c.putInt(countA);
		c.putInt(countB);
		c.putInt(countC);
		c.putInt(countD);
	}

	// three header ints, 224 bytes of blocks, seven counters and four counts
	public int getByteLength() {
		return 280;
	}
	
	public void load(byte[] bytes)  {
		final ByteBuffer c = ByteBuffer.wrap(bytes);
		context.textCodec.prepareBuffer(c);
		readFrom(c);
	}

  public byte[] toBytes() {
    final byte[] bytes = new byte[this.getByteLength()];
    Arrays.fill(bytes, (byte) 0);
    final ByteBuffer c = ByteBuffer.wrap(bytes);
    context.textCodec.prepareBuffer(c);
    writeTo(c);
    return bytes;
  }
}
