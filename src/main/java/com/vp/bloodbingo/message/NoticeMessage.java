/*
 * Sends a header-only notice. sendNotice sets messageType to COMM_MSG_NOTICE, writes the header,
 * appends no body and always returns true.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.network.MessageType;

public final class NoticeMessage extends MessageBase {

    public NoticeMessage(GD app) {
        this.app = app;
        init(this.app);
    }

    public final boolean sendNotice() {
        messageType = MessageType.COMM_MSG_NOTICE.getCode();
        writeHeader(messageType);

        return true;
    }

}
