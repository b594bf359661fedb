/*
 * Decodes an incoming message into a TimedRecord via serialize, readBytes and deserialize, leaving
 * the result for getRoomState.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.TimedRecord;

public final class RoomStatePacket extends MessageBase
{
	TimedRecord roomState;

	public RoomStatePacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		roomState = new TimedRecord(app);
	}

	/**
	 * Returns the instance onReceive deserializes into, not a copy.
	 */
	public final TimedRecord getRoomState()
	{
		return roomState;
	}

	// #heirs
	@Override
	public final boolean onReceive(byte d[], int l)
	{
		// A false header leaves roomState untouched.
		if(beginRead(d, l) == false)
			return false;

		// Fill exactly size() bytes, then load them.
		byte tempArray[] = roomState.serialize();
		readBytes(tempArray, roomState.size());
		roomState.deserialize(tempArray);
		return true;
	}

}
