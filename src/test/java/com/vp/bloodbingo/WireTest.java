package com.vp.bloodbingo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vp.bloodbingo.message.SessionStateMessage;
import com.vp.bloodbingo.model.SessionState;
import com.vp.bloodbingo.network.MessageBase;
import com.vp.bloodbingo.network.MessageType;
import com.vp.bloodbingo.network.TextCodec;
import com.vp.start.Device;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WireTest
{
	/**
	 * Frames a message as the client does: init, a header holding the type's code, then the body.
	 * getBytes gives the framed bytes, whose first int is the total length, header included.
	 */
	static byte[] message(GD game, MessageType type, byte[] body)
	{
		MessageBase m = new MessageBase();
		m.init(game);
		m.writeHeader(type.getCode());
		m.writeBytes(body, body.length);
		return m.getBytes();
	}

	@Test
	public void headerAndCodecRoundTrip()
	{
		// A fully set-up activity, so the game's codec and its other state are the ones the app
		// itself uses.
		GD game = Robolectric.buildActivity(MainActivity.class).setup().get().game;
		TextCodec codec = game.textCodec;
		assertEquals(-123456789, codec.bytesToInt(codec.intToBytes(-123456789)));
		assertEquals(Long.MIN_VALUE + 7, codec.bytesToLong(codec.longToBytes(Long.MIN_VALUE + 7)));
		byte[] field = new byte[32];
		byte[] text = codec.encode("Bingo \u00fc\u4e2d");
		// The encoded text must fit the 32-byte field. The bytes after it stay zero, and decode
		// must end the string there to give back the text.
		System.arraycopy(text, 0, field, 0, text.length);
		assertEquals("Bingo \u00fc\u4e2d", codec.decode(field));

		// a login answer: result, coins, the member's block
		SessionState sent = new SessionState(game);
		// Values sit at both ends of the blocks and in the counters, so a wrong offset or width
		// would change toBytes and fail the final array comparison.
		sent.position = 7;
		sent.block32A[0] = 'k';
		sent.block32B[31] = 'n';
		sent.counters[6] = -3;
		sent.countD = 99;
		// 288 = 4 for the result + 4 for the coins + the 280-byte block.
		byte[] body = new byte[288];
		System.arraycopy(codec.intToBytes(2), 0, body, 0, 4);
		System.arraycopy(codec.intToBytes(50000), 0, body, 4, 4);
		System.arraycopy(sent.toBytes(), 0, body, 8, 280);
		byte[] wire = message(game, MessageType.CLIENT_MSG_LOGIN, body);
		// The first int is the whole length: 8 header bytes + 288 body bytes = 296.
		assertEquals(296, codec.bytesToInt(wire));
		assertEquals(200, codec.bytesToInt(Arrays.copyOfRange(wire, 4, 8)));
		SessionStateMessage got = new SessionStateMessage(game);
		assertTrue(got.onReceive(wire, wire.length));
		assertEquals(200, got.messageType);
		assertEquals(2, got.first);
		assertEquals(50000, got.second);
		assertArrayEquals(sent.toBytes(), got.sessionState.toBytes());

		// a header whose length disagrees with the bytes, or no whole header, is refused
		assertFalse(new SessionStateMessage(game).onReceive(wire, wire.length - 1));
		// Seven bytes cannot hold the 8-byte header.
		assertFalse(new MessageBase().beginRead(wire, 7));
	}

	@Test
	public void messagesSplitAcrossReadsAreTakenInWhole() throws Exception
	{
		ServerSocket server = new ServerSocket();
		server.setReuseAddress(true);
		// Retries the bind every 100 ms, up to 1800 times (about three minutes), while another
		// test may still hold the port.
		for (int i = 0; ; i++)
			try
			{
				server.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), 9000));
				break;
			}
			catch (IOException e)
			{
				if (i == 1800)
					throw e;
				Thread.sleep(100);
			}
		try
		{
			Device d = new Device(new PrintStream(new java.io.ByteArrayOutputStream()));
			GD game = d.activity.game;
			// No real time is given per frame here, because only game state has to advance until
			// the login screen opens a connection.
			assertTrue(d.runUntil(() -> d.state() == PlayState.E_PLAY_LOGIN, 900, 0));
			Socket client = server.accept();
			assertTrue(game.loginPending);

			// the server time, then the answer to the connection check
			byte[] date = message(game, MessageType.CLIENT_MSG_DATE, game.textCodec.longToBytes(1234567890123L));
			byte[] check = message(game, MessageType.COMM_MSG_CONNECTION_CHECK, game.textCodec.intToBytes(201));
			OutputStream out = client.getOutputStream();
			// Five bytes, not even the whole 8-byte header of the date message.
			out.write(date, 0, 5);
			out.flush();
			Thread.sleep(100);
			d.frames(2);
			// The partial message must not have been applied, so the start time keeps its initial
			// zero.
			assertEquals(0L, game.startTime);
			// The rest of the date message plus the whole check: one write that completes one
			// message and carries a second.
			byte[] rest = new byte[date.length - 5 + check.length];
			System.arraycopy(date, 5, rest, 0, date.length - 5);
			System.arraycopy(check, 0, rest, date.length - 5, check.length);
			out.write(rest);
			out.flush();
			// Each frame gets 10 ms of real time, so the socket bytes arrive between frames.
			assertTrue(d.runUntil(() -> !game.loginPending, 100, 10));
			assertEquals(1234567890123L, game.startTime);
			client.close();
		}
		finally
		{
			server.close();
		}
	}
}
