/*
 * Holds a KeyBundle made at construction; the class defines no send or receive method of its own.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.KeyBundle;

public final class ScoreInfoPacket extends MessageBase
{
	KeyBundle scoreInfo;

	public ScoreInfoPacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		scoreInfo = new KeyBundle(app);

	}

}
