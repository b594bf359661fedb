package com.vp.bloodbingo;

import android.widget.Toast;

final class ShowFormattedOffsetToast
 implements Runnable
{
 ShowFormattedOffsetToast(MainActivity mainactivity, int i)
 {
  activity = mainactivity;
  messageId = i;
 }

 public final void run()
 {
  // Shows the minimum bet times ten minus one: a minimum bet of 5 prints 49, and 0 prints -1.
  String s = String.format(activity.getString(messageId), new Object[] {
      java.lang.Integer.valueOf(activity.game.statsData.minBets[activity.game.lobbyTier] * 10 - 1)
  });
  activity.toast = Toast.makeText(activity.game.mainActivity, s, 0);
  activity.toast.setGravity(16, 0, 0);
  activity.toast.show();
 }

 final MainActivity activity;
 private final int messageId;
}
