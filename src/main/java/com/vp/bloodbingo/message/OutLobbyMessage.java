/*
 * Builds an outgoing leave-lobby message: the CLIENT_MSG_OUT_LOBBY header followed by the
 * serialized bytes of the SingleRecord passed to sendOutLobby.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.network.MessageType;
import com.vp.bloodbingo.model.SingleRecord;

public final class OutLobbyMessage extends MessageBase {
    SingleRecord lobbyInfo;

    public OutLobbyMessage(GD app) {
        this.app = app;
        init(this.app);
        lobbyInfo = new SingleRecord(this.app);
    }

    /**
     * The argument's serialize output is written for info.size() bytes, so info must not be null.
     */
    public final boolean sendOutLobby(SingleRecord info) {
        messageType = MessageType.CLIENT_MSG_OUT_LOBBY.getCode();
        writeHeader(messageType);

        writeBytes(info.serialize(), info.size());

        return true;
    }

}
