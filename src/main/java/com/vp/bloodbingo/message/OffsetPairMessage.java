/*
 * Decodes an incoming body into one OffsetPair held by the message and returned by getOffsetPair.
 * Each successful receive overwrites that object in place.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.OffsetPair;

public final class OffsetPairMessage extends MessageBase {
    OffsetPair offsetPair;

    public OffsetPairMessage(GD app){
        this.app = app;
        init(this.app);

        offsetPair = new OffsetPair(this.app);
    }

    public final OffsetPair getOffsetPair() {
        return this.offsetPair;
    }
    public final boolean onReceive(byte[] body, int Length) {
        if (!beginRead(body, Length)) return false;

        // The buffer comes from serialize, readBytes fills size() bytes of it, and deserialize
        // loads them.
        byte[] bytes = this.offsetPair.serialize();
        readBytes(bytes, this.offsetPair.size());
        this.offsetPair.deserialize(bytes);

        return true;
    }

}
