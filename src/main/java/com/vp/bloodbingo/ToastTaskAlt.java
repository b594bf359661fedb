/*
 * Behaves the same as ToastTask: shows a vertically centred short toast with the given string
 * resource and stores it in activity.toast, replacing any earlier reference.
 */
package com.vp.bloodbingo;

import android.view.Gravity;
import android.widget.Toast;

final class ToastTaskAlt implements Runnable
{
	final MainActivity activity;
	private final int messageId;
	
	ToastTaskAlt( MainActivity a, int mid )
	{
		activity = a;
		messageId = mid;
	}
	
	@Override
	public final void run()
	{
		activity.toast = Toast.makeText( activity.game.mainActivity, activity.getString( messageId ), 0 );
		activity.toast.setGravity( Gravity.CENTER_VERTICAL, 0, 0 );
		activity.toast.show();
	}
}
