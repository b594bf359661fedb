package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.Header5;

public final class BetPacket extends MessageBase
{
	Header5 betState = null;
	public int seat;

	public BetPacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		seat = 0;
		betState = new Header5(app);

	}

	public final Header5 getBetState()
	{
		return betState;
	}

	// #heirs
	@Override
	public final boolean onReceive(byte d[], int l)
	{
		// A false header leaves seat and betState unchanged.
		if(beginRead(d, l) == false)
			return false;

		// The four-byte seat comes before the Header5 block; swapping the reads would
		// misparse both.
		byte tempArray[] = new byte[4];

		readBytes(tempArray, 4);
		seat = app.textCodec.bytesToInt(tempArray);

		tempArray = betState.serialize();
		readBytes(tempArray, betState.size());
		betState.deserialize(tempArray);

		return true;
	}
}
