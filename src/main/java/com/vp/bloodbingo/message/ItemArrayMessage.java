/*
 * Decodes an incoming body of two 4-byte ints, tier and length, followed by length PaddedHeader
 * records. Those records are built fresh into items, which getItems returns.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.PaddedHeader;

public final class ItemArrayMessage extends MessageBase {
    public int tier;
    public int length;
    public PaddedHeader[] items = null;

    public ItemArrayMessage(GD app) {
        this.app = app;
        init(this.app);

        tier = 0;
        length = 0;
        items = null;
    }

    public final int getLength() {
        return this.length;
    }

    public final PaddedHeader[] getItems() {
        return this.items;
    }

    public final boolean onReceive(byte[] body, int Length) {
        if (!beginRead(body, Length)) return false;

        byte[] bytes = new byte[4];
        readBytes(bytes, 4);
        tier = this.app.textCodec.bytesToInt(bytes);

        // The same 4-byte buffer is refilled for the second int.
        readBytes(bytes, 4);
        length = this.app.textCodec.bytesToInt(bytes);

        // A zero or negative length skips this block, so items keeps its earlier value. tier
        // is stored but not used here.
        if (length > 0) {
            int itemSize = new PaddedHeader(this.app).size();
            // Rejects a count whose records could not fit in the body. The product is computed in
            // long so that a huge length cannot overflow. For example, length 3 with 20-byte items
            // needs 60 bytes, so a Length of 50 returns false; tier and length have already been
            // updated by then.
            if (itemSize > 0 && (long) length * itemSize > Length) return false;

            this.items = new PaddedHeader[length];

            for (int i = 0; i < length; ++i) {
                this.items[i] = new PaddedHeader(this.app);

                byte[] buffer = this.items[i].serialize();
                readBytes(buffer, this.items[i].size());
                this.items[i].deserialize(buffer);
            }

        }

        return true;
    }

}
