package com.vp.bloodbingo;

import android.widget.Toast;

final class ShowFormattedSecondScoreToast
 implements Runnable
{
 ShowFormattedSecondScoreToast(MainActivity mainactivity, int i)
 {
  activity = mainactivity;
  messageId = i;
 }

 public final void run()
 {
  // Same as ShowFormattedScoreToast but uses the tier's minimum bet. lobbyTier must be a tier
  // index.
  String s = String.format(activity.getString(messageId), new Object[] {
      java.lang.Integer.valueOf(activity.game.statsData.minBets[activity.game.lobbyTier])
  });
  activity.toast = Toast.makeText(activity.game.mainActivity, s, 0);
  activity.toast.setGravity(16, 0, 0);
  activity.toast.show();
 }

 final MainActivity activity;
 private final int messageId;
}
