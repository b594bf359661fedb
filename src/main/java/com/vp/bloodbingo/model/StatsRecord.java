/*
 * Serializes three ints and a long stamp into 20 bytes and reads them back in the same order. The
 * ints take offsets 0-11 and the stamp takes 12-19.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class StatsRecord {
    GD game;
    public int first;
    public int second;
    public int third;
    public long stamp;

    public StatsRecord(GD app) {
        this.game = app;
        this.first = 0;
        this.second = 0;
        this.third = 0;
        this.stamp = 0L;
    }

    public final byte[] serialize() {
        byte[] bytes;
        Arrays.fill(bytes = new byte[this.size()], (byte)0);
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        this.game.textCodec.prepareBuffer(buffer);
        buffer.putInt(this.first);
        buffer.putInt(this.second);
        buffer.putInt(this.third);
        // The long follows the ints with no alignment padding, so stamp starts at offset 12, not
        // 16.
        buffer.putLong(this.stamp);
        return bytes;
    }

    public final void deserialize(byte[] array) {
        ByteBuffer buffer = ByteBuffer.wrap(array);
        this.game.textCodec.prepareBuffer(buffer);
        // clear restarts reading at offset 0 without touching the byte order. An input under 20
        // bytes makes a get throw BufferUnderflowException.
        buffer.clear();
        this.first = buffer.getInt();
        this.second = buffer.getInt();
        this.third = buffer.getInt();
        this.stamp = buffer.getLong();
    }

    public final int size() {
        MusicPlayer musicPlayer = this.game.musicPlayer;
        // The total is 4 * 3 + 8 = 20, exactly what the four puts write.
        return 4 * 3 + 8;
    }
}
