/*
 * Reads a single count from an incoming body: a 4-byte int that follows beginRead, decoded with
 * textCodec.bytesToInt and exposed through getCount.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

public final class CountResponseMessage extends MessageBase {
    int count;

    public CountResponseMessage(GD app) {
        this.app = app;
        init(this.app);

        count = 0;
    }

    public final int getCount() {
        return this.count;
    }
    /**
     * If beginRead fails, count keeps 0 or its last value.
     */
    public final boolean onReceive(byte[] body, int Length) {
        if (!beginRead(body, Length)) return false;

        byte[] bytes = new byte[4];
        readBytes(bytes, 4);
        this.count = this.app.textCodec.bytesToInt(bytes);

        return true;
    }

}
