/*
 * Holds ten ints that a caller reads one at a time. onReceive only starts reading the body, and
 * each readValue call then takes the next 4 bytes.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

public final class IntArrayMessage extends MessageBase {
    public int[] values;

    public IntArrayMessage(GD app) {
        this.app = app;
        init(this.app);

        this.values = new int[10];

        for (int i = 0; i < 10; ++i) {
            this.values[i] = 0;
        }
    }

    /**
     * index must be 0 to 9, or the store throws ArrayIndexOutOfBoundsException. Values land in the
     * order of the calls, not by any offset in the body.
     */
    public final boolean readValue(int index) {
        byte[] bytes = new byte[4];
        readBytes(bytes, 4);
        values[index] = this.app.textCodec.bytesToInt(bytes);

        return true;
    }

    public final boolean onReceive(byte[] body, int Length) {
        return beginRead(body, Length);
    }

}
