/*
 * Joins a new member and reaches the channel before each test, then reads the lounge's room list
 * through rooms as "id/state/players" text. The first two tests play against the local GameServer.
 * A second member, Other, connects on a raw socket and speaks the length- and type-framed protocol
 * directly. The third test calls LoungeScreen's list methods without going through the server.
 */
package com.vp.bloodbingo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vp.bloodbingo.lobby.LoungeScreen;
import com.vp.bloodbingo.model.PaddedHeader;
import com.vp.bloodbingo.network.MessageType;
import com.vp.start.Device;
import com.vp.start.GameServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The bingo lounge from the channel: tiers, the room list and joining or making a room. */
@RunWith(RobolectricTestRunner.class)
public class LoungeTest
{
	// Screen pixels of the lounge's buttons (game x + 400, 240 - game y).
	static final int TIER_X = 300, NORMAL_Y = 265, EXPERT_Y = 348, PREMIER_Y = 431;
	/**
	 * The left and right arrows step the selected room, and the tier buttons share TIER_X.
	 */
	static final int LEFT_X = 442, RIGHT_X = 759, ARROW_Y = 348;
	static final int PLAY_X = 680, PLAY_Y = 420;
	static final int SHOP_X = 99, SHOP_Y = 349, BACK_X = 755, BACK_Y = 38;

	Play play;
	Device device;
	LoungeScreen lounge;

	@Before
	public void joinToTheChannel() throws Exception
	{
		play = new Play();
		device = play.device;
		play.join("lounge1", "pass1", "l@b.cd");
		assertTrue(play.reach(PlayState.E_PLAY_CHANNEL));
		lounge = play.game().renderer.playScene.loungeScreen;
	}

	@After
	public void stop()
	{
		play.stop();
	}

