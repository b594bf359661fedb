package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.RawBlob;

public final class LobbyStatePacket extends MessageBase
{

	public RawBlob lobbyState = null;

	public LobbyStatePacket(GD t)
	{
		gd = t;

		// #inheriting functions
		init(gd);

		// #allocating member
		lobbyState = new RawBlob(gd);
	}

	public final RawBlob getLobbyState()
	{
		return lobbyState;
	}

	// #heirs
	@Override
	public final boolean decode(byte d[], int l)
	{
		// If the header fails, nothing is read and lobbyState keeps what it held before.
		if(readHeader(d, l) == false)
			return false;

		// Read exactly getByteLength() bytes before load() parses them.
		byte tempArray[] = lobbyState.toBytes();
		readBytes(tempArray, lobbyState.getByteLength());
		lobbyState.load(tempArray);
		return true;
	}
}
