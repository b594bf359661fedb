/*
 * Runnable that, when run, shows a dialog titled with the main activity title string, the
 * messageId text and a single OK button that only dismisses it.
 */
package com.vp.bloodbingo;

import android.app.AlertDialog;

final class ShowInfoDialogE implements Runnable {
	/**
	 * A string resource ID, resolved through getString only when run() executes.
	 */
	private final int		messageId;
	final MainActivity	activity;

	ShowInfoDialogE(MainActivity activity, int messageId) {
		this.activity = activity;
		this.messageId = messageId;
	}

	@Override
	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.game.mainActivity);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle(activity.getString(R.string.title_activity_main));
		builder.setMessage(activity.getString(messageId));
		builder.setPositiveButton(
										activity.getString(R.string.OK),
										new InfoDialogDismissListenerE(this)
										);
		builder.show();
	}
}