	/** The room list as "id/state/players", placeholders -1. */
	String rooms()
	{
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < lounge.rooms.size(); i++)
		{
			PaddedHeader r = (PaddedHeader) lounge.rooms.get(i);
			// Entries are separated by single spaces, with none before the first.
			b.append(b.length() == 0 ? "" : " ").append(r.first).append('/').append(r.second).append('/').append(r.third);
		}
		return b.toString();
	}

	/** Taps and runs until the answer clears the pending request and the strip rests; half a second passes (a tier's hold). */
	void tap(int x, int y)
	{
		device.tap(x, y);
		// All three conditions must hold at once; the result is not checked, so a tap that times
		// out goes on silently.
		device.runUntil(() -> !play.game().requestPending && !lounge.scroller.moving && lounge.holdTime > 0.5f, 100, 10);
	}

	/** Channel play into the lounge; the first lounge after login asks for the lobby info again, and its room list follows. */
	void enter()
	{
		device.tap(ChannelTest.PLAY_X, ChannelTest.BOTTOM_Y);
		assertTrue(play.reach(PlayState.E_PLAY_LOUNGE));
		// The condition is never true, so the device runs its whole allowance, which gives the
		// lobby info and the room list time to arrive.
		device.runUntil(() -> false, 10, 10);
	}

	boolean shows(String list)
	{
		return device.runUntil(() -> rooms().equals(list), 100, 5);
	}

	@Test
	public void loungeListsTiersScrollsAndJoinsAnotherPlayersRoom() throws Exception
	{
		enter();
		// A new lounge lists only the placeholder used to make a room.
		assertTrue(rooms(), shows("-1/0/0"));
		GD game = play.game();
		assertEquals(0, game.lobbyTier);
		// Tier 0 is normal; the bets and join minimums come one per tier, from normal to premier.
		assertArrayEquals(new int[] { 100, 1000, 10000 }, game.statsData.minBets);
		assertArrayEquals(new int[] { 0, 10000, 100000 }, game.statsData.joinMinimum);

		try (Other other = new Other("other1"))
		{
			// another player makes a room: it comes to the list as an update
			other.send(MessageType.CLIENT_MSG_JOIN_LOBBY, 0);
			other.send(MessageType.CLIENT_MSG_MAKEROOM, 10);
			// The new room arrives behind the placeholder.
			assertTrue(rooms(), shows("-1/0/0 0/0/1"));
			tap(RIGHT_X, ARROW_Y);
			assertEquals(1, lounge.selectedIndex);
			tap(LEFT_X, ARROW_Y);
			assertEquals(0, lounge.selectedIndex);

			tap(TIER_X, EXPERT_Y);
			assertEquals(1, game.lobbyTier);
			// The expert tier has no rooms, so only the placeholder shows.
			assertEquals("-1/0/0", rooms());
			tap(TIER_X, NORMAL_Y);
			assertEquals(0, game.lobbyTier);
			// The list fetched again for normal puts the room ahead of the placeholder.
			assertEquals("0/0/1 -1/0/0", rooms());
			// the current tier asks for its rooms again: the list comes back unscrolled
			tap(RIGHT_X, ARROW_Y);
			tap(TIER_X, NORMAL_Y);
			assertEquals(0, lounge.selectedIndex);
			assertEquals("0/0/1 -1/0/0", rooms());

			tap(SHOP_X, SHOP_Y);
			assertEquals(PlayState.E_PLAY_SHOP, device.state());
			// Device back from the shop returns to the lounge, while the lounge's own back button
			// goes to the channel.
			device.back();
			assertEquals(PlayState.E_PLAY_LOUNGE, device.state());
			tap(BACK_X, BACK_Y);
			assertEquals(PlayState.E_PLAY_CHANNEL, device.state());

			enter();
			assertTrue(rooms(), shows("0/0/1 -1/0/0"));
			// The first entry is the other player's room, so play joins it instead of making a new
			// one.
			device.tap(PLAY_X, PLAY_Y);
			assertTrue(play.reach(PlayState.E_PLAY_PLAYING));
			// the other player sees the device sit down at the table
			other.await(MessageType.BINGO_MSG_PLAYER);
		}
	}

	@Test
	public void playShowsAPlayingRoomRefusesBelowTheMinimumAndMakesARoomAtAnEmptyTable() throws Exception
	{
		play.server.setTimings(100, 300, 5000);
		GD game = play.game();
		try (Other other = new Other("other2"))
		{
			// another player's room is playing: a card bought in the sale, the balls started
			other.send(MessageType.CLIENT_MSG_JOIN_LOBBY, 0);
			other.send(MessageType.CLIENT_MSG_MAKEROOM, 10);
			other.await(MessageType.BINGO_MSG_START_CHANGE);
			other.send(MessageType.BINGO_MSG_ACTION_CHANGE, 0);
			other.await(MessageType.BINGO_MSG_START_BALL);

			enter();
			// State 1 marks the other room as playing, so play is refused with a PLAY_WAIT toast
			// and the lounge stays on screen.
			assertTrue(rooms(), shows("0/1/1 -1/0/0"));
			tap(PLAY_X, PLAY_Y);
			assertEquals(text(R.string.PLAY_WAIT), ShadowToast.getTextOfLatestToast());
			assertEquals(PlayState.E_PLAY_LOUNGE, device.state());
		}

		// premier asks 100000: the server refuses the change
		tap(TIER_X, PREMIER_Y);
		// The refusal comes as an answer text with the minimum filled in, and the tier stays
		// normal.
		assertEquals(String.format(text(R.string.JOIN_MIN), 100000), play.answer());
		assertEquals(0, game.lobbyTier);
		// expert asks 10000: after losing down to 5000 play is refused here
		tap(TIER_X, EXPERT_Y);
		assertEquals(1, game.lobbyTier);
		// Coins are dropped below expert's minimum only after the tier change was accepted.
		game.saveData.coins = 5000;
		tap(PLAY_X, PLAY_Y);
		assertEquals(String.format(text(R.string.JOIN_MIN), 10000), play.answer());
		assertEquals(PlayState.E_PLAY_LOUNGE, device.state());

		// the empty table makes a room
		game.saveData.coins = GameServer.STARTING_COINS;
		// The expert tier shows only the placeholder, so play makes a new room.
		assertEquals("-1/0/0", rooms());
		device.tap(PLAY_X, PLAY_Y);
		assertTrue(play.reach(PlayState.E_PLAY_PLAYING));
	}

	@Test
	public void roomsSortPlayingAfterWaitingUpdateInPlaceAndDropEmptyOnes()
	{
		// each playing room trades places with the first waiting one after it
		room(0, 1, 1);
		room(1, 1, 2);
		room(2, 0, 3);
		// Traced: room 0 swaps with room 2, giving 2, 1, 0; room 1 then has no waiting room after
		// it.
		lounge.sortRooms();
		assertEquals("2/0/3 1/1/2 0/1/1", rooms());

		// an update changes a known room only; a room nobody is in is dropped, a placeholder stays
		assertFalse(lounge.updateRoom(header(7, 0, 1)));
		// Room 2 is known and now empty, so it is dropped.
		assertTrue(lounge.updateRoom(header(2, 0, 0)));
		lounge.addEmptyRoom();
		lounge.sortRooms();
		// Sorting puts the placeholder, a waiting entry, ahead of the playing rooms.
		assertEquals("-1/0/0 0/1/1 1/1/2", rooms());

		// an emptied waiting room behind a playing one is dropped too
		lounge.rooms.clear();
		room(0, 1, 1);
		room(1, 0, 2);
		lounge.updateRoom(header(1, 0, 0));
		lounge.sortRooms();
		assertEquals("0/1/1", rooms());
	}

	String text(int id)
	{
		return device.activity.getString(id);
	}

	PaddedHeader header(int id, int state, int players)
	{
		// Builds a room entry without the server, with first, second and third as id, state and
		// players.
		PaddedHeader r = new PaddedHeader(play.game());
		r.first = id;
		r.second = state;
		r.third = players;
		return r;
	}

	void room(int id, int state, int players)
	{
		lounge.addRoom(header(id, state, players));
	}

	/** A second player on a plain socket. */
	static final class Other implements AutoCloseable
	{
		/**
		 * Connects to the local game server as soon as an Other is made.
		 */
		final Socket socket = new Socket("127.0.0.1", 9000);
		final DataInputStream in = new DataInputStream(socket.getInputStream());
		final DataOutputStream out = new DataOutputStream(socket.getOutputStream());

		/** Joins as a new member. */
		Other(String id) throws IOException
		{
			// Reads block for at most ten seconds, so a missing message fails the test with an
			// exception instead of hanging.
			socket.setSoTimeout(10000);
			// The 160 bytes leave zeros after the three 32-byte fields, which take 96.
			ByteBuffer body = ByteBuffer.allocate(160);
			for (String s : new String[] { id, "pass1", id })
				body.put(java.util.Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), 32));
			send(MessageType.CLIENT_MSG_JOIN_MEMBER, body.array());
			// The constructor returns only after the server answers the join.
			await(MessageType.CLIENT_MSG_JOIN_MEMBER);
		}

		void send(MessageType type, int value) throws IOException
		{
			// An int value goes out as a 4-byte big-endian body.
			send(type, ByteBuffer.allocate(4).putInt(value).array());
		}

		void send(MessageType type, byte[] body) throws IOException
		{
			// The length counts the two header ints plus the body.
			out.writeInt(8 + body.length);
			out.writeInt(type.getCode());
			out.write(body);
			out.flush();
		}

		/** Reads messages up to one of the type. */
		void await(MessageType type) throws IOException
		{
			while (true)
			{
				// Messages of other types are read in full and discarded.
				byte[] body = new byte[in.readInt() - 8];
				int code = in.readInt();
				in.readFully(body);
				if (code == type.getCode())
					return;
			}
		}

		public void close() throws IOException
		{
			socket.close();
		}
	}
}
