/*
 * Shows or hides the ad container and ad view together, using View.VISIBLE (0) or View.GONE (8).
 * Nothing happens until both have been created.
 */
package com.vp.bloodbingo;

final class SetAdVisibilityRunnable
 implements Runnable
{
 SetAdVisibilityRunnable(MainActivity mainactivity, boolean flag)
 {
  activity = mainactivity;
  visible = flag;
 }

 public final void run()
 {
  if(activity.adLayout != null && activity.adView != null)
   if(visible)
   {
    activity.adLayout.setVisibility(0);
    activity.adView.setVisibility(0);
   } else
   {
    // GONE also frees the layout space the ad took.
    activity.adLayout.setVisibility(8);
    activity.adView.setVisibility(8);
   }
 }

 final MainActivity activity;
 private final boolean visible;
}
