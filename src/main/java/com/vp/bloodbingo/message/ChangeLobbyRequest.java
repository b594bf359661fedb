package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.network.MessageType;
import com.vp.bloodbingo.model.CountRecord;

public final class ChangeLobbyRequest extends MessageBase
{
	CountRecord lobbyChange;

	public ChangeLobbyRequest(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		lobbyChange = new CountRecord(app);
	}

	// #heirs
	public final boolean requestChangeLobby(CountRecord t)
	{
		// #sending
		messageType = MessageType.CLIENT_MSG_CHANGE_LOBBY.getCode();
		writeHeader(messageType); // 패킷 넘버 넣어주기

		// Sends the argument's bytes, not lobbyChange, writing exactly size() of them
		// after the header.
		writeBytes(t.serialize(), t.size());
		return true;
	}
}
