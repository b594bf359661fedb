/*
 * Decodes an incoming body into an OffsetPair kept in offsetRecord. The pair is filled by the
 * serialize, readBytes and deserialize sequence, and the method returns false before any read if
 * beginRead fails.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.OffsetPair;

public final class OffsetRecordMessage extends MessageBase {
    OffsetPair offsetRecord;

    public OffsetRecordMessage(GD app){
        this.app = app;
        init(this.app);

        offsetRecord = new OffsetPair(this.app);
    }

    public final boolean onReceive(byte[] body, int Length) {
        if (!beginRead(body, Length)) return false;

        byte[] bytes = this.offsetRecord.serialize();
        readBytes(bytes, this.offsetRecord.size());
        this.offsetRecord.deserialize(bytes);

        return true;
    }

}
