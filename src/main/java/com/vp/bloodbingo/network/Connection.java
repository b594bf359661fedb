/*
 * Keeps one TCP session with the game server. start() opens the socket with a five-second timeout,
 * launches a daemon reader and queues a connection check; login() starts the connection if it is
 * not ready and queues the login packet. The frame thread calls update(), which writes the
 * outgoing queue and passes each received message to MessageHandler, so messages are never handled
 * on the reader thread. A failed read or write goes through lost(), which clears the state of that
 * socket only and sets dropped, so the next update() shows the network dialog.
 */
package com.vp.bloodbingo.network;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.R;
import com.vp.bloodbingo.message.ConnectionCheckMessage;
import com.vp.bloodbingo.message.LoginPacket;
import com.vp.bloodbingo.model.HeaderState;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The TCP connection to the game server, whose host and port are resource settings. Messages
 * given to add wait until update() writes them out on the frame thread; a background thread reads
 * each whole message the server sends into a queue that update() empties on the frame thread.
 */
public final class Connection
{
	/**
	 * Milliseconds that connect() waits for the server before it gives up.
	 */
	static final int CONNECT_TIMEOUT = 5000;

	GD app;

	// the socket is open
	public volatile boolean connected;
	// start() brought the connection up and its reader runs
	public volatile boolean ready;
	// the server accepted the login
	public volatile boolean loggedIn;
	// the server dropped the connection: update() tells the player
	volatile boolean dropped;

	Socket socket;
	Thread reader;
	/**
	 * Both queues are lock-free, so the frame thread and the reader thread can add and poll
	 * without holding this object's lock.
	 */
	final ConcurrentLinkedQueue<byte[]> outgoing = new ConcurrentLinkedQueue<byte[]>();
	final ConcurrentLinkedQueue<byte[]> incoming = new ConcurrentLinkedQueue<byte[]>();
	final MessageHandler handler;

	public Connection(GD app)
	{
		this.app = app;
		handler = new MessageHandler(app, this);
	}

	/** Opens the socket to the server unless it is open; connected tells whether it is. */
	public final synchronized void connect()
	{
		if (connected)
			return;
		String host = app.mainActivity.getString(R.string.server_host);
		// parseInt throws NumberFormatException if the port setting isn't a number; only
		// IOException is caught below.
		int port = Integer.parseInt(app.mainActivity.getString(R.string.server_port));
		Socket s = new Socket();
		try
		{
			s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
			// Nagle's algorithm is turned off, so small messages leave at once instead of being
			// batched.
			s.setTcpNoDelay(true);
		}
		catch (IOException e)
		{
			// A failed connect leaves connected false and the old socket field unchanged; the
			// socket made here is closed.
			closeQuietly(s);
			return;
		}
		socket = s;
		connected = true;
	}

	/** Starts the thread that reads the open socket, unless it runs. */
	public final synchronized void prepare()
	{
		if (!connected || reader != null)
			return;
		// The reader is bound to this one socket, so after a close or a reconnect it can tell that
		// its socket is no longer current.
		final Socket s = socket;
		reader = new Thread(new Runnable() {
			public void run()
			{
				read(s);
			}
		});
		// As a daemon, the reader doesn't keep the process alive.
		reader.setDaemon(true);
		reader.start();
	}

	/**
	 * Connects and starts reading; ready tells whether the connection is up. A connection that is
	 * up sends a connection check, whose answer tells the game the server is there.
	 */
	public final synchronized void start()
	{
		connect();
		prepare();
		// ready follows connected: a failed connect leaves both false, and no check is queued.
		ready = connected;
		if (ready)
		{
			ConnectionCheckMessage check = new ConnectionCheckMessage(app);
			check.sendConnectionCheck();
			add(check);
		}
	}

