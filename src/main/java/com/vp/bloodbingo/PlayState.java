/*
 * Lobby and game screen states, each with a fixed integer code. restoreState matches saved codes
 * against these, with 0 meaning nothing was saved.
 */
package com.vp.bloodbingo;

public enum PlayState
{
 E_PLAY_NULL(0),
 E_PLAY_LOGIN(1),
 E_PLAY_MEMBERJOIN(2),
 E_PLAY_CHANNEL(3),
 E_PLAY_MORE(4),
 E_PLAY_SHOP(5),
 E_PLAY_MYACCOUNT(6),
 E_PLAY_LOUNGE(7),
 E_PLAY_PLAYING(8);

 private PlayState(int i)
 {
  value = i;
 }

 public final int getValue()
 {
  return value;
 }

 private final int value;
}
