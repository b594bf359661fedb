/*
 * Builds a lobby-info request that is only the CLIENT_MSG_GETLOBBY_INFO header; requestLobbyInfo
 * writes no payload after it.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.network.MessageType;

public final class LobbyInfoRequest extends MessageBase
{
	public LobbyInfoRequest(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);
	}

	// #heirs
	public final boolean requestLobbyInfo()
	{
		// #sending
		messageType = MessageType.CLIENT_MSG_GETLOBBY_INFO.getCode();
		writeHeader(messageType); // 패킷 넘버 넣어주기

		// Returns true without checking any write result.
		return true;
	}
}
