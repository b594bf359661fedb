/*
 * Decodes an incoming message into a Vector2 via serialize, readBytes and deserialize, leaving the
 * result for getPlayerState.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.Vector2;

public final class PlayerStatePacket extends MessageBase
{
	Vector2 playerState;

	public PlayerStatePacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		playerState = new Vector2(app);
	}

	/**
	 * Returns the instance onReceive deserializes into, not a copy.
	 */
	public final Vector2 getPlayerState()
	{
		return playerState;
	}

	// #heirs
	@Override
	public final boolean onReceive(byte d[], int l)
	{
		// A false header leaves playerState untouched.
		if(beginRead(d, l) == false)
			return false;

		// Read exactly size() bytes, then load them back.
		byte tempArray[] = playerState.serialize();
		readBytes(tempArray, playerState.size());
		playerState.deserialize(tempArray);
		return true;
	}

}
