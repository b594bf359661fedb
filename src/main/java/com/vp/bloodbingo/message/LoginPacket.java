package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.network.MessageType;
import com.vp.bloodbingo.model.HeaderState;

import java.util.Arrays;

public final class LoginPacket extends MessageBase
{
	byte key[];
	byte salt[];
	byte signature[];
	HeaderState loginInfo;

	public LoginPacket(GD t)
	{
		app = t;

		// #inheriting functions
		init(app);

		// #allocating member
		key = new byte[32]; // 32 BYTES
		salt = new byte[32]; // 32 BYTES
		signature = new byte[64]; // 64 BYTES
		loginInfo = new HeaderState(app);

		// #support
		Arrays.fill(key, (byte)0);
		Arrays.fill(salt, (byte)0);
		Arrays.fill(signature, (byte)0);
	}

	// #heirs
	public final boolean sendLogin(byte[] id,
		byte[] password, byte[] signature,
		HeaderState t)
	{
		// #sending
		messageType = MessageType.CLIENT_MSG_LOGIN.getCode();
		writeHeader(messageType); // 패킷 번호

		// The arguments are sent, not the fields. Layout: id 32, password 32,
		// signature 64, 128 bytes in all.
		writeBytes(id, 32);
		writeBytes(password, 32);
		writeBytes(signature, 64);

		// The HeaderState block follows at offset 128 past the header.
		writeBytes(t.toBytes(), t.getByteLength());

		return true;
	}
}
