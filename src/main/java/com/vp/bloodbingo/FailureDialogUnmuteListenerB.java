package com.vp.bloodbingo;

import android.content.DialogInterface;

/**
 * OK handler that closes the failure dialog, then sets loginPending to false.
 */
final class FailureDialogUnmuteListenerB implements DialogInterface.OnClickListener {
	final ShowFailureDialogUnmuteB	owner;

	FailureDialogUnmuteListenerB(ShowFailureDialogUnmuteB owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.game.loginPending = false;
	}
}
