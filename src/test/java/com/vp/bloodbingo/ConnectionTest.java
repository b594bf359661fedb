/*
 * Each test makes its own Play, joins a new member and reaches the channel. It then watches GD
 * fields change as the device runs frames against the local GameServer.
 */
package com.vp.bloodbingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vp.bloodbingo.message.MoneySyncMessage;
import com.vp.bloodbingo.resource.ImageId;
import com.vp.start.Device;
import com.vp.start.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Staying connected: the antenna check, notices, money sync and a lost connection. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest
{
	// Screen pixels: the channel's play button and the lounge's play button.
	static final int CHANNEL_PLAY_X = 100, CHANNEL_PLAY_Y = 349;
	/**
	 * Equal to LoungeTest.PLAY_X and PLAY_Y, just as the channel pair equals ChannelTest.PLAY_X
	 * and BOTTOM_Y.
	 */
	static final int LOUNGE_PLAY_X = 680, LOUNGE_PLAY_Y = 420;

	Play play;

	@After
	public void stop()
	{
		// play stays null if the test failed before creating it.
		if (play != null)
			play.stop();
	}

	@Test
	public void aLostConnectionTellsThePlayerAndReturnsToLoginWhereLoginWorksAgain() throws Exception
	{
		play = new Play();
		play.join("lost1", "pass1", "l@b.cd");
		assertTrue(play.reach(PlayState.E_PLAY_CHANNEL));
		// The server goes down and comes back at once (the port is shared with other runs).
		play.server.stop();
		play.server.start();
		assertEquals(play.device.activity.getString(R.string.NETWORK_NOT_USE), play.answer());
		assertEquals(PlayState.E_PLAY_LOGIN, play.device.state());
		assertFalse(play.game().connection.loggedIn);
		assertFalse(play.game().loginConnection.connected);

		// A second login on the same member must succeed.
		play.login("lost1", "pass1");
		assertTrue(play.reach(PlayState.E_PLAY_CHANNEL));
	}

	@Test
	public void theNoticeShowsItsBarAndTheMoneySyncTheCoins() throws Exception
	{
		play = new Play();
		Device device = play.device;
		GD game = play.game();
		// A minute has passed (game time is the real clock): entering the channel asks for the notice.
		game.elapsedTime = 61;
		play.join("notice1", "pass1", "n@b.cd");
		assertTrue(play.reach(PlayState.E_PLAY_CHANNEL));
		assertTrue(device.runUntil(() -> game.noticeShown, 100, 5));

		// Coins are set away from the server's value, so the sync can be seen to restore
		// STARTING_COINS.
		game.saveData.coins = 1;
		MoneySyncMessage sync = new MoneySyncMessage(game);
		sync.sendMoneySync();
		game.connection.add(sync);
		assertTrue(device.runUntil(() -> game.saveData.coins == GameServer.STARTING_COINS, 100, 5));
	}

	@Test
	public void theAntennaCheckSetsTheBarsFromItsRoundTrip() throws Exception
	{
		play = new Play();
		Device device = play.device;
		GD game = play.game();
		play.join("antenna1", "pass1", "a@b.cd");
		assertTrue(play.reach(PlayState.E_PLAY_CHANNEL));
		device.tap(CHANNEL_PLAY_X, CHANNEL_PLAY_Y);
		assertTrue(play.reach(PlayState.E_PLAY_LOUNGE));
		device.frames(5);
		device.tap(LOUNGE_PLAY_X, LOUNGE_PLAY_Y);
		assertTrue(play.reach(PlayState.E_PLAY_PLAYING));

		// The check goes out within 5 s; its answer is taken in 1.1 s later: two bars missing,
		// whatever level the check was sent with.
		game.connectState = 0;
		assertTrue(device.runUntil(() -> game.lastTickTime != 0, 400, 20));
		// The 1.1 s pass in real time, outside the frame loop.
		Thread.sleep(1100);
		assertTrue(device.runUntil(() -> game.connectState != 0, 100, 5));
		assertEquals(2, game.connectState);
		// One frame later the ping image shows the level as its frame.
		device.frame();
		assertEquals(2, game.renderer.images[ImageId.IMG_PING.getCode()].currentFrame);
	}
}
