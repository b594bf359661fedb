/*
 * Builds an outgoing leave-room message: the CLIENT_MSG_OUTROOM header followed by one int.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.network.MessageType;

public final class OutRoomMessage extends MessageBase {
    public int roomIndex;

    public OutRoomMessage(GD app) {
        this.app = app;
        init(this.app);

        roomIndex = 0;
    }

    public final boolean sendOutRoom() {
        messageType = MessageType.CLIENT_MSG_OUTROOM.getCode();
        writeHeader(messageType);
        // The int written is the constant 65535, so roomIndex has no effect on the bytes sent.
        writeInt(65535);
        return true;
    }

}
