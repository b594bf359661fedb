/*
 * A Header5 variant whose size is rounded up to a multiple of 4. Because the parent's 20 bytes
 * already are a multiple of 4, the size stays 20. It uses its own game reference to prepare
 * buffers and reuses the parent's writeTo and readFrom.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class PaddedHeader extends Header5 {
    GD game2;

    public PaddedHeader(GD app) {
        super(app);
        this.game2 = app;
        // The Header5 constructor has already called reset through this override, so this call
        // zeroes the five ints a second time.
        super.reset();
    }

    @Override
    public final void reset() {
        super.reset();
    }

    @Override
    public final byte[] serialize() {
        byte[] bytes;
        Arrays.fill(bytes = new byte[this.size()], (byte)0);
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        this.game2.textCodec.prepareBuffer(buffer);
        super.writeTo(buffer);
        return bytes;
    }

    @Override
    public final void deserialize(byte[] array) {
        ByteBuffer buffer = ByteBuffer.wrap(array);
        this.game2.textCodec.prepareBuffer(buffer);
        buffer.clear();
        super.readFrom(buffer);
    }

    @Override
    public final int size() {
        // The parent size gives 20 + 3 = 23, and 23 & ~3 = 20.
        MusicPlayer musicPlayer = this.game2.musicPlayer;
        // rounded up to a multiple of 4
        return super.size() + 3 & ~3;
    }
}
