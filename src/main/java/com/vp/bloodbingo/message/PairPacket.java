/*
 * Decodes an incoming message carrying two four-byte integers after the header, stored in
 * pairFirst then pairSecond.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

public final class PairPacket extends MessageBase
{
	public int pairFirst, pairSecond;

	public PairPacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		pairFirst = 0;
		pairSecond = 0;

	}

	// #heirs
	@Override
	public final boolean onReceive(byte d[], int l)
	{

		if(beginRead(d, l) == false)
			return false;

		// decode
		byte tempArray[] = new byte[4];

		// The buffer is reused; pairFirst is read before pairSecond, so reordering the reads swaps
		// the two values.
		readBytes(tempArray, 4);
		pairFirst = app.textCodec.bytesToInt(tempArray);

		readBytes(tempArray, 4);
		pairSecond = app.textCodec.bytesToInt(tempArray);

		return true;

	}

}
