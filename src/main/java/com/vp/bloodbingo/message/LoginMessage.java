/*
 * Builds an outgoing login message: the CLIENT_MSG_NEW_LOGIN header, then a 32-byte id, a 32-byte
 * hash, a 64-byte signature and the bytes of a HeaderState.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.network.MessageType;
import com.vp.bloodbingo.model.HeaderState;

import java.util.Arrays;

public final class LoginMessage extends MessageBase {
    byte[] userId;
    byte[] passwordHash;
    byte[] signature;
    HeaderState keyInfo;

    public LoginMessage(GD app){
        this.app = app;
        init(this.app);

        this.userId = new byte[32];
        this.passwordHash = new byte[32];
        this.signature = new byte[64];
        this.keyInfo = new HeaderState(this.app);

        Arrays.fill(this.userId, (byte)0);
        Arrays.fill(this.passwordHash, (byte)0);
        Arrays.fill(this.signature, (byte)0);

    }

    /**
     * The widths come from the counts 32, 32 and 64 passed to writeBytes, so 128 bytes precede the
     * status bytes. status is dereferenced for toBytes and getByteLength, so a null status throws
     * NullPointerException.
     */
    public final boolean sendLogin(byte[] id, byte[] hash, byte[] sig, HeaderState status){
        messageType = MessageType.CLIENT_MSG_NEW_LOGIN.getCode();
        writeHeader(messageType);

        writeBytes(id, 32);
        writeBytes(hash, 32);
        writeBytes(sig, 64);

        writeBytes(status.toBytes(), status.getByteLength());

        return true;
    }
}
