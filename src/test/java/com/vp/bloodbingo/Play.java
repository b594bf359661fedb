/*
 * Runs the whole app for a test. The constructor brings up a GameServer on port 9000 and then a
 * Device on the login screen, and the form helpers reach each screen by tapping fixed screen
 * pixels and typing into named fields. Every wait goes through Device.runUntil on a condition over
 * the device state or GD flags, and callers assert the boolean it returns. answer reads and
 * dismisses the latest shown AlertDialog, and stop closes the client connection before stopping
 * the server.
 */
package com.vp.bloodbingo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vp.start.Device;
import com.vp.start.GameServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Test helper: the server stand-in on port 9000 with short timings, and the app started on a
 * device, played as a player would, with taps at screen pixels and typing.
 */
public final class Play
{
	// Screen pixels of the buttons (game x + 400, 240 - game y).
	public static final int LOGIN_LOGIN_X = 678, LOGIN_LOGIN_Y = 361;
	/**
	 * As an example of the mapping, LOGIN_CANCEL at (528, 361) is game point (128, -121).
	 */
	public static final int LOGIN_CANCEL_X = 528, LOGIN_CANCEL_Y = 361;
	public static final int MYACCOUNT_JOIN_X = 682, MYACCOUNT_JOIN_Y = 349;
	public static final int JOIN_JOIN_X = 678, JOIN_JOIN_Y = 424;
	public static final int CHANNEL_MYACCOUNT_X = 699, CHANNEL_MYACCOUNT_Y = 349;

	/**
	 * The port is fixed, so two runs at once contend for it; the constructor waits until it is
	 * free.
	 */
	public final GameServer server = new GameServer(9000);
	/** What the player saw, as the device prints it. */
	public final ByteArrayOutputStream seen = new ByteArrayOutputStream();
	public Device device;

	/** Starts the server (waiting while another run holds the port) and the app. */
	public Play() throws Exception
	{
		server.setTimings(300, 2000, 300);
		// Up to 1801 tries with 100 ms sleeps between them, about three minutes in all, before the
		// last IOException is passed on.
		for (int i = 0; ; i++)
			try
			{
				server.start();
				break;
			}
			catch (IOException e)
			{
				if (i == 1800)
					throw e;
				Thread.sleep(100);
			}
		// A failed start would otherwise leave the port bound and make the next test wait out the
		// retry loop.
		try
		{
			start();
		}
		catch (RuntimeException | AssertionError e)
		{
			server.stop();
			throw e;
		}
	}

	/** A new start of the app: a new device, run until the login screen with the server answering. */
	public final Device start()
	{
		// The previous device's connection is closed first so only the new app talks to the
		// server.
		if (device != null)
			device.activity.game.connection.close();
		Device d = device = new Device(new PrintStream(seen, true));
		// Waits until the login screen shows and no login request is pending, so the form is free
		// to use when this returns.
		assertTrue(d.runUntil(() -> d.state() == PlayState.E_PLAY_LOGIN && !d.activity.game.loginPending, 900, 2));
		return d;
	}

	public final GD game()
	{
		return device.activity.game;
	}

	/** Fills the member-join form (opened from login or channel) and taps member join. */
	public final void join(String id, String password, String email)
	{
		join(id, password, password, email);
	}

	public final void join(String id, String password, String confirm, String email)
	{
		// From login the cancel button and from the channel the my-account button are tapped, and
		// join is tapped only once the my-account screen is reached; when the join form is already
		// open no tap is made and only the fields are typed again.
		if (device.state() == PlayState.E_PLAY_LOGIN)
			device.tap(LOGIN_CANCEL_X, LOGIN_CANCEL_Y);
		else if (device.state() == PlayState.E_PLAY_CHANNEL)
			device.tap(CHANNEL_MYACCOUNT_X, CHANNEL_MYACCOUNT_Y);
		if (device.state() == PlayState.E_PLAY_MYACCOUNT)
			device.tap(MYACCOUNT_JOIN_X, MYACCOUNT_JOIN_Y);
		device.type("join_id", id);
		device.type("join_password", password);
		device.type("join_password_confirm", confirm);
		device.type("join_email", email);
		device.tap(JOIN_JOIN_X, JOIN_JOIN_Y);
	}

	/** Fills the login form and taps login. */
	public final void login(String id, String password)
	{
		device.type("login_id", id);
		device.type("login_password", password);
		device.tap(LOGIN_LOGIN_X, LOGIN_LOGIN_Y);
	}

	/** Runs until the state is reached, giving the server time. */
	public final boolean reach(PlayState state)
	{
		return device.runUntil(() -> device.state() == state, 300, 5);
	}

	/** Waits for a dialog to show, presses its OK and returns its message (null if none showed). */
	public final String answer()
	{
		device.runUntil(() -> showing() != null, 300, 5);
		AlertDialog dialog = showing();
		if (dialog == null)
			return null;
		// String.valueOf turns a missing message into the text null instead of throwing. Pressing
		// OK dismisses the dialog, so showing no longer returns it and the next answer waits for a
		// new one.
		String message = String.valueOf(shadowOf(dialog).getMessage());
		device.press(DialogInterface.BUTTON_POSITIVE);
		return message;
	}

	private static AlertDialog showing()
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog stays known after it is dismissed, so only one still on screen counts.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	public final void stop()
	{
		device.activity.game.connection.close();
		server.stop();
	}
}
