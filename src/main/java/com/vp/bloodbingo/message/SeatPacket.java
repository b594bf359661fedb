/*
 * Decodes an incoming seat message: two four-byte integers after the header, stored in seatIndex
 * then seatCount.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

public final class SeatPacket extends MessageBase
{
	public int seatIndex, seatCount;

	public SeatPacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		seatIndex = 0;
		seatCount = 0;
	}

	// #heirs
	@Override
	public final boolean onReceive(byte d[], int l)
	{
		if(beginRead(d, l) == false)
			return false;

		byte tempArray[] = new byte[4];

		// seatIndex is read before seatCount from the same reused buffer, so swapping the reads
		// swaps the values.
		readBytes(tempArray, 4);
		seatIndex = app.textCodec.bytesToInt(tempArray);

		readBytes(tempArray, 4);
		seatCount = app.textCodec.bytesToInt(tempArray);

		return true;
	}
}
