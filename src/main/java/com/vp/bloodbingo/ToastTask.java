/*
 * Runnable that shows a vertically centred toast with the given string resource and keeps it in
 * activity.toast.
 */
package com.vp.bloodbingo;

import android.view.Gravity;
import android.widget.Toast;

final class ToastTask implements Runnable
{
	final MainActivity activity;
	private final int messageId;
	
	ToastTask( MainActivity a, int mid )
	{
		activity = a;
		messageId = mid;
	}
	
	@Override
	public final void run()
	{
		// Duration 0 is Toast.LENGTH_SHORT.
		activity.toast = Toast.makeText( activity.game.mainActivity, activity.getString( messageId ), 0 );
		activity.toast.setGravity( Gravity.CENTER_VERTICAL, 0, 0 );
		activity.toast.show();
	}
}
