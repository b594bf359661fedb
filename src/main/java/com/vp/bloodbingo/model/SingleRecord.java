/*
 * Encodes one int value into a new 4-byte array. It writes with putInt into a zeroed buffer that
 * the game's codec prepares first.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SingleRecord {
    GD game;
    public int value;

    public SingleRecord(GD app) {
        this.game = app;
        this.value = 0;
    }

    public final byte[] serialize() {
        byte[] bytes;
        Arrays.fill(bytes = new byte[this.size()], (byte)0);
        ByteBuffer wrap = ByteBuffer.wrap(bytes);
        game.textCodec.prepareBuffer(wrap);
        // This single putInt fills all four bytes that size() allocates.
        wrap.putInt(value);
        return bytes;
    }

    public final int size() {
        MusicPlayer musicPlayer = this.game.musicPlayer;
        return 4;
    }
}
