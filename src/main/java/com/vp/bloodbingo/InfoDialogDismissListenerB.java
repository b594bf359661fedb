/*
 * OK-button handler for the info dialog; it only dismisses the dialog and changes no game state.
 */
package com.vp.bloodbingo;

import android.content.DialogInterface;

final class InfoDialogDismissListenerB implements DialogInterface.OnClickListener {
	final ShowInfoDialogB	owner;

	InfoDialogDismissListenerB(ShowInfoDialogB owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Nothing else happens on OK, so the dialog's owner leaves no flag to reset.
		dialog.dismiss();
	}
}
