/*
 * Builds an outgoing change message: sendChange writes the BINGO_MSG_ACTION_CHANGE header, then
 * the given int as the only payload.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.network.MessageType;

public final class ChangePacket extends MessageBase
{
	public int value;

	public ChangePacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		value = 0;
	}

	// #heirs
	public final boolean sendChange(int s)
	{
		// #sending
		messageType = MessageType.BINGO_MSG_ACTION_CHANGE.getCode();
		// The header goes first so that writeInt places the four payload bytes after it.
		writeHeader(messageType);

		// encode
		writeInt(s);
		return true;
	}
}
