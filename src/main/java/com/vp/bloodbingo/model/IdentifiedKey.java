/*
 * Lays out an int id and a 32-byte key as a 36-byte array. The id goes first at offsets 0-3
 * through the codec's intToBytes, and the key fills offsets 4-35.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.util.Arrays;

public final class IdentifiedKey {
    GD game;
    public int id;
    public byte[] key = null;

    public IdentifiedKey(GD app) {
        this.game = app;
        this.id = 0;
        if (this.key == null) {
            this.key = new byte[32];
        }

        Arrays.fill(this.key, (byte)0);
    }

    public final byte[] serialize() {
        byte[] bytes;
        Arrays.fill(bytes = new byte[this.size()], (byte)0);
        System.arraycopy(this.game.textCodec.intToBytes(this.id), 0, bytes, 0, 4);
        // Exactly 32 bytes are copied, so key must be at least that long or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(this.key, 0, bytes, 4, 32);
        return bytes;
    }

    public final int size() {
        MusicPlayer musicPlayer = this.game.musicPlayer;
        return 4 + 32;
    }
}
