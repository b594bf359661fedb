/*
 * Cancels the toast held by the activity, so that field must already hold a toast when this runs.
 */
package com.vp.bloodbingo;

final class CancelToastRunnable
 implements Runnable
{
 CancelToastRunnable(MainActivity mainactivity)
 {
  activity = mainactivity;
 }

 public final void run()
 {
  activity.toast.cancel();
 }

 final MainActivity activity;
}
