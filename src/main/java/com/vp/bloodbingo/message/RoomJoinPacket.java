/*
 * Holds a DualKeyRecord made at construction; the class defines no send or receive method of its
 * own.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.DualKeyRecord;

public final class RoomJoinPacket extends MessageBase
{
	DualKeyRecord joinState;

	public RoomJoinPacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		joinState = new DualKeyRecord(app);

	}
}
