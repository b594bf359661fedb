/*
 * Decodes an incoming body laid out as two 4-byte ints, first and second, followed by one
 * SessionState. The ints go to public fields, and the state is refilled in place on each receive.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.SessionState;

import java.util.Arrays;

public final class SessionStateMessage extends MessageBase {
    public int first;
    public int second;
    public SessionState sessionState;

    public SessionStateMessage(GD app){
        this.app = app;
        init(this.app);

        first = 0;
        second = 0;

        sessionState = new SessionState(this.app);
    }

    public final int getFirst(){
        return this.first;
    }
    public final SessionState getSessionState() {
        return this.sessionState;
    }

    public final boolean onReceive(byte[] body, int Length) {
        if (!beginRead(body, Length)) return false;

        // One 4-byte buffer serves both int reads and is zeroed between them.
        byte[] bytes = new byte[4];

        readBytes(bytes, 4);
        this.first = this.app.textCodec.bytesToInt(bytes);

        Arrays.fill(bytes, (byte)0);
        readBytes(bytes, 4);
        this.second = this.app.textCodec.bytesToInt(bytes);

        // The state is read last, using toBytes for the buffer, getByteLength for the count and
        // load to apply the bytes.
        byte[] buffer = this.sessionState.toBytes();
        readBytes(buffer, this.sessionState.getByteLength());
        this.sessionState.load(buffer);

        return true;
    }

}
