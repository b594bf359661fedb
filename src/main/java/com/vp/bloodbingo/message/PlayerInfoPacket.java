/*
 * Holds a CountRecord made at construction; the class defines no send or receive method of its
 * own.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.CountRecord;

public final class PlayerInfoPacket extends MessageBase
{
	CountRecord playerInfo;

	public PlayerInfoPacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		playerInfo = new CountRecord(app);
	}
}
