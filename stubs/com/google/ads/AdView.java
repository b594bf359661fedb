/*
 * Stand-in for the ad library's banner view, which no registry here serves. It is a plain empty
 * layout: it loads and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * A banner view that stays empty.
 */
public class AdView extends LinearLayout
{
	/**
	 * The size and ad unit ID are ignored here.
	 */
	public AdView(Activity activity, AdSize size, String adUnitId)
	{
		super(activity);
	}

	/** Asks for an ad; the stand-in has none to show. */
	public void loadAd(AdRequest request)
	{
	}

	/** Releases the view's ad resources; the stand-in holds none. */
	public void destroy()
	{
	}
}
