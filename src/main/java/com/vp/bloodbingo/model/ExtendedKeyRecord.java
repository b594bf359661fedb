/*
 * Maps a 32-byte key and two ints to and from a 40-byte array. The key takes offsets 0-31, first
 * takes 32-35 and second takes 36-39. The ints are converted with the codec's intToBytes and
 * bytesToInt rather than a ByteBuffer, and both directions use the same offsets.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.util.Arrays;

public final class ExtendedKeyRecord {
    GD game;
    public int first;
    public int second;
    byte[] key = null;

    public ExtendedKeyRecord(GD app) {
        this.game = app;

        if (this.key == null) {
            this.key = new byte[32];
        }

        Arrays.fill(this.key, (byte) 0);
        this.first = 0;
        this.second = 0;
    }

    public final int size() {
        MusicPlayer musicPlayer = this.game.musicPlayer;
        return 32 + 4 + 4;
    }

    public final byte[] serialize() {
        byte[] array;
        Arrays.fill(array = new byte[this.size()], (byte) 0);
        System.arraycopy(this.key, 0, array, 0, 32);
        System.arraycopy(this.game.textCodec.intToBytes(this.first), 0, array, 32, 4);
        System.arraycopy(this.game.textCodec.intToBytes(second), 0, array, 36, 4);
        return array;
    }

    public final void deserialize(byte[] array) {
        // One 4-byte scratch array is reused, and first is decoded before second's bytes are
        // copied over it.
        byte[] bytes = new byte[4];

        // The input needs at least 40 bytes, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(array, 0, this.key, 0, 32);
        System.arraycopy(array, 32, bytes, 0, 4);
        this.first = this.game.textCodec.bytesToInt(bytes);
        System.arraycopy(array, 36, bytes, 0, 4);
        this.second = this.game.textCodec.bytesToInt(bytes);

    }
}
