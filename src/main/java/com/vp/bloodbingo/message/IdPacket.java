/*
 * Decodes an incoming message carrying one four-byte integer after the header, stored in id.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

public final class IdPacket extends MessageBase
{
	public int id;

	public IdPacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		id = 0;
	}

	// #heirs
	@Override
	public final boolean onReceive(byte d[], int l)
	{
		// If beginRead rejects the input, id keeps its previous value and false is returned.
		if(beginRead(d, l) == false)
			return false;

		byte tempArray[] = new byte[4];

		readBytes(tempArray, 4);
		id = app.textCodec.bytesToInt(tempArray);

		return true;
	}

}
