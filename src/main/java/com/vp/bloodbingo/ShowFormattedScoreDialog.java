package com.vp.bloodbingo;

import android.app.AlertDialog;

/**
 * Shows an OK-only dialog whose message resource is filled with the money needed to join the
 * tier given.
 */
final class ShowFormattedScoreDialog
 implements Runnable
{
 ShowFormattedScoreDialog(MainActivity mainactivity, int i, int j)
 {
  activity = mainactivity;
  messageId = i;
  tier = j;
 }

 public final void run()
 {
  AlertDialog.Builder builder = new AlertDialog.Builder(activity.game.mainActivity);
  builder.setIcon(R.drawable.ic_launcher);
  builder.setTitle(activity.getString(R.string.title_activity_main));
  // The string at messageId must take one integer argument.
  builder.setMessage(String.format(activity.getString(messageId), new Object[] {
      java.lang.Integer.valueOf(activity.game.statsData.joinMinimum[tier])
  }));
  builder.setPositiveButton(activity.getString(R.string.OK), new DismissDialogListener(this));
  builder.show();
 }

 final MainActivity activity;
 private final int messageId;
 private final int tier;
}
