/*
 * Writes a get-item request: the CLIENT_MSG_GET_ITEM header, then a HeaderState's bytes.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.network.MessageType;
import com.vp.bloodbingo.model.HeaderState;

public final class GetItemRequest extends MessageBase
{
	HeaderState itemRequest;

	public GetItemRequest(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		itemRequest = new HeaderState(app);
	}

	// #heirs
	public final boolean requestItem(HeaderState t)
	{
		// #sending
		messageType = MessageType.CLIENT_MSG_GET_ITEM.getCode();
		writeHeader(messageType); // 패킷 넘버 넣어주기

		// The caller's record is sent, not itemRequest, and getByteLength() sets how many of its
		// bytes follow the header.
		writeBytes(t.toBytes(), t.getByteLength());
		return true;
	}
}
