package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

public final class ResultPacket extends MessageBase
{

	public int winner, seat, money, bonus, bet;

	public ResultPacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		winner = 0;
		seat = 0;
		money = 0;
		bonus = 0;
		bet = 0;

	}

	// #heirs
	@Override
	public final boolean onReceive(byte d[], int l)
	{

		// A failed header returns false and leaves all five fields unchanged.
		if(beginRead(d, l) == false)
			return false;

		// decode
		byte tempArray[] = new byte[4];

		// Order: winner, seat, money, bonus, bet, four bytes each, 20 bytes after the header.
		readBytes(tempArray, 4);
		winner = app.textCodec.bytesToInt(tempArray);

		readBytes(tempArray, 4);
		seat = app.textCodec.bytesToInt(tempArray);

		readBytes(tempArray, 4);
		money = app.textCodec.bytesToInt(tempArray);

		readBytes(tempArray, 4);
		bonus = app.textCodec.bytesToInt(tempArray);

		readBytes(tempArray, 4);
		bet = app.textCodec.bytesToInt(tempArray);

		return true;
	}

}
