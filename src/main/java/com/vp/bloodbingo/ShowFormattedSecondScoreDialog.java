package com.vp.bloodbingo;

import android.app.AlertDialog;

/**
 * Same as ShowFormattedScoreDialog but uses the tier's minimum bet, and its OK button may also leave
 * a room.
 */
final class ShowFormattedSecondScoreDialog
 implements Runnable
{
 ShowFormattedSecondScoreDialog(MainActivity mainactivity, int i)
 {
  activity = mainactivity;
  messageId = i;
 }

 public final void run()
 {
  AlertDialog.Builder builder = new AlertDialog.Builder(activity.game.mainActivity);
  builder.setIcon(R.drawable.ic_launcher);
  builder.setTitle(activity.getString(R.string.title_activity_main));
  // lobbyTier must be a tier index.
  builder.setMessage(String.format(activity.getString(messageId), new Object[] {
      java.lang.Integer.valueOf(activity.game.statsData.minBets[activity.game.lobbyTier])
  }));
  builder.setPositiveButton(activity.getString(R.string.OK), new ConfirmPlayingLeaveListener(this));
  builder.show();
 }

 final MainActivity activity;
 private final int messageId;
}