	/** Sends the login: the ID in app.loginId, the password in app.loginPassword, the device's ID. */
	public final void login()
	{
		// The login is queued even if start() failed; it then waits until an update finds the
		// connection up, or close() clears it.
		if (!ready)
			start();
		byte[] signature = new byte[64];
		// The encoded ID is copied into a 64-byte buffer and cut at 64 bytes if it is longer; a
		// null encoding sends the buffer as it was created.
		byte[] device = app.textCodec.encode(app.androidId);
		if (device != null)
			System.arraycopy(device, 0, signature, 0, Math.min(device.length, 64));
		LoginPacket message = new LoginPacket(app);
		message.sendLogin(app.loginId, app.loginPassword, signature, new HeaderState(app));
		add(message);
	}

	/** Queues a written message; update() sends it. */
	public final void add(MessageBase message)
	{
		// Any thread may call this, since the queue is thread-safe.
		outgoing.add(message.getBytes());
	}

	/**
	 * Runs each frame: tells the player of a dropped connection, sends the queued messages, then
	 * takes in each one received.
	 */
	public final void update()
	{
		byte[] data;
		if (dropped)
		{
			dropped = false;
			app.mainActivity.showMessageThenLogin(R.string.NETWORK_NOT_USE);
		}
		// Writing stops if a write fails, because lost() clears connected; the rest stays queued
		// until close() clears it.
		while (connected && (data = outgoing.poll()) != null)
			write(data);
		// Received messages are handled on the caller's thread, even after a drop, so the messages
		// that arrived before the failure are still taken in.
		while ((data = incoming.poll()) != null)
			handler.handle(data);
	}

	/** Drops the connection and whatever waits to be sent or taken in. */
	public final synchronized void close()
	{
		Socket s = socket;
		// Clearing socket first makes a running reader, or a later lost(), see a different socket
		// and stop without raising dropped.
		socket = null;
		// The reader is only forgotten, not interrupted: it ends when closing the socket makes its
		// blocked read throw.
		reader = null;
		connected = false;
		ready = false;
		loggedIn = false;
		outgoing.clear();
		incoming.clear();
		if (s != null)
			closeQuietly(s);
	}

	private void write(byte[] data)
	{
		Socket s = socket;
		if (s == null)
			return;
		try
		{
			s.getOutputStream().write(data);
		}
		catch (IOException e)
		{
			lost(s);
		}
	}

	// The reader thread: each message is its length, then the rest of its bytes.
	private void read(Socket s)
	{
		try
		{
			DataInputStream in = new DataInputStream(s.getInputStream());
			byte[] head = new byte[4];
			while (true)
			{
				in.readFully(head, 0, 4);
				// Example: a head that decodes to 30 gives a 30-byte array whose first 4 bytes are
				// the head, and 26 more bytes are read into it.
				int length = app.textCodec.bytesToInt(head);
				if (length < MessageBase.HEADER_LENGTH)
					break;
				byte[] data = new byte[length];
				System.arraycopy(head, 0, data, 0, 4);
				in.readFully(data, 4, length - 4);
				// A reader whose socket was closed or replaced while it read throws the message
				// away and ends without calling lost().
				if (socket != s)
					return;
				incoming.add(data);
			}
		}
		catch (IOException e)
		{
		}
		// Reached at the end of the stream, on a read failure, or on a length below the header
		// size.
		lost(s);
	}

	// The server went away or the socket failed: marks this socket's connection down and to be
	// told, unless close() has already dropped it.
	private synchronized void lost(Socket s)
	{
		// Only the current socket counts: a stale reader or writer, or a socket that close() has
		// already dropped, changes nothing.
		if (socket != s)
			return;
		connected = false;
		ready = false;
		reader = null;
		socket = null;
		// update() sees this flag on the frame thread and shows the network dialog once, then
		// clears it.
		dropped = true;
		closeQuietly(s);
	}

	private static void closeQuietly(Socket s)
	{
		try
		{
			s.close();
		}
		catch (IOException e)
		{
		}
	}
}
