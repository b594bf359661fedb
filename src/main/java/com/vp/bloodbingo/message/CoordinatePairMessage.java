/*
 * Decodes an incoming body into one CoordinatePair created with the message. getCoordinatePair
 * returns that object, which each successful onReceive overwrites in place.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.CoordinatePair;

public final class CoordinatePairMessage extends MessageBase {
    CoordinatePair coordinatePair;

    public CoordinatePairMessage(GD app){
        this.app = app;
        init(this.app);

        coordinatePair = new CoordinatePair(this.app);
    }

    public final CoordinatePair getCoordinatePair() {
        return this.coordinatePair;
    }
    public final boolean onReceive(byte[] body, int Length){
        // If beginRead fails, nothing is read and the pair keeps its previous values.
        if (!beginRead(body, Length)) return false;

        byte[] bytes = this.coordinatePair.serialize();
        readBytes(bytes, this.coordinatePair.size());
        this.coordinatePair.deserialize(bytes);

        return true;
    }

}
