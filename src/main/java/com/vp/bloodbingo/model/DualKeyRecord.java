/*
 * Packs two fixed-length byte keys and an int counter into a 100-byte array. keyA takes offsets
 * 0-31, keyB takes 32-95 and the counter takes 96-99, all written through a codec-prepared
 * ByteBuffer.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class DualKeyRecord {
    GD game;
    public int counter;
    public byte[] keyA = null;
    public byte[] keyB = null;

    public DualKeyRecord(GD app) {
        this.game = app;

        if (this.keyA == null) {
            this.keyA = new byte[32];
        }

        if (this.keyB == null) {
            this.keyB = new byte[64];
        }

        Arrays.fill(this.keyA, (byte) 0);
        Arrays.fill(this.keyB, (byte) 0);
        this.counter = 0;
    }

    public final int size() {
        MusicPlayer musicPlayer = this.game.musicPlayer;
        // The total is 4 + 32 + 64 = 100: the counter's four bytes plus both keys, even though the
        // counter is written last.
        return  4 + 32 + 64;
    }

    public final byte[] serialize() {
        byte[] bytes;
        Arrays.fill(bytes = new byte[this.size()], (byte) 0);
        ByteBuffer wrap = ByteBuffer.wrap(bytes);
        game.textCodec.prepareBuffer(wrap);
        // put copies exactly 32 and 64 bytes, so a shorter array assigned to keyA or keyB makes
        // put throw IndexOutOfBoundsException.
        wrap.put(this.keyA, 0, 32);
        wrap.put(this.keyB, 0, 64);
        wrap.putInt(this.counter);
        return bytes;
    }

}
