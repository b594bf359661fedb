/*
 * Shows an alert titled Billing with the given message text and an OK button that only dismisses
 * it. As it builds a dialog, it must run on the UI thread.
 */
package com.vp.bloodbingo;

import android.app.AlertDialog;

final class ShowBillingMessageDialog
 implements Runnable
{
 ShowBillingMessageDialog(MainActivity mainactivity, String s)
 {
  activity = mainactivity;
  message = s;
 }

 public final void run()
 {
  AlertDialog.Builder builder = new AlertDialog.Builder(activity.game.mainActivity);
  builder.setIcon(R.drawable.ic_launcher);
  builder.setTitle("Billing");
  builder.setMessage(message);
  builder.setPositiveButton(activity.getString(R.string.OK), new DismissBillingDialogListener(this));
  builder.show();
 }

 final MainActivity activity;
 private final String message;
}
