/*
 * Holds a fixed 2000-byte payload that starts as all zeros. serialize returns a copy in a new
 * 2000-byte array, and deserialize overwrites the payload with the first 2000 bytes of its input.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.util.Arrays;

public final class BlobRecord {

  GD game;

  public byte[] data = null;

    public BlobRecord(GD app) {
        this.game = app;
        if (this.data == null) {
            this.data = new byte[2000];
        }

        Arrays.fill(this.data, (byte)0);
    }

    public final byte[] serialize() {
        byte[] bytes;
        Arrays.fill(bytes = new byte[this.size()], (byte)0);
        // The copy length is fixed at 2000, not taken from size(), so the two must stay equal.
        System.arraycopy(this.data, 0, bytes, 0, 2000);
        return bytes;
    }

    public final void deserialize(byte[] array) {
        // The input must hold at least 2000 bytes, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(array, 0, this.data, 0, 2000);
    }

    public final int size() {
        MusicPlayer musicPlayer = this.game.musicPlayer;
        return 2000;
    }
}
