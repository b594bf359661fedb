/*
 * Encodes two ints into 8 bytes, first at 0-3 and second at 4-7. It decodes them with getInt in
 * the same order on a codec-prepared buffer.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class Vector2 {
    GD game;
    public int first;
    public int second;

    public Vector2(GD app) {
        this.game = app;
        this.first = 0;
        this.second = 0;
    }

    public final byte[] serialize() {
        byte[] bytes;
        Arrays.fill(bytes = new byte[this.size()], (byte)0);
        ByteBuffer wrap = ByteBuffer.wrap(bytes);
        game.textCodec.prepareBuffer(wrap);
        wrap.putInt(first);
        wrap.putInt(second);
        return bytes;
    }

    public final int size() {
        MusicPlayer musicPlayer = this.game.musicPlayer;
        return (4 * 2);
    }


    public final void deserialize(final byte[] array) {
        ByteBuffer wrap = ByteBuffer.wrap(array);
        game.textCodec.prepareBuffer(wrap);
        ((Buffer)wrap).clear();
        // Both reads use getInt rather than the codec's bytesToInt, matching how serialize writes
        // with putInt. The input needs 8 bytes, or getInt throws BufferUnderflowException.
        this.first = wrap.getInt();
        this.second = wrap.getInt();
    }
}
