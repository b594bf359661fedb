/*
 * Serializes two ints and a long timestamp into 16 bytes and reads them back in the same order.
 * first sits at 0-3, second at 4-7 and the timestamp at 8-15.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class TimedRecord {
    GD game;
    public int first;
    public int second;
    public long timestamp;

    public TimedRecord(GD app) {
        this.game = app;
        this.first = 0;
        this.second = 0;
        this.timestamp = 0L;
    }

    public final byte[] serialize() {
        byte[] bytes;
        Arrays.fill(bytes = new byte[this.size()], (byte)0);
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        this.game.textCodec.prepareBuffer(buffer);
        buffer.putInt(this.first);
        buffer.putInt(this.second);
        // putLong writes the final eight bytes, which leaves the buffer exactly full.
        buffer.putLong(this.timestamp);
        return bytes;
    }

    public final void deserialize(byte[] array) {
        ByteBuffer buffer = ByteBuffer.wrap(array);
        this.game.textCodec.prepareBuffer(buffer);
        // clear restarts reading at offset 0 without changing the byte order. An input under 16
        // bytes makes getLong throw BufferUnderflowException.
        buffer.clear();
        this.first = buffer.getInt();
        this.second = buffer.getInt();
        this.timestamp = buffer.getLong();
    }

    public final int size() {
        MusicPlayer musicPlayer = this.game.musicPlayer;

        //16 = 4+4+8
        return 4 * 2 + 8;
    }
}
