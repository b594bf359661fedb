/*
 * Decodes an incoming body into one KeyedRecord, held in dataInfo and returned by getDataInfo.
 * Each successful receive refills the same object.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.KeyedRecord;

public final class DataMessage extends MessageBase {
    KeyedRecord dataInfo;

    public DataMessage(GD app){
        this.app = app;
        init(this.app);

        dataInfo = new KeyedRecord(this.app);
    }

    public final KeyedRecord getDataInfo(){
        return this.dataInfo;
    }
    public final boolean onReceive(byte[] body, int Length){
        if(!beginRead(body, Length)) return false;

        // The record's own serialize output is the buffer that readBytes fills with size() bytes,
        // and deserialize then reads it back.
        byte[] bytes = this.dataInfo.serialize();
        readBytes(bytes, this.dataInfo.size());
        this.dataInfo.deserialize(bytes);

        return true;
    }
}
