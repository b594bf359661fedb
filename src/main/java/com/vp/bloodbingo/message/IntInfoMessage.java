/*
 * Reads one int from an incoming body: 4 bytes after beginRead, decoded with textCodec.bytesToInt
 * and exposed through getValue.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

public final class IntInfoMessage extends MessageBase {
    int value;

    public IntInfoMessage(GD app) {
        this.app = app;
        init(this.app);

        value = 0;
    }

    public final int getValue() {
        return this.value;
    }
    /**
     * If beginRead fails, the method returns false without touching value.
     */
    public final boolean onReceive(byte[] body, int Length) {
        if (!beginRead(body, Length)) return false;

        byte[] bytes = new byte[4];
        readBytes(bytes, 4);
        this.value = this.app.textCodec.bytesToInt(bytes);

        return true;
    }

}
