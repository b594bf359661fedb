/*
 * Decodes an incoming body into one BlobRecord that lives as long as the message, so each
 * successful receive overwrites the record that getBlobRecord returns.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.BlobRecord;

public final class BlobRecordMessage extends MessageBase {
    BlobRecord blobRecord;

    public BlobRecordMessage(GD app){
        this.app = app;
        init(this.app);

        blobRecord = new BlobRecord(this.app);
    }

    public final BlobRecord getBlobRecord(){
        return this.blobRecord;
    }
    /**
     * The array from serialize is the buffer that readBytes fills with size() bytes, and
     * deserialize then loads it. If beginRead fails the method returns false and the record is
     * left as it was.
     */
    public final boolean onReceive(byte[] body, int Length){
        if(!beginRead(body, Length)) return false;

        byte[] bytes = this.blobRecord.serialize();
        readBytes(bytes, this.blobRecord.size());
        this.blobRecord.deserialize(bytes);

        return true;
    }

}
