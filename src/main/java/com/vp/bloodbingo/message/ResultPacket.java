package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

public final class ResultPacket extends MessageBase
{

	public int winner, loser, draw, bonus, penalty;

	public ResultPacket(GD t)
	{
		gd = t;

		// #inheriting functions
		init(gd);

		// #allocating member
		winner = 0;
		loser = 0;
		draw = 0;
		bonus = 0;
		penalty = 0;

	}

	// #heirs
	@Override
	public final boolean decode(byte d[], int l)
	{

		// A failed header returns false and leaves all five fields unchanged.
		if(readHeader(d, l) == false)
			return false;

		// decode
		byte tempArray[] = new byte[4];

		// Order: winner, loser, draw, bonus, penalty, four bytes each, 20 bytes after the header.
		readBytes(tempArray, 4);
		winner = gd.textCodec.bytesToInt(tempArray);

		readBytes(tempArray, 4);
		loser = gd.textCodec.bytesToInt(tempArray);

		readBytes(tempArray, 4);
		draw = gd.textCodec.bytesToInt(tempArray);

		readBytes(tempArray, 4);
		bonus = gd.textCodec.bytesToInt(tempArray);

		readBytes(tempArray, 4);
		penalty = gd.textCodec.bytesToInt(tempArray);

		return true;
	}

}
