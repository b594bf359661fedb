package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

public final class PairPacket extends MessageBase
{
	public int pairFirst, pairSecond;

	public PairPacket(GD t)
	{
		gd = t;

		// #inheriting functions
		init(gd);

		// #allocating member
		pairFirst = 0;
		pairSecond = 0;

	}

	// #heirs
	@Override
	public final boolean decode(byte d[], int l)
	{

		// On a failed header both values stay as they were.
		if(readHeader(d, l) == false)
			return false;

		// decode
		byte tempArray[] = new byte[4];

		// pairFirst is read before pairSecond; four bytes each, reusing one buffer.
		readBytes(tempArray, 4);
		pairFirst = gd.textCodec.bytesToInt(tempArray);

		readBytes(tempArray, 4);
		pairSecond = gd.textCodec.bytesToInt(tempArray);

		return true;

	}

}
