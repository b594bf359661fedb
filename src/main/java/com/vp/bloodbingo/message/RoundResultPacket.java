/*
 * Decodes an incoming round result: five four-byte integers after the header, read in the order
 * seat, turn, score, bet, round into the public fields.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

public final class RoundResultPacket extends MessageBase
{
	public int seat, turn, score;
	public int bet, round;

	public RoundResultPacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		seat = 0;
		turn = 0;
		score = 0;
		bet = 0;
		round = 0;

	}

	// #heirs
	@Override
	public final boolean onReceive(byte d[], int l)
	{
		if(beginRead(d, l) == false)
			return false;

		// decode
		byte tempArray[] = new byte[4];

		readBytes(tempArray, 4);
		seat = app.textCodec.bytesToInt(tempArray);

		readBytes(tempArray, 4);
		turn = app.textCodec.bytesToInt(tempArray);

		readBytes(tempArray, 4);
		score = app.textCodec.bytesToInt(tempArray);

		readBytes(tempArray, 4);
		bet = app.textCodec.bytesToInt(tempArray);

		readBytes(tempArray, 4);
		round = app.textCodec.bytesToInt(tempArray);

		return true;

	}

}
