package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

/**
 * Carries no payload fields; the constructor only stores app and calls init.
 */
public final class HeartbeatPacket extends MessageBase
{

	public HeartbeatPacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

	}

}
