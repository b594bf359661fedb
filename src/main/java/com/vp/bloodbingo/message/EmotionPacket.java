package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.network.MessageType;

public final class EmotionPacket extends MessageBase
{
	public int emotionId, slot;

	public EmotionPacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		emotionId = 0;
		slot = 0;
	}

	// #heirs
	public final boolean sendEmotion(int id, int slot)
	{
		// #sending
		messageType = MessageType.BINGO_MSG_ACTION_EMOTION.getCode();
		// Send order is header, id, slot; onReceive reads the same order, so both must change
		// together.
		writeHeader(messageType);
		writeInt(id);
		writeInt(slot);

		return true;
	}

	// #heirs
	@Override
	public final boolean onReceive(byte d[], int l)
	{

		if(beginRead(d, l) == false)
			return false;

		// decode
		byte tempArray[] = new byte[4];
		// Buffer reused: each int is stored before the next read overwrites it.
		readBytes(tempArray, 4);
		emotionId = app.textCodec.bytesToInt(tempArray);

		readBytes(tempArray, 4);
		slot = app.textCodec.bytesToInt(tempArray);

		return true;
	}

}
