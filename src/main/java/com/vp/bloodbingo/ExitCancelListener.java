/*
 * Answers the Cancel button of the exit question: it only dismisses the dialog, leaving the
 * activity and the game running.
 */
package com.vp.bloodbingo;

import android.content.DialogInterface;

/**
 * Cancel of the exit dialog: only closes the dialog, and the game goes on.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener
{
	final ExitDialogTask task;

	ExitCancelListener( ExitDialogTask t )
	{
		task = t;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		dialog.dismiss();
	}
}
