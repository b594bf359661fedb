/*
 * Decodes an incoming body of two consecutive 4-byte ints into the public fields first and second.
 * Only first has a getter.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

import java.util.Arrays;

public final class TwoIntMessage extends MessageBase {
    public int first;
    public int second;

    public TwoIntMessage(GD app){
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

        // A single buffer is reused: first is decoded, the buffer is zeroed, and second is read
        // into it. Both fields keep their old values if beginRead fails.
        byte[] bytes = new byte[4];

        readBytes(bytes, 4);
        this.first = this.app.textCodec.bytesToInt(bytes);

        Arrays.fill(bytes, (byte)0);
        readBytes(bytes, 4);
        this.second = this.app.textCodec.bytesToInt(bytes);

        return true;
    }

}
