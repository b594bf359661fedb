/*
 * Decodes an incoming body into one PaddedHeader created with the message and returned by
 * getHeader. Successive receives refill the same object.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.PaddedHeader;

public final class PaddedHeaderMessage extends MessageBase {
    PaddedHeader header;

    public PaddedHeaderMessage(GD app) {
        this.app = app;
        init(this.app);
        header = new PaddedHeader(this.app);
    }

    public final PaddedHeader getHeader(){
        return this.header;
    }
    public final boolean onReceive(byte[] body, int Length){
        if (!beginRead(body, Length)) return false;

        // serialize provides the buffer, readBytes fills size() bytes of it, and deserialize loads
        // the result.
        byte[] bytes = this.header.serialize();
        readBytes(bytes, this.header.size());
        this.header.deserialize(bytes);

        return true;
    }

}
