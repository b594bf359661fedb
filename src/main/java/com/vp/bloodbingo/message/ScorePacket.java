/*
 * Holds an int id set to zero at construction; no send or receive method is defined here.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

public final class ScorePacket extends MessageBase
{
	public int id;

	public ScorePacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		id = 0;

	}

}
