/*
 * Shows the same kind of alert as ShowMessageDialog, but its OK handler, LoginResetDialogListener,
 * also closes the connections and returns to the login state while the player is logged in.
 */
package com.vp.bloodbingo;

import android.app.AlertDialog;

final class ShowMessageDialogThenLogin
 implements Runnable
{
 ShowMessageDialogThenLogin(MainActivity mainactivity, int i)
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
  builder.setPositiveButton(activity.getString(R.string.OK), new LoginResetDialogListener(this));
  builder.show();
 }

 final MainActivity activity;
 private final int messageId;
}
