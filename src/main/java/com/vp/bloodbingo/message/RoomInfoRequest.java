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
		gd = t;

		// #inheriting functions
		init(gd);

		// #allocating member
		roomInfo = new CountRecord(gd);
	}

	// #heirs
	public final boolean requestRoomInfo(CountRecord t)
	{
		// #sending
		messageType = MessageType.CLIENT_MSG_ALREADY_ROOMINFO.getCode();
		writeHeader(messageType); // 패킷 넘버 넣어주기

		// The payload is the given record's bytes, not the roomInfo field; exactly getByteLength()
		// bytes follow the header.
		writeBytes(t.toBytes(), t.getByteLength());
		return true;
	}
}
