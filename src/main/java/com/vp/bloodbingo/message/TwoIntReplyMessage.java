/*
 * Decodes a body of two consecutive 4-byte ints, first then second, into public fields. getFirst
 * returns the first one.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

import java.util.Arrays;

public final class TwoIntReplyMessage extends MessageBase {
    public int first;
    public int second;

    public TwoIntReplyMessage(GD app){
        this.app = app;
        init(this.app);

        first = 0;
        second = 0;
    }

    public final int getFirst() {
        return this.first;
    }

    public final boolean onReceive(byte[] body, int Length) {
        if (!beginRead(body, Length)) return false;

        // The buffer is shared by both reads and cleared between them. If beginRead fails, neither
        // field changes.
        byte[] bytes = new byte[4];

        readBytes(bytes, 4);
        this.first = this.app.textCodec.bytesToInt(bytes);

        Arrays.fill(bytes, (byte)0);
        readBytes(bytes, 4);
        this.second = this.app.textCodec.bytesToInt(bytes);

        return true;
    }

}
