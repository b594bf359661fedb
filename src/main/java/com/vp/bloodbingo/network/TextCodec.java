/*
 * Converts between Java values and the wire's byte form, using fixed-size big-endian numbers and
 * UTF-8 text that stops at the first zero byte.
 */
package com.vp.bloodbingo.network;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Turns text, ints and longs into the wire's bytes and back: UTF-8 text in zero-padded fields,
 * big-endian numbers.
 */
public final class TextCodec
{
	/** The text's UTF-8 bytes, or null for no text. */
	public final byte[] encode(String text)
	{
		if (text == null)
			return null;
		return text.getBytes(StandardCharsets.UTF_8);
	}

	/** The text of a zero-padded field: its bytes up to the first zero. */
	public final String decode(byte[] bytes)
	{
		int length = 0;
		// Example: the bytes 65, 66, 0, 0 give "AB". A field with no zero byte is read whole.
		while (length < bytes.length && bytes[length] != 0)
			++length;
		return new String(bytes, 0, length, StandardCharsets.UTF_8);
	}

	/** Sets the wire's byte order on a buffer. */
	public final void prepareBuffer(ByteBuffer buffer)
	{
		// ByteBuffer's default is big-endian too; setting it every time keeps all buffers in one
		// order.
		buffer.order(ByteOrder.BIG_ENDIAN);
	}

	public final byte[] intToBytes(int value)
	{
		ByteBuffer buffer = ByteBuffer.allocate(4);
		prepareBuffer(buffer);
		buffer.putInt(value);
		// The backing array is exactly the four bytes just written.
		return buffer.array();
	}

	public final byte[] longToBytes(long value)
	{
		ByteBuffer buffer = ByteBuffer.allocate(8);
		prepareBuffer(buffer);
		buffer.putLong(value);
		return buffer.array();
	}

	/** The int in the first four bytes. */
	public final int bytesToInt(byte[] bytes)
	{
		ByteBuffer buffer = ByteBuffer.wrap(bytes);
		prepareBuffer(buffer);
		// Longer arrays are read from their start; arrays shorter than four bytes throw
		// BufferUnderflowException.
		return buffer.getInt();
	}

	/** The long in the first eight bytes. */
	public final long bytesToLong(byte[] bytes)
	{
		ByteBuffer buffer = ByteBuffer.wrap(bytes);
		prepareBuffer(buffer);
		return buffer.getLong();
	}
}
