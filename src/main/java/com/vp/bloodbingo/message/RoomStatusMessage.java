/*
 * Holds one public status int, starting at 0, and adds no send or receive method.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;

public final class RoomStatusMessage extends MessageBase {
    public int status;

    public RoomStatusMessage(GD app){
        this.app = app;
        init(this.app);

        status = 0;
    }

}
