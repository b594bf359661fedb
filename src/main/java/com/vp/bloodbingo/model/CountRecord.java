/*
 * Encodes a single int count into a new 4-byte array. It writes with putInt into a zeroed buffer
 * after the game's codec prepares that buffer.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class CountRecord {
    GD game;
    public int count;

    public CountRecord(GD app) {
        this.game = app;
        this.count = 0;
    }

    public final byte[] serialize() {
        byte[] bytes;
        Arrays.fill(bytes = new byte[this.size()], (byte)0);
        ByteBuffer wrap = ByteBuffer.wrap(bytes);
        game.textCodec.prepareBuffer(wrap);
        // One putInt fills all four bytes that size() allocates, leaving no spare room.
        wrap.putInt(count);
        return bytes;
    }

    public final int size() {
        MusicPlayer musicPlayer = this.game.musicPlayer;
        return 4;
    }


}
