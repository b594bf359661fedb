/*
 * Builds the banner ad view and its full-screen container once and stores both on the activity,
 * where the gravity, visibility and removal runnables also use them. Each part is built only while
 * its field is null, so running this again adds nothing.
 */
package com.vp.bloodbingo;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

final class CreateAdViewRunnable
 implements Runnable
{
 CreateAdViewRunnable(MainActivity mainactivity)
 {
  activity = mainactivity;
 }

 public final void run()
 {
  if(activity.adView == null)
  {
   AdSize adsize;
   AdRequest adrequest;
   // Large screens and landscape get the wider ad size.
   if(MainActivity.isLargeScreen(activity.game.mainActivity) || activity.isLandscape(activity.game.mainActivity))
    adsize = AdSize.c;
   else
    adsize = AdSize.a;
   activity.adView = new AdView(activity.game.mainActivity, adsize, "YOUR_AD_UNIT_ID");
   adrequest = new AdRequest();
   activity.adView.loadAd(adrequest);
  }
  if(activity.adLayout == null)
  {
   activity.adLayout = new LinearLayout(activity.game.mainActivity);
   activity.adLayout.setBackgroundColor(0);
   activity.adLayout.setOrientation(1);
   // bottom, centred horizontally
   activity.adLayout.setGravity(81);
   // density 1.5 gives 52 px top and bottom.
   int i = (int)(activity.game.density * 35);
   activity.adLayout.setPadding(0, i, 0, i);
   // -2 is wrap content and -1 below is match parent, so the container covers the content area and
   // its gravity places the ad.
   activity.adView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
   activity.adLayout.addView(activity.adView);
   activity.game.mainActivity.addContentView(activity.adLayout, new ViewGroup.LayoutParams(-1, -1));
   // 8 is View.GONE, so the ad starts hidden until the visibility runnable shows it.
   activity.adView.setVisibility(8);
  }
 }

 final MainActivity activity;
}
