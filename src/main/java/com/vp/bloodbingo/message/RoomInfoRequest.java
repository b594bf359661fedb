package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.network.MessageType;
import com.vp.bloodbingo.model.CountRecord;

public final class RoomInfoRequest extends MessageBase
{
	CountRecord roomInfo;

	public RoomInfoRequest(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		roomInfo = new CountRecord(app);
	}

	// #heirs
	public final boolean requestRoomInfo(CountRecord t)
	{
		// #sending
		messageType = MessageType.CLIENT_MSG_ALREADY_ROOMINFO.getCode();
		writeHeader(messageType); // 패킷 넘버 넣어주기

		// The payload is the given record's bytes, not the roomInfo field; exactly size()
		// bytes follow the header.
		writeBytes(t.serialize(), t.size());
		return true;
	}
}
