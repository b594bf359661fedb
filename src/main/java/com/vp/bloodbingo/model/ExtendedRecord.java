/*
 * Extends SessionState with two more ints written after the parent's bytes. toBytes and load hand
 * the parent's part to writeTo and readFrom on the same buffer, then handle first and second. In
 * these methods the parent's data therefore always comes before these two ints.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class ExtendedRecord extends SessionState {

  public int first;

  public int second;

  public ExtendedRecord(GD app) {
    super(app);
    context = app;
    this.reset();
  }

  @Override
  public final void reset() {
    super.reset();
    this.first = 0;
    this.second = 0;
  }

  public final void copyTo(ExtendedRecord target) {
    // Copies by round-tripping through toBytes and load, so target ends up with whatever this
    // record serializes.
    target.load(this.toBytes());
  }

  @Override
  public final void load(byte[] array) {
    ByteBuffer buffer = ByteBuffer.wrap(array);
    this.context.textCodec.prepareBuffer(buffer);
    super.readFrom(buffer);
    this.first = buffer.getInt();
    this.second = buffer.getInt();
  }

  @Override
  public final byte[] toBytes() {
    byte[] bytes = new byte[this.getByteLength()];
    Arrays.fill(bytes, (byte) 0);
    ByteBuffer buffer = ByteBuffer.wrap(bytes);
    this.context.textCodec.prepareBuffer(buffer);
    super.writeTo(buffer);
    buffer.putInt(this.first);
    buffer.putInt(this.second);
    return bytes;
  }

  @Override
  public final int getByteLength() {
    // Addition binds tighter than &, so the sum is rounded down after adding 3. For example, a
    // parent length of 10 gives 10 + 8 + 3 = 21, and 21 & ~3 = 20.
    MusicPlayer musicPlayer = this.context.musicPlayer;
    // rounded up to a multiple of 4
    return super.getByteLength() + 8 + 3 & ~3;
  }
}
