/*
 * Decodes an incoming body into one StatsRecord created with the message and returned by
 * getStatsRecord. Callers therefore see each newer receive in the same object.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.StatsRecord;

public final class StatsRecordMessage extends MessageBase {
    StatsRecord statsRecord;

    public StatsRecordMessage(GD app){
        this.app = app;
        init(this.app);

        statsRecord = new StatsRecord(this.app);
    }

    public final StatsRecord getStatsRecord(){
        return this.statsRecord;
    }

    public final boolean onReceive(byte[] body, int Length){
        // If beginRead fails, the method returns false before any read and leaves the record as it
        // was.
        if(!beginRead(body, Length)) return false;

        byte[] bytes = this.statsRecord.serialize();
        readBytes(bytes, this.statsRecord.size());
        this.statsRecord.deserialize(bytes);

        return true;
    }
}
