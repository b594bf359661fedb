/*
 * Stores a 32-byte key and an int version as a 36-byte array, with the key at 0-31 and the version
 * at 32-35. serialize and deserialize both use this order on a codec-prepared ByteBuffer.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class KeyedRecord {
    GD game;
    public int version;
    public byte[] key = null;

    public KeyedRecord(GD app) {
        this.game = app;
        if(this.key == null) {
            this.key = new byte[32];
        }

        Arrays.fill(this.key, (byte)0);
        this.version = 0;
    }

    public final int size() {
        MusicPlayer musicPlayer = this.game.musicPlayer;
        return 4 + 32;
    }

    public final byte[] serialize() {
        byte[] bytes;
        Arrays.fill(bytes = new byte[this.size()], (byte)0);
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        this.game.textCodec.prepareBuffer(buffer);
        buffer.put(this.key, 0, 32);
        buffer.putInt(this.version);
        return bytes;
    }

    public final void deserialize(byte[] array) {
        ByteBuffer buffer = ByteBuffer.wrap(array);
        this.game.textCodec.prepareBuffer(buffer);
        // No clear() is called here, so reading starts at whatever position prepareBuffer leaves.
        // The input needs 36 bytes, or get throws BufferUnderflowException.
        buffer.get(this.key, 0, 32);
        this.version = buffer.getInt();
    }
}
