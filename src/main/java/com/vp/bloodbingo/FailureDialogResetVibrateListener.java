package com.vp.bloodbingo;

import android.content.DialogInterface;

/**
 * OK handler that closes the failure dialog, then sets joinPending to false.
 */
final class FailureDialogResetVibrateListener implements DialogInterface.OnClickListener {
	final ShowFailureDialogResetVibrate	owner;

	FailureDialogResetVibrateListener(ShowFailureDialogResetVibrate owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.game.joinPending = false;
	}
}
