/*
 * Decodes an incoming body into one CounterState that lives with the message, using toBytes,
 * getByteLength and load rather than serialize, size and deserialize.
 */
package com.vp.bloodbingo.message;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.model.CounterState;

public final class CounterStateMessage extends MessageBase {
    CounterState counterState;

    public CounterStateMessage(GD app){
        this.app = app;
        init(this.app);

        counterState = new CounterState(this.app);
    }

    public final CounterState getCounterState() {
        return this.counterState;
    }
    public final boolean onReceive(byte[] body, int Length) {
        if (!beginRead(body, Length)) return false;

        // toBytes supplies the buffer, readBytes fills getByteLength() bytes of it, and load
        // applies them to the state.
        byte[] bytes = this.counterState.toBytes();
        readBytes(bytes, this.counterState.getByteLength());
        this.counterState.load(bytes);

        return true;
    }
}
