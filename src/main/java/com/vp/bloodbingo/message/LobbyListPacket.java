/*
 * Decodes an incoming message into a LongBlockState that callers read through getLobbyList once
 * onReceive returns true.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.LongBlockState;

public final class LobbyListPacket extends MessageBase
{
	LongBlockState lobbyList;

	public LobbyListPacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		lobbyList = new LongBlockState(app);
	}

	public final LongBlockState getLobbyList()
	{
		return lobbyList;
	}

	// #heirs
	@Override
	public final boolean onReceive(byte d[], int l)
	{
		if(beginRead(d, l) == false)
			return false;

		// toBytes() supplies the buffer, getByteLength() bytes are read into it, and load() parses
		// them into lobbyList.
		byte tempArray[] = lobbyList.toBytes();
		readBytes(tempArray, lobbyList.getByteLength());
		lobbyList.load(tempArray);
		return true;
	}

}
