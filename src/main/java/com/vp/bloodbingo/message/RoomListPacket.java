/*
 * Holds an IdentifiedKey made at construction; the class defines no send or receive method of its
 * own.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.IdentifiedKey;

public final class RoomListPacket extends MessageBase
{
	IdentifiedKey roomList;

	public RoomListPacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		roomList = new IdentifiedKey(app);

	}
}
