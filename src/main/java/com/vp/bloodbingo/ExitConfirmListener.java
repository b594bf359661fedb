/*
 * Answers the OK button of the exit question: it dismisses the dialog first, then finishes the
 * activity held by the ExitDialogTask it was built with.
 */
package com.vp.bloodbingo;

import android.content.DialogInterface;

/**
 * OK of the exit dialog: closes the dialog and ends the activity.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener
{
	final ExitDialogTask task;

	ExitConfirmListener( ExitDialogTask t )
	{
		task = t;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		dialog.dismiss();
		task.activity.finish();
	}
}
