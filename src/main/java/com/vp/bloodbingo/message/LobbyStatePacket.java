/*
 * Decodes an incoming message into a RawBlob: after the header check, serialize() provides a
 * buffer that readBytes fills and deserialize() loads.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.RawBlob;

public final class LobbyStatePacket extends MessageBase
{

	/**
	 * Public, so callers can reach the decoded blob directly as well as through getLobbyState.
	 */
	public RawBlob lobbyState = null;

	public LobbyStatePacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		lobbyState = new RawBlob(app);
	}

	public final RawBlob getLobbyState()
	{
		return lobbyState;
	}

	// #heirs
	@Override
	public final boolean onReceive(byte d[], int l)
	{
		if(beginRead(d, l) == false)
			return false;

		// Read exactly size() bytes before deserialize() parses them.
		byte tempArray[] = lobbyState.serialize();
		readBytes(tempArray, lobbyState.size());
		lobbyState.deserialize(tempArray);
		return true;
	}
}
