package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.TimedRecord;

public final class RoomStatePacket extends MessageBase
{
	TimedRecord roomState;

	public RoomStatePacket(GD t)
	{
		gd = t;

		// #inheriting functions
		init(gd);

		// #allocating member
		roomState = new TimedRecord(gd);
	}

	public final TimedRecord getRoomState()
	{
		return roomState;
	}

	// #heirs
	@Override
	public final boolean decode(byte d[], int l)
	{
		// On a bad header, return before reading so roomState keeps its earlier contents.
		if(readHeader(d, l) == false)
			return false;

		// Fill exactly getByteLength() bytes, then load them.
		byte tempArray[] = roomState.toBytes();
		readBytes(tempArray, roomState.getByteLength());
		roomState.load(tempArray);
		return true;
	}

}
