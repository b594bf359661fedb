/*
 * Holds a CounterRecord made at construction; the class defines no send or receive method of its
 * own.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.CounterRecord;

public final class ScoreRequest extends MessageBase
{
	CounterRecord scoreRequest;

	public ScoreRequest(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		scoreRequest = new CounterRecord(app);

	}

}
