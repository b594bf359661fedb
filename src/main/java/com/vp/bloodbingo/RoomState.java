/*
 * Two room states, waiting and playing, each with an integer code.
 */
package com.vp.bloodbingo;

public enum RoomState
{
 ROOM_STATE_WAITING(0),
 ROOM_STATE_PLAYING(1);

 private RoomState(int i)
 {
  value = i;
 }

 public final int getValue()
 {
  return value;
 }

 private final int value;
}
