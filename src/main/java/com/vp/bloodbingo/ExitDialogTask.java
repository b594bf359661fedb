/*
 * Runnable that builds and shows an exit dialog: the app icon, an EXIT title and the message
 * string resource passed in. Its OK button is handled by ExitConfirmListener and its Cancel button
 * by ExitCancelListener, both given this task.
 */
package com.vp.bloodbingo;

import android.app.AlertDialog;

final class ExitDialogTask implements Runnable
{
	final MainActivity activity;
	private final int messageId;
	
	ExitDialogTask( MainActivity a, int mid )
	{
		activity = a;
		messageId = mid;
	}
	
	@Override
	public final void run()
	{
		AlertDialog.Builder logDialog = new AlertDialog.Builder( activity.game.mainActivity );
		logDialog.setIcon( R.drawable.ic_launcher );
		logDialog.setTitle( activity.getString( R.string.EXIT ) );
		logDialog.setMessage( activity.getString( messageId ) );
		logDialog.setPositiveButton( activity.getString( R.string.OK ), new ExitConfirmListener( this ) );
		
		logDialog.setNegativeButton( activity.getString( R.string.CANCEL ), new ExitCancelListener( this ) );
		logDialog.show();
	}
}
