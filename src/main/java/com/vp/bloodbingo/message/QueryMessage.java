/*
 * Decodes an incoming body in two steps. onReceive reads a 4-byte seat, then a separate
 * readQueryInfo call reads the ExtendedRecord that follows. Both values stay in the message for
 * getSeat and getQueryInfo.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.ExtendedRecord;

public final class QueryMessage extends MessageBase {
    public int seat;
    public ExtendedRecord queryInfo = null;

    public QueryMessage(GD app) {
        this.app = app;
        init(this.app);

        seat = 0;
        queryInfo = new ExtendedRecord(this.app);
    }

    public final int getSeat() {
        return this.seat;
    }

    public final ExtendedRecord getQueryInfo() {
        return this.queryInfo;
    }

    /**
     * Must be called after a successful onReceive, because it continues reading where the seat
     * ended. toBytes gives the buffer, getByteLength the count, and load applies the bytes.
     */
    public final boolean readQueryInfo() {
        byte[] queryBody = queryInfo.toBytes();
        readBytes(queryBody, queryInfo.getByteLength());
        queryInfo.load(queryBody);

        return true;
    }

    /**
     * Reads only the 4-byte seat. The record that follows it is read by readQueryInfo.
     */
    public final boolean onReceive(byte[] body, int Length) {
        if (!beginRead(body, Length)) return false;

        byte[] bytes = new byte[4];
        readBytes(bytes, 4);
        this.seat = this.app.textCodec.bytesToInt(bytes);

        return true;
    }

}
