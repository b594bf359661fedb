/*
 * Shows a short, vertically centred toast whose message resource is formatted with the join
 * minimum for the current lobby tier. The toast is stored on the activity, so CancelToastRunnable
 * can cancel it. lobbyTier must index joinMinimum.
 */
package com.vp.bloodbingo;

import android.widget.Toast;

final class ShowFormattedScoreToast
 implements Runnable
{
 ShowFormattedScoreToast(MainActivity mainactivity, int i)
 {
  activity = mainactivity;
  messageId = i;
 }

 public final void run()
 {
  String s = String.format(activity.getString(messageId), new Object[] {
      java.lang.Integer.valueOf(activity.game.statsData.joinMinimum[activity.game.lobbyTier])
  });
  activity.toast = Toast.makeText(activity.game.mainActivity, s, 0);
  activity.toast.setGravity(16, 0, 0);
  activity.toast.show();
 }

 final MainActivity activity;
 private final int messageId;
}
