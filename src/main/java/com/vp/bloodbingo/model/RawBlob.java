package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.util.Arrays;

/**
 * Payload of game.blobSize bytes, padded to a multiple of 4.
 */
public final class RawBlob {
    GD game;
  public byte[] data = null;

    public RawBlob(GD app) {
        this.game = app;
        if (this.data == null) {
            // The array is sized once from blobSize, but every method reads blobSize again, so
            // blobSize must not grow afterward.
            this.data = new byte[this.game.blobSize];
        }

        Arrays.fill(this.data, (byte)0);
    }

    public final void deserialize(byte[] array) {
        System.arraycopy(array, 0, this.data, 0, this.game.blobSize);
    }

    /**
     * A blobSize of 10 gives 12 bytes, and the last two stay zero.
     */
    public final int size() {
        MusicPlayer musicPlayer = this.game.musicPlayer;
        // rounded up to a multiple of 4
        return this.game.blobSize + 3 & ~3;
    }

    public final byte[] serialize() {
        byte[] bytes;
        Arrays.fill(bytes = new byte[this.size()], (byte)0);
        System.arraycopy(this.data, 0, bytes, 0, this.game.blobSize);
        return bytes;
    }
}
