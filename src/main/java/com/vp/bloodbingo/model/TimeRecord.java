/*
 * Serializes a flags int, two longs and a count int into a 24-byte array and reads them back in
 * the same order. reset zeroes all four fields and is shared by the constructor.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 24-byte layout: flags at offset 0, timestamp at 4, endTime at 12, count at 20.
 */
public final class TimeRecord {
    public int flags;
    public long timestamp;
    public long endTime;
    public int count;
    GD game;

    public TimeRecord(GD app) {
        this.game = app;
        // Because of this call, a new record and a reset one start from the same zero values.
        this.reset();
    }

    public final void reset() {
        this.flags = 0;
        this.timestamp = 0L;
        this.endTime = 0L;
        this.count = 0;
    }

    public final byte[] serialize() {
        byte[] bytes;
        Arrays.fill(bytes = new byte[this.size()], (byte)0);
        ByteBuffer wrap = ByteBuffer.wrap(bytes);
        game.textCodec.prepareBuffer(wrap);
        wrap.putInt(this.flags);
        // The longs follow flags without padding, so each begins 4 bytes past an 8-byte boundary.
        wrap.putLong(this.timestamp);
        wrap.putLong(this.endTime);
        wrap.putInt(this.count);
        return bytes;
    }

    public final void deserialize(final byte[] array) {
        ByteBuffer wrap = ByteBuffer.wrap(array);
        game.textCodec.prepareBuffer(wrap);
        ((Buffer)wrap).clear();
        // clear restarts at offset 0 and keeps the buffer's byte order. The input must hold 24
        // bytes, or a get throws BufferUnderflowException.
        this.flags = wrap.getInt();
        this.timestamp = wrap.getLong();
        this.endTime = wrap.getLong();
        this.count = wrap.getInt();
    }

    public final int size() {
        MusicPlayer musicPlayer = this.game.musicPlayer;
        return (4 * 2) + (8 * 2);
    }
}
