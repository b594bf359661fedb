/*
 * Sends and receives a connection check that carries one int code. sendConnectionCheck stores and
 * writes a fixed 201, and onReceive replaces the stored code with the one found in the body.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.network.MessageType;

public final class ConnectionCheckMessage extends MessageBase {
    int connectionCode;

    public ConnectionCheckMessage(GD app){
        this.app = app;
        init(this.app);
    }

    public final int getConnectionCode() {
        return this.connectionCode;
    }
    public final boolean sendConnectionCheck() {
        // The code is stored before it is written, so getConnectionCode returns 201 until a reply
        // is received.
        this.connectionCode = 201;

        messageType = MessageType.COMM_MSG_CONNECTION_CHECK.getCode();
        writeHeader(messageType);

        writeInt(this.connectionCode);
        return true;
    }
    public final boolean onReceive(byte[] body, int Length) {
        if (!beginRead(body, Length)) return false;

        // The code follows the header as 4 bytes, which textCodec.bytesToInt converts.
        byte[] bytes = new byte[4];
        readBytes(bytes, 4);
        this.connectionCode = this.app.textCodec.bytesToInt(bytes);

        return true;
    }

}
