/*
 * Converts two ints to and from an 8-byte array using the codec's intToBytes and bytesToInt. first
 * sits at offsets 0-3 and second at 4-7.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.util.Arrays;

public final class OffsetPair {
    GD game;
    public int first;
    public int second;

    public OffsetPair(GD app) {
        this.game = app;
        this.first = 0;
        this.second = 0;
    }

    public final byte[] serialize() {
        byte[] bytes;
        Arrays.fill(bytes = new byte[this.size()], (byte) 0);
        System.arraycopy(this.game.textCodec.intToBytes(this.first), 0, bytes, 0, 4);
        System.arraycopy(this.game.textCodec.intToBytes(this.second), 0, bytes, 4, 4);
        return bytes;
    }

    public final void deserialize(byte[] array) {
        // One scratch array serves both reads. The input must have at least 8 bytes, or arraycopy
        // throws IndexOutOfBoundsException.
        byte[] bytes = new byte[4];

        System.arraycopy(array, 0, bytes, 0, 4);
        this.first = this.game.textCodec.bytesToInt(bytes);
        System.arraycopy(array, 4, bytes, 0, 4);
        this.second = this.game.textCodec.bytesToInt(bytes);
    }

    public final int size() {
        MusicPlayer musicPlayer = this.game.musicPlayer;
        return 8;
    }
}
