/*
 * Decodes an incoming body into one reused Coordinate, exposed through getCoordinate. Each
 * successful receive overwrites that same object.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.Coordinate;

public final class CoordinateMessage extends MessageBase {
    Coordinate coordinate;

    public CoordinateMessage(GD app){
        this.app = app;
        init(this.app);

        coordinate = new Coordinate(this.app);
    }

    public final Coordinate getCoordinate() {
        return this.coordinate;
    }

    public final boolean onReceive(byte[] body, int Length) {
        if (!beginRead(body, Length)) return false;

        // serialize supplies a buffer that readBytes fills with size() bytes, and deserialize then
        // loads them back into the coordinate.
        byte[] bytes = this.coordinate.serialize();
        readBytes(bytes, this.coordinate.size());
        this.coordinate.deserialize(bytes);

        return true;
    }

}
