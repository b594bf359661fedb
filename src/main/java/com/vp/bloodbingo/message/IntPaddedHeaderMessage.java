/*
 * Decodes an incoming body made of a 4-byte int followed by one PaddedHeader. Both are kept in the
 * message and exposed through getValue and getHeader.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.PaddedHeader;

public final class IntPaddedHeaderMessage extends MessageBase {
    int value;
    PaddedHeader header;

    public IntPaddedHeaderMessage(GD app) {
        this.app = app;
        init(this.app);

        value = 0;
        header = new PaddedHeader(this.app);
    }

    public final int getValue() {
        return this.value;
    }
    public final PaddedHeader getHeader() {
        return this.header;
    }
    public final boolean onReceive(byte[] body, int Length) {
        if (!beginRead(body, Length)) return false;

        // The int must be read first, because successive readBytes calls take consecutive fields.
        // Swapping the two reads would misparse both.
        byte[] bytes = new byte[4];
        readBytes(bytes, 4);
        this.value = this.app.textCodec.bytesToInt(bytes);

        // serialize gives the buffer, readBytes fills header.size() bytes, and deserialize loads
        // them.
        byte[] buffer = this.header.serialize();
        readBytes(buffer, this.header.size());
        this.header.deserialize(buffer);

        return true;
    }

}
