/*
 * Reads one 8-byte long from an incoming body, decoded with textCodec.bytesToLong, into the public
 * value field, which starts at 0. There is no getter, so callers read value directly.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

public final class LongValueMessage extends MessageBase {
    public long value;

    public LongValueMessage(GD app) {
        this.app = app;
        init(this.app);

        value = 0;
    }

    /**
     * Reads one 8-byte value through bytesToLong; value is unchanged if beginRead fails.
     */
    public final boolean onReceive(byte[] body, int Length) {
        if (!beginRead(body, Length)) return false;

        byte[] bytes = new byte[8];
        readBytes(bytes, 8);
        this.value = this.app.textCodec.bytesToLong(bytes);

        return true;
    }

}
