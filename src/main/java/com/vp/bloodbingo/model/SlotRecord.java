/*
 * Serializes a cursor int followed by seven slot ints, 32 bytes in all: the cursor at 0-3 and slot
 * i at 4 + 4*i. serialize and deserialize walk the same order on a codec-prepared buffer.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class SlotRecord {
    GD game;
    public int cursor;
    public int[] slots;

    public SlotRecord(GD app) {
        super();
        this.game = app;
        this.cursor = 0;
        this.slots = new int[7];
    }

    public final byte[] serialize() {
        byte[] bytes;
        Arrays.fill(bytes = new byte[this.size()], (byte)0);
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        this.game.textCodec.prepareBuffer(buffer);
        buffer.putInt(this.cursor);
        int index = 0;

        // The bound 7 is fixed to match the constructor's array. A shorter slots array would throw
        // ArrayIndexOutOfBoundsException.
        while (index < 7) {
            buffer.putInt(this.slots[index]);
            ++index;
        }

        return bytes;
    }

    public final void deserialize(byte[] array) {
        ByteBuffer buffer = ByteBuffer.wrap(array);
        this.game.textCodec.prepareBuffer(buffer);
        // clear restarts reading at offset 0 and keeps the byte order. The input needs 32 bytes,
        // or getInt throws BufferUnderflowException.
        buffer.clear();
        this.cursor = buffer.getInt();
        int index = 0;

        while (index < 7) {
            this.slots[index] = buffer.getInt();
            ++index;
        }

    }

    public final int size() {
        MusicPlayer musicPlayer = this.game.musicPlayer;
        return 4 + 4 * 7;
    }
}
