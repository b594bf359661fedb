/*
 * Decodes an incoming body into one SlotRecord that belongs to the message and is returned by
 * getSlotRecord. Successful receives overwrite it in place.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.SlotRecord;

public final class SlotRecordMessage extends MessageBase{
    SlotRecord slotRecord;

    public SlotRecordMessage(GD app){
        this.app = app;
        init(this.app);

        slotRecord = new SlotRecord(this.app);
    }

    public final SlotRecord getSlotRecord() {
        return this.slotRecord;
    }
    public final boolean onReceive(byte[] body, int Length) {
        if (!beginRead(body, Length)) return false;

        // serialize provides the buffer that readBytes fills with size() bytes, and deserialize
        // loads it back.
        byte[] bytes = this.slotRecord.serialize();
        readBytes(bytes, this.slotRecord.size());
        this.slotRecord.deserialize(bytes);

        return true;
    }

}
