/*
 * Serializes five ints in declared order as a 20-byte block. writeTo and readFrom work at the
 * current position of a caller's buffer, which lets a subclass or another record embed the block.
 * serialize and deserialize wrap an array around them. Writing uses putInt, while reading rebuilds
 * each int from four raw bytes through the codec's bytesToInt.
 */
package com.vp.bloodbingo.model;

import com.vp.bloodbingo.GD;
import com.vp.media.audio.MusicPlayer;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class Header5 {

  public int first;

  public int second;

  public int third;

  public int fourth;

  public int fifth;

  GD game;

  public Header5(GD app) {
    this.game = app;
    // reset can be overridden and is called here, so a subclass override runs before that
    // subclass's own constructor body.
    this.reset();
  }

  public void reset() {
    this.first = 0;
    this.second = 0;
    this.third = 0;
    this.fourth = 0;
    this.fifth = 0;
  }

  public byte[] serialize() {
    byte[] bytes;
    Arrays.fill(bytes = new byte[this.size()], (byte) 0);
    ByteBuffer buffer = ByteBuffer.wrap(bytes);
    this.game.textCodec.prepareBuffer(buffer);
    this.writeTo(buffer);
    return bytes;
  }

  public void deserialize(byte[] array) {
    ByteBuffer buffer = ByteBuffer.wrap(array);
    this.game.textCodec.prepareBuffer(buffer);
    // clear sets the position to 0 and the limit to the array length without changing the byte
    // order, so reading starts at the first byte.
    buffer.clear();
    this.readFrom(buffer);
  }

  public int size() {
    MusicPlayer musicPlayer = this.game.musicPlayer;
    return 4 * 5;
  }

  public final void writeTo(ByteBuffer buffer) {
    // This moves the buffer forward 20 bytes. Less room than that makes putInt throw
    // BufferOverflowException.
    buffer.putInt(this.first);
    buffer.putInt(this.second);
    buffer.putInt(this.third);
    buffer.putInt(this.fourth);
    buffer.putInt(this.fifth);
  }

  // each value is decoded from its four raw bytes by the codec
  public final void readFrom(ByteBuffer buffer) {
    // This reads 20 bytes from the current position: first, second, third, fourth and fifth, four
    // bytes each. The scratch array is refilled only after the previous value is decoded.
    byte[] bytes = new byte[4];
    bytes[0] = buffer.get();
    bytes[1] = buffer.get();
    bytes[2] = buffer.get();
    bytes[3] = buffer.get();
    this.first = this.game.textCodec.bytesToInt(bytes);
    bytes[0] = buffer.get();
    bytes[1] = buffer.get();
    bytes[2] = buffer.get();
    bytes[3] = buffer.get();
    this.second = this.game.textCodec.bytesToInt(bytes);
    bytes[0] = buffer.get();
    bytes[1] = buffer.get();
    bytes[2] = buffer.get();
    bytes[3] = buffer.get();
    this.third = this.game.textCodec.bytesToInt(bytes);
    bytes[0] = buffer.get();
    bytes[1] = buffer.get();
    bytes[2] = buffer.get();
    bytes[3] = buffer.get();
    this.fourth = this.game.textCodec.bytesToInt(bytes);
    bytes[0] = buffer.get();
    bytes[1] = buffer.get();
    bytes[2] = buffer.get();
    bytes[3] = buffer.get();
    this.fifth = this.game.textCodec.bytesToInt(bytes);
  }
}
