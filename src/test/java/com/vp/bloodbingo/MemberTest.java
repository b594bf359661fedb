/*
 * Drives the member-join and login screens through Play, tapping and typing as a player would, and
 * checks each refusal by its dialog text taken from the app's string resources. The join test
 * feeds a table of bad forms, each of which must leave the join screen open, then joins, then
 * tries a taken ID and a fresh one from the channel screen. The login test joins, restarts the app
 * to get back to login, walks bad and wrong entries, and restarts once more to see the saved ID
 * and password filled in.
 */
package com.vp.bloodbingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vp.start.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberTest
{
	/**
	 * Built anew for each test in start and stopped in stop, so every test gets its own server and
	 * device.
	 */
	Play play;

	@Before
	public void start() throws Exception
	{
		play = new Play();
	}

	@After
	public void stop()
	{
		play.stop();
	}

	String text(int id)
	{
		return play.device.activity.getString(id);
	}

	@Test
	public void memberJoinChecksTheFormJoinsAndRefusesATakenId()
	{
		// Each row is ID, password, confirmation, e-mail and the expected message. The third row
		// shows the confirmation length is checked before the match: pass1 against a 13-character
		// confirmation gets the length message, not the pass1/pass2 mismatch message. The fifth
		// e-mail has 33 characters and the last one 29.
		String[][] bad = {
			{ "abc", "pass1", "pass1", "a@b.cd", text(R.string.ID_4_20) },
			{ "abcd", "abc", "abc", "a@b.cd", text(R.string.PASSWORD_4_12) },
			{ "abcd", "pass1", "1234567890123", "a@b.cd", text(R.string.PASSWORD_CONFIRM_4) },
			{ "abcd", "pass1", "pass1", "a@b", text(R.string.EMAIL_4) },
			{ "abcd", "pass1", "pass1", "a23456789012345678901234567890@bc", text(R.string.EMAIL_LONG) },
			{ "abcd", "pass1", "pass2", "a@b.cd", text(R.string.PASSWORD_MATCH) },
			// with the client info appended the e-mail grows past 32
			{ "abcd", "pass1", "pass1", "a2345678901234567890123456@bc", text(R.string.EMAIL_LONG) },
		};
		for (String[] form : bad)
		{
			play.join(form[0], form[1], form[2], form[3]);
			assertEquals(form[4], play.answer());
			// Play.join relies on this state: while the form stays open it taps nothing and only
			// retypes the fields for the next row.
			assertEquals(PlayState.E_PLAY_MEMBERJOIN, play.device.state());
		}

		play.join("member1", "pass1", "m@b.cd");
		assertTrue(play.reach(PlayState.E_PLAY_CHANNEL));
		GD game = play.game();
		assertTrue(game.connection.loggedIn);
		// A new member starts with the server's starting coins, and the nickname is stored encoded
		// and read back through textCodec.
		assertEquals(GameServer.STARTING_COINS, game.saveData.coins);
		assertEquals("member1", game.textCodec.decode(game.saveData.nickname));
		assertFalse(game.joinPending);

		// the same ID again, from the channel screen
		play.join("member1", "pass2", "x@b.cd");
		assertEquals(text(R.string.ID_TAKEN), play.answer());
		assertFalse(game.joinPending);
		play.join("member2", "pass2", "x@b.cd");
		assertTrue(play.reach(PlayState.E_PLAY_CHANNEL));
		// key now decodes to the second member, so the save data follows the most recent join.
		assertEquals("member2", game.textCodec.decode(game.saveData.key));
	}

	@Test
	public void loginChecksTheFormRefusesAWrongPasswordAndIsFilledInAtTheNextStart()
	{
		play.join("player1", "secret1", "p@b.cd");
		assertTrue(play.reach(PlayState.E_PLAY_CHANNEL));
		// A new device brings the app back to the login screen while the member stays on the
		// server.
		play.start();

		// Rows are ID, password and the expected message; the fourth password has 13 characters.
		String[][] bad = {
			{ "", "secret1", text(R.string.ID_INPUT) },
			{ "pla", "secret1", text(R.string.ID_4_20) },
			{ "player1", "", text(R.string.PASSWORD_INPUT) },
			{ "player1", "secret1234567", text(R.string.PASSWORD_4_12) },
		};
		for (String[] form : bad)
		{
			play.login(form[0], form[1]);
			assertEquals(form[2], play.answer());
		}

		play.login("player1", "wrong1");
		assertEquals(text(R.string.LOGIN_FAIL), play.answer());
		assertEquals(PlayState.E_PLAY_LOGIN, play.device.state());
		assertFalse(play.game().loginPending);

		play.login("player1", "secret1");
		assertTrue(play.reach(PlayState.E_PLAY_CHANNEL));
		assertEquals(GameServer.STARTING_COINS, play.game().saveData.coins);

		// the next start fills in the saved ID and password; login alone logs in
		play.start();
		// Two frames let the login form show the saved values before the fields are read.
		play.device.frames(2);
		assertEquals("player1", play.device.activity.loginForm.idEdit.getText().toString());
		assertEquals("secret1", play.device.activity.loginForm.passwordEdit.getText().toString());
		play.device.tap(Play.LOGIN_LOGIN_X, Play.LOGIN_LOGIN_Y);
		assertTrue(play.reach(PlayState.E_PLAY_CHANNEL));
	}
}
