package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.TimeRecord;

public final class TimeRecordArrayMessage extends MessageBase {
    public long timestamp;
    public TimeRecord[] timeRecords = null;

    public TimeRecordArrayMessage(GD app){
        this.app = app;
        init(this.app);

        timestamp = 0;
        timeRecords = null;
    }

    public final TimeRecord[] getTimeRecords(){
        return this.timeRecords;
    }
    public final boolean onReceive(byte[] body, int Length){
        if(!beginRead(body, Length)) return false;

        byte[] bytes = new byte[8];
        readBytes(bytes, 8);
        this.timestamp = this.app.textCodec.bytesToLong(bytes);

        // Sized from app.itemRecordCount on the first receive and then reused, so later messages
        // overwrite the same TimeRecord objects.
        if(this.timeRecords == null){
            this.timeRecords = new TimeRecord[this.app.itemRecordCount];

            for(int i = 0; i < this.app.itemRecordCount; ++i){
                this.timeRecords[i] = new TimeRecord(this.app);
            }
        }

        // After the 8-byte timestamp come exactly itemRecordCount records, back to back.
        for(int j = 0; j < this.app.itemRecordCount; ++j){
            byte[] buffer = this.timeRecords[j].serialize();
            readBytes(buffer, this.timeRecords[j].size());
            this.timeRecords[j].deserialize(buffer);
        }

        return true;
    }

}
