/*
 * Shows an alert with the launcher icon, the main activity title string and the given message
 * resource, and its OK button only dismisses it. messageId must be a string resource id, because
 * it goes through getString.
 */
package com.vp.bloodbingo;

import android.app.AlertDialog;

final class ShowMessageDialog
 implements Runnable
{
 ShowMessageDialog(MainActivity mainactivity, int i)
 {
  activity = mainactivity;
  messageId = i;
 }

 public final void run()
 {
  AlertDialog.Builder builder = new AlertDialog.Builder(activity.game.mainActivity);
  builder.setIcon(R.drawable.ic_launcher);
  builder.setTitle(activity.getString(R.string.title_activity_main));
  builder.setMessage(activity.getString(messageId));
  builder.setPositiveButton(activity.getString(R.string.OK), new DismissMessageDialogListener(this));
  builder.show();
 }

 final MainActivity activity;
 private final int messageId;
}
