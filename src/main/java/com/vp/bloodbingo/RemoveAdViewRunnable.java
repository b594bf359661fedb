/*
 * Removes the ad container and ad view built by CreateAdViewRunnable and clears both activity
 * fields, so a later creation starts afresh. Each part is skipped when already null.
 */
package com.vp.bloodbingo;

import android.view.ViewManager;

final class RemoveAdViewRunnable
 implements Runnable
{
 RemoveAdViewRunnable(MainActivity mainactivity)
 {
  activity = mainactivity;
 }

 public final void run()
 {
  if(activity.adLayout != null)
  {
   ((ViewManager)activity.adLayout.getParent()).removeView(activity.adLayout);
   if(activity.adLayout.getChildCount() > 0)
    activity.adLayout.removeAllViews();
   activity.adLayout = null;
  }
  if(activity.adView != null)
  {
   activity.adView.removeAllViews();
   activity.adView.destroy();
   activity.adView = null;
  }
 }

 final MainActivity activity;
}
