/*
 * Sends a header-only ping with the code COMM_MSG_CHECK_PING. On receipt, onReceive only runs
 * beginRead and reports its result, because nothing in the reply body is read.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.network.MessageType;

public final class PingMessage extends MessageBase {
    public PingMessage(GD app) {
        this.app = app;
        init(this.app);
    }

    public final boolean sendPing() {
        messageType = MessageType.COMM_MSG_CHECK_PING.getCode();
        writeHeader(messageType);
        return true;
    }
    public final boolean onReceive(byte[] body, int Length) {
        return beginRead(body, Length);
    }

}
