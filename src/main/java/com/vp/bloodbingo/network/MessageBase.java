/*
 * Builds outgoing messages in a growing byte stream and parses received ones through a ByteBuffer,
 * with byte order handled by the shared GD's textCodec. A sender calls init, then writeHeader,
 * then writeInt or writeBytes for the body, then getBytes. A receiver calls init and then
 * onReceive, or beginRead followed by readBytes. output and input are set only by writeHeader and
 * beginRead, so the write and read methods depend on those calls coming first.
 */
package com.vp.bloodbingo.network;

import com.vp.bloodbingo.GD;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * One wire message. On the wire each message is an 8-byte header, its total length (header
 * included) then its MessageType code, both big-endian ints, followed by the body. A message to
 * send writes its header and body here; a received one reads its header and then its fields from
 * the bytes it was given.
 */
public class MessageBase
{
	public static final int HEADER_LENGTH = 8;

	public GD app;

	// The MessageType code of the header last written or read.
	public int messageType;

	ByteArrayOutputStream output;
	ByteBuffer input;

	public final void init(GD app)
	{
		this.app = app;
		messageType = 0;
		output = null;
		input = null;
	}

	/** Starts a new message to send: the header, whose length getBytes fills in. */
	public final void writeHeader(int type)
	{
		messageType = type;
		output = new ByteArrayOutputStream();
		// getBytes later overwrites these first four bytes with the total length, once the body is
		// complete.
		writeInt(HEADER_LENGTH);
		writeInt(type);
	}

	public final void writeInt(int value)
	{
		writeBytes(app.textCodec.intToBytes(value), 4);
	}

	/** Appends the first length bytes of data to the body. */
	public final void writeBytes(byte[] data, int length)
	{
		output.write(data, 0, length);
	}

	/** The whole message as it goes on the wire. */
	public final byte[] getBytes()
	{
		byte[] bytes = output.toByteArray();
		// Example: a header plus one int of body gives 12 bytes, so bytes 0 to 3 become 0, 0, 0,
		// 12. Each call rebuilds the array, so calling it again after more writes gives the new
		// length.
		System.arraycopy(app.textCodec.intToBytes(bytes.length), 0, bytes, 0, 4);
		return bytes;
	}

	/**
	 * Reads the header of a received message of length bytes; false when the bytes are too short
	 * or the header's length disagrees. Reading then goes on past the header.
	 */
	public final boolean beginRead(byte[] data, int length)
	{
		if (length < HEADER_LENGTH)
			return false;
		// wrap limits reads to the first length bytes, so a read past the message throws
		// BufferUnderflowException instead of reaching bytes beyond it.
		input = ByteBuffer.wrap(data, 0, length);
		app.textCodec.prepareBuffer(input);
		// A declared length that differs from the received byte count rejects the message before
		// its type is read.
		if (input.getInt() != length)
			return false;
		messageType = input.getInt();
		return true;
	}

	/** Reads the next length bytes of the body into data. */
	public final void readBytes(byte[] data, int length)
	{
		input.get(data, 0, length);
	}

	/** Decodes a received message; a message with fields overrides this to read them. */
	public boolean onReceive(byte[] data, int length)
	{
		return beginRead(data, length);
	}
}
