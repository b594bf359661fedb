/*
 * Reapplies bottom-centre gravity (81) to the ad container, and does nothing unless both the
 * container and the ad view exist.
 */
package com.vp.bloodbingo;

final class SetAdGravityRunnable
 implements Runnable
{
 SetAdGravityRunnable(MainActivity mainactivity)
 {
  activity = mainactivity;
  gravity = 81;
 }

 public final void run()
 {
  if(activity.adLayout != null && activity.adView != null)
   activity.adLayout.setGravity(gravity);
 }

 private final int gravity;
 final MainActivity activity;
}
