/*
 * As a Runnable, it builds and shows the dialog only when run() executes, not at construction. The
 * same object is handed to the OK listener, which uses its activity field to reach the game's
 * loginPending flag.
 */
package com.vp.bloodbingo;

import android.app.AlertDialog;

/**
 * Shows a failure dialog with the string resource messageId; pressing OK sets loginPending to false.
 */
final class ShowFailureDialogUnmuteC implements Runnable {
	private final int		messageId;
	final MainActivity	activity;

	ShowFailureDialogUnmuteC(MainActivity activity, int messageId) {
		this.activity = activity;
		this.messageId = messageId;
	}

	@Override
	public final void run() {
		// The dialog context comes from game.mainActivity, while the strings are read through the
		// stored activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.game.mainActivity);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle(activity.getString(R.string.FAILURE));
		builder.setMessage(activity.getString(messageId));
		// Passing this lets the listener reach activity.game when OK is pressed.
		builder.setPositiveButton(
										activity.getString(R.string.OK),
										new FailureDialogUnmuteListenerC(this)
										);
		builder.show();
	}
}
