/*
 * Decodes a 4-byte int followed by one PaddedHeader. Only the int is exposed, through getValue;
 * the header is kept inside the message.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.PaddedHeader;

public final class IntPaddedHeaderReplyMessage extends MessageBase {
    int value;
    PaddedHeader header;

    public IntPaddedHeaderReplyMessage(GD app) {
        this.app = app;
        init(this.app);

        value = 0;
        header = new PaddedHeader(this.app);
    }

    public final int getValue() {
        return this.value;
    }

    public final boolean onReceive(byte[] body, int Length) {
        if (!beginRead(body, Length)) return false;

        // The int is read first because fields come off the body in the order they were sent.
        byte[] bytes = new byte[4];
        readBytes(bytes, 4);
        this.value = this.app.textCodec.bytesToInt(bytes);

        byte[] buffer = this.header.serialize();
        readBytes(buffer, this.header.size());
        this.header.deserialize(buffer);

        return true;
    }

}
