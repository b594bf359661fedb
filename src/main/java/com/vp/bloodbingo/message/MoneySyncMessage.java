/*
 * Sends a header-only money sync request. sendMoneySync sets messageType to COMM_MSG_MONEY_SYNC,
 * writes the header with no body and always returns true.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.network.MessageType;

public final class MoneySyncMessage extends MessageBase {

    public MoneySyncMessage(GD app) {
        this.app = app;
        init(this.app);
    }

    public final boolean sendMoneySync() {
        messageType = MessageType.COMM_MSG_MONEY_SYNC.getCode();
        writeHeader(messageType);

        return true;
    }

}
