/*
 * Encodes one int count as a 4-byte array. It wraps a zeroed array in a ByteBuffer that the game's
 * codec prepares, then writes the count with putInt.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class CounterRecord {
    GD game;
    public int count;

    public CounterRecord(GD app) {
        this.game = app;
        this.count = 0;
    }

    public final byte[] serialize() {
        byte[] bytes;
        Arrays.fill(bytes = new byte[this.size()], (byte)0);
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        this.game.textCodec.prepareBuffer(buffer);
        // The four bytes from size() match this single putInt exactly.
        buffer.putInt(this.count);
        return bytes;
    }

    public final int size() {
        MusicPlayer musicPlayer = this.game.musicPlayer;
        return 4;
    }


}
