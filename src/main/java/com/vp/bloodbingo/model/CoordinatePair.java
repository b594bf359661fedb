/*
 * Converts a pair of ints to and from an 8-byte array. Only first is public, while second is
 * visible only inside the package. serialize writes with putInt on a codec-prepared buffer, but
 * deserialize rebuilds each int from four raw bytes through the codec's bytesToInt.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class CoordinatePair {
    GD game;
    public int first;
    int second;

    public CoordinatePair(GD app) {
        this.game = app;
        this.first = 0;
        this.second = 0;
    }

    public final byte[] serialize() {
        byte[] bytes;
        Arrays.fill(bytes = new byte[this.size()], (byte)0);
        ByteBuffer wrap = ByteBuffer.wrap(bytes);
        game.textCodec.prepareBuffer(wrap);
        // first fills offsets 0-3 and second fills 4-7, which uses exactly the 8 bytes from
        // size().
        wrap.putInt(first);
        wrap.putInt(second);
        return bytes;
    }

    public final void deserialize(byte[] array) {
        ByteBuffer wrap = ByteBuffer.wrap(array);
        game.textCodec.prepareBuffer(wrap);
        ((Buffer)wrap).clear();

        // each value is decoded from its four raw bytes by the codec
        byte[] bytes = new byte[4];
        // The scratch array is reused, and each value is decoded before the next four bytes
        // replace it. An input under 8 bytes makes get throw BufferUnderflowException.
        bytes[0] = wrap.get();
        bytes[1] = wrap.get();
        bytes[2] = wrap.get();
        bytes[3] = wrap.get();
        this.first = this.game.textCodec.bytesToInt(bytes);

        bytes[0] = wrap.get();
        bytes[1] = wrap.get();
        bytes[2] = wrap.get();
        bytes[3] = wrap.get();
        this.second = this.game.textCodec.bytesToInt(bytes);
    }

    public final int size() {
        MusicPlayer musicPlayer = this.game.musicPlayer;
        return 4 * 2;
    }
}
