package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.Vector2;

public final class PlayerStatePacket extends MessageBase
{
	Vector2 playerState;

	public PlayerStatePacket(GD t)
	{
		gd = t;

		// #inheriting functions
		init(gd);

		// #allocating member
		playerState = new Vector2(gd);
	}

	public final Vector2 getPlayerState()
	{
		return playerState;
	}

	// #heirs
	@Override
	public final boolean decode(byte d[], int l)
	{
		// A failed header returns before playerState is read or loaded.
		if(readHeader(d, l) == false)
			return false;

		// Read exactly getByteLength() bytes, then load them back.
		byte tempArray[] = playerState.toBytes();
		readBytes(tempArray, playerState.getByteLength());
		playerState.load(tempArray);
		return true;
	}

}
