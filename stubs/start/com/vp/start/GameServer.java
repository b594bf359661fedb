/*
 * Stand-in for the game's server, which is not rebuilt here: a plain TCP server on this machine.
 */
package com.vp.start;

import com.vp.bloodbingo.ball.ItemType;
import com.vp.bloodbingo.network.MessageType;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A stand-in for the game's server: a plain TCP server on this machine that speaks the client's
 * wire format. Each message is an 8-byte header, its total length (header included) then its
 * MessageType code, both big-endian ints, followed by the body; text is UTF-8 zero-padded to
 * fixed widths. It remembers the members who join during its run, keeps the rooms of the three
 * lobby tiers and plays bingo rounds in them. A request is answered under its own code.
 */
public final class GameServer
{
	/** Result codes of the answers that carry one. */
	public static final int OK = 0;
	/** Unknown ID or wrong password. */
	public static final int FAIL_LOGIN = 1;
	/** The ID is taken. */
	public static final int FAIL_TAKEN = 2;
	/** Less money than the tier's minimum. */
	public static final int FAIL_MONEY = 3;
	/** No such room, or it is full. */
	public static final int FAIL_ROOM = 4;
	/** A purchase of no known coin or item pack. */
	public static final int FAIL_ITEM = 5;

	public static final int STARTING_COINS = 50000;
	static final int[] JOIN_MINIMUM = { 0, 10000, 100000 };
	static final int[] MIN_BETS = { 100, 1000, 10000 };
	static final int BALLS = 75;
	static final int SEATS = 10;
	static final int MAX_REBETS = 2;
	static final int ITEM_CELLS = 3;
	static final int ITEM_GOLDBOX = 1;
	static final int ITEM_RECORDS = 10;
	static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
	// The item packs: the item each adds and its days.
	static final Map<String, int[]> ITEM_PACKS = new HashMap<String, int[]>();
	static
	{
		ITEM_PACKS.put("tcoin_stemp_1", new int[] { ItemType.E_ITEM_AUTOSTAMP1.getValue(), 1 });
		ITEM_PACKS.put("tcoin_stemp_3", new int[] { ItemType.E_ITEM_AUTOSTAMP2.getValue(), 3 });
		ITEM_PACKS.put("tcoin_goldbox50_3", new int[] { ItemType.E_ITEM_GOLDBOX50UP.getValue(), 3 });
		ITEM_PACKS.put("tcoin_goldbox100_3", new int[] { ItemType.E_ITEM_GOLDBOX100UP.getValue(), 3 });
	}
	static final int WAITING = 0, PLAYING = 1;
	static final int IDLE = 0, SALE = 1, CALLING = 2, RESULT = 3;
	// Longest wait for the players' result-end reports before the room goes idle.
	static final long RESULT_WAIT = 30000;

	final int port;
	long restMillis = 3000;
	long saleMillis = 20000;
	long ballMillis = 2000;
	String notice = "Welcome to the bingo lounge.";

	final Map<String, Member> members = new HashMap<String, Member>();
	final List<Session> sessions = new ArrayList<Session>();
	final List<List<Room>> tiers = new ArrayList<List<Room>>();
	final Random random = new Random();
	int nextSequence = 1;
	volatile ServerSocket server;
	Thread acceptor;

	public GameServer(int port)
	{
		this.port = port;
		for (int i = 0; i < 3; ++i)
			tiers.add(new ArrayList<Room>());
	}

	/**
	 * Sets the pause before a room's next round, the sale countdown and the time between two
	 * ball calls, in milliseconds.
	 */
	public final synchronized void setTimings(long restMillis, long saleMillis, long ballMillis)
	{
		this.restMillis = restMillis;
		this.saleMillis = saleMillis;
		this.ballMillis = ballMillis;
	}

	/** Listens on 127.0.0.1 in a daemon thread, one thread per client; a ticker runs the rounds. */
	public final synchronized void start() throws IOException
	{
		final ServerSocket s = new ServerSocket();
		s.setReuseAddress(true);
		s.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
		server = s;
		acceptor = daemon(new Runnable() {
			public void run()
			{
				accept(s);
			}
		});
		daemon(new Runnable() {
			public void run()
			{
				while (server == s)
				{
					synchronized (GameServer.this)
					{
						if (server == s)
							tick(System.currentTimeMillis());
					}
					try
					{
						Thread.sleep(20);
					}
					catch (InterruptedException e)
					{
						return;
					}
				}
			}
		});
	}

	/** Closes the listener and every client's connection; the members are kept. */
	public final synchronized void stop()
	{
		ServerSocket s = server;
		server = null;
		if (s != null)
			close(s);
		// the port is free once the blocked accept has returned
		if (acceptor != null)
			try
			{
				acceptor.join(1000);
			}
			catch (InterruptedException e)
			{
			}
		for (Session session : sessions)
			close(session.socket);
		sessions.clear();
		for (List<Room> rooms : tiers)
			rooms.clear();
	}

	private static Thread daemon(Runnable r)
	{
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
		return t;
	}

	private static void close(java.io.Closeable c)
	{
		try
		{
			c.close();
		}
		catch (IOException e)
		{
		}
	}

	private void accept(ServerSocket s)
	{
		while (server == s)
		{
			final Session session;
			try
			{
				Socket socket = s.accept();
				socket.setTcpNoDelay(true);
				session = new Session(socket);
			}
			catch (IOException e)
			{
				return;
			}
			synchronized (this)
			{
				if (server != s)
				{
					close(session.socket);
					return;
				}
				sessions.add(session);
			}
			daemon(new Runnable() {
				public void run()
				{
					read(session);
				}
			});
		}
	}

	// A client's thread: each message is its length, its type code, then the body.
	private void read(Session session)
	{
		try
		{
			DataInputStream in = new DataInputStream(session.socket.getInputStream());
			while (true)
			{
				int length = in.readInt();
				int code = in.readInt();
				if (length < 8)
					break;
				byte[] body = new byte[length - 8];
				in.readFully(body);
				synchronized (this)
				{
					if (!sessions.contains(session))
						break;
					try
					{
						handle(session, code, ByteBuffer.wrap(body));
					}
					catch (BufferUnderflowException e)
					{
						// a body too short for its request is ignored
					}
				}
			}
		}
		catch (IOException e)
		{
		}
		synchronized (this)
		{
			close(session.socket);
			if (sessions.remove(session))
				leaveRoom(session);
		}
	}

	//==========================
	// requests
	//==========================

	private void handle(Session s, int code, ByteBuffer body)
	{
		MessageType type = MessageType.of(code);
		if (type == null)
			return;
		switch (type)
		{
			case COMM_MSG_CONNECTION_CHECK:
			case COMM_MSG_ANTENA_CHECK:
				s.send(new Out(type).i(body.getInt()));
				break;
			case COMM_MSG_MONEY_SYNC:
				if (s.member != null)
					s.send(new Out(type).i(s.member.coins));
				break;
			case COMM_MSG_NOTICE:
				s.send(new Out(type).text(notice, 2000));
				break;
			case CLIENT_MSG_LOGIN:
				login(s, type, text(body, 32), text(body, 32));
				break;
			case CLIENT_MSG_JOIN_MEMBER:
				joinMember(s, body);
				break;
			case CLIENT_MSG_JOIN_LOBBY:
			case CLIENT_MSG_CHANGE_LOBBY:
				if (s.member != null)
					enterLobby(s, type, body.getInt());
				break;
			case CLIENT_MSG_GETLOBBY_INFO:
				if (s.member != null)
					enterLobby(s, type, Math.max(s.tier, 0));
				break;
			case CLIENT_MSG_ALREADY_ROOMINFO:
				if (s.member != null && body.getInt() >= 0)
					sendRooms(s);
				break;
			case CLIENT_MSG_OUT_LOBBY:
				leaveRoom(s);
				s.tier = -1;
				s.send(new Out(type).i(OK));
				break;
			case CLIENT_MSG_JOINROOM:
				if (s.member != null && s.tier >= 0)
					joinRoom(s, type, find(s.tier, body.getInt()));
				break;
			case CLIENT_MSG_MAKEROOM:
				if (s.member != null && s.tier >= 0)
					joinRoom(s, type, makeRoom(s.tier));
				break;
			case CLIENT_MSG_OUTROOM:
				s.send(new Out(type).i(OK));
				leaveRoom(s);
				if (s.tier >= 0)
					sendRooms(s);
				break;
			case CLIENT_MSG_GET_ITEM:
			{
				// The server time, then the member's ten item records (item, start, end, count).
				Out items = new Out(type).l(System.currentTimeMillis());
				for (int i = 0; i < ITEM_RECORDS; ++i)
				{
					long[] item = s.member != null && i < s.member.items.size() ? s.member.items.get(i) : null;
					if (item == null)
						items.i(0).l(0).l(0).i(0);
					else
						items.i((int) item[0]).l(item[1]).l(item[2]).i(1);
				}
				s.send(items);
				break;
			}
			case CLIENT_MSG_BUY_COIN2:
				// the purchase's token, then its SKU
				text(body, 32);
				buy(s, type, text(body, 64));
				break;
			case CLIENT_MSG_DATE:
				s.send(new Out(type).l(System.currentTimeMillis()));
				break;
			case BINGO_MSG_ACTION_CELL_ID:
				// The first int of a mark is skipped; only the cell index is used.
				body.getInt();
				mark(s, body.getInt());
				break;
			case BINGO_MSG_ACTION_CHANGE:
				change(s, type);
				break;
			case BINGO_MSG_ACTION_BINGO:
				claim(s, type);
				break;
			case BINGO_MSG_ACTION_RESULT_END:
				s.resultEnded = true;
				break;
			default:
				break;
		}
	}

	private void login(Session s, MessageType type, String id, String password)
	{
		Member m = members.get(id);
		if (m == null || !m.password.equals(password))
		{
			s.send(memberAnswer(type, FAIL_LOGIN, null));
			return;
		}
		s.member = m;
		s.send(memberAnswer(type, OK, m));
	}

	// The join form: ID, password, nickname (32 bytes each), e-mail and device (64 each).
	private void joinMember(Session s, ByteBuffer body)
	{
		String id = text(body, 32);
		String password = text(body, 32);
		String nickname = text(body, 32);
		// The device field that ends the form is never read; the member is made from the first
		// four fields alone.
		String email = text(body, 64);
		if (id.isEmpty() || members.containsKey(id))
		{
			s.send(memberAnswer(MessageType.CLIENT_MSG_JOIN_MEMBER, FAIL_TAKEN, null));
			return;
		}
		Member m = new Member();
		m.id = id;
		m.password = password;
		m.nickname = nickname.isEmpty() ? id : nickname;
		m.email = email;
		m.sequence = nextSequence++;
		m.certificate = "cert" + m.sequence;
		m.coins = STARTING_COINS;
		members.put(id, m);
		s.member = m;
		s.send(memberAnswer(MessageType.CLIENT_MSG_JOIN_MEMBER, OK, m));
	}

	// result, coins, then the member's block (zeros on a failure)
	private static Out memberAnswer(MessageType type, int result, Member m)
	{
		Out o = new Out(type).i(result).i(m == null ? 0 : m.coins);
		return memberBlock(o, m, true);
	}

	/**
	 * A member's 280-byte block: sequence, flags, reserved; certificate (64), key = ID (32),
	 * nickname (32), e-mail (32), web certificate (64); seven stats; four counts. The
	 * certificates and e-mail go only to the member.
	 */
	private static Out memberBlock(Out o, Member m, boolean own)
	{
		if (m == null)
			return o.zeros(280);
		o.i(m.sequence).i(0).i(0);
		o.text(own ? m.certificate : "", 64).text(m.id, 32).text(m.nickname, 32);
		o.text(own ? m.email : "", 32).text(own ? m.certificate : "", 64);
		for (int i = 0; i < 7; ++i)
			o.i(m.stats[i]);
		return o.zeros(16);
	}

	// A coin pack (tcoin_ and its coins) adds its coins; an item pack adds its item from now on,
	// in place of the member's items that have ended.
	private void buy(Session s, MessageType type, String sku)
	{
		int coins = sku.matches("tcoin_[0-9]{1,9}") ? Integer.parseInt(sku.substring(6)) : 0;
		int[] pack = ITEM_PACKS.get(sku);
		long now = System.currentTimeMillis();
		if (s.member != null && pack != null)
			s.member.items.removeIf(item -> item[2] <= now);
		if (s.member == null || coins == 0 && (pack == null || s.member.items.size() == ITEM_RECORDS))
		{
			s.send(new Out(type).i(FAIL_ITEM).i(s.member == null ? 0 : s.member.coins));
			return;
		}
		if (pack != null)
			s.member.items.add(new long[] { pack[0], now, now + pack[1] * DAY_MILLIS });
		s.member.coins += coins;
		s.send(new Out(type).i(OK).i(s.member.coins));
	}

	//==========================
	// lobby and rooms
	//==========================

	/**
	 * The lobby info, then the tier's room list. Lobby info, 15 ints: result, the tier asked for,
	 * coins; the three minimum bets; the three join minimums; the three ball counts; three zeros.
	 */
	private void enterLobby(Session s, MessageType type, int tier)
	{
		if (tier < 0 || tier > 2)
			return;
		int result = s.member.coins < JOIN_MINIMUM[tier] ? FAIL_MONEY : OK;
		if (result == OK)
		{
			leaveRoom(s);
			s.tier = tier;
		}
		Out o = new Out(type).i(result).i(tier).i(s.member.coins);
		for (int i = 0; i < 3; ++i)
			o.i(MIN_BETS[i]);
		for (int i = 0; i < 3; ++i)
			o.i(JOIN_MINIMUM[i]);
		for (int i = 0; i < 3; ++i)
			o.i(BALLS);
		s.send(o.zeros(12));
		if (s.tier >= 0)
			sendRooms(s);
	}

	// The tier, the number of rooms, then each room's 20 bytes.
	private void sendRooms(Session s)
	{
		List<Room> rooms = tiers.get(s.tier);
		Out o = new Out(MessageType.CLIENT_MSG_ALREADY_ROOMINFO).i(s.tier).i(rooms.size());
		for (Room r : rooms)
			r.write(o);
		s.send(o);
	}

	private Room find(int tier, int id)
	{
		for (Room r : tiers.get(tier))
			if (r.id == id)
				return r;
		return null;
	}

	private Room makeRoom(int tier)
	{
		int id = 0;
		while (find(tier, id) != null)
			++id;
		Room r = new Room(tier, id);
		r.nextAt = System.currentTimeMillis() + restMillis;
		List<Room> rooms = tiers.get(tier);
		rooms.add(r);
		Collections.sort(rooms, (a, b) -> a.id - b.id);
		return r;
	}

	/** The answer: result and the room; then the players at the table, to the joiner and to the others. */
	private void joinRoom(Session s, MessageType type, Room r)
	{
		int seat = -1;
		if (r != null)
			for (int i = SEATS - 1; i >= 0; --i)
				if (r.seats[i] == null)
					seat = i;
		int result = r == null || seat < 0 ? FAIL_ROOM : s.member.coins < JOIN_MINIMUM[s.tier] ? FAIL_MONEY : OK;
		if (result != OK)
		{
			Out o = new Out(type).i(result);
			if (r == null)
				o.zeros(20);
			else
				r.write(o);
			s.send(o);
			if (r != null && r.count() == 0)
				tiers.get(r.tier).remove(r);
			return;
		}
		leaveRoom(s);
		s.room = r;
		s.seat = seat;
		s.resetRound();
		r.seats[seat] = s;
		s.send(r.write(new Out(type).i(OK)));
		for (Session other : r.seats)
			if (other != null)
				s.send(player(other));
		r.broadcastExcept(player(s), s);
		if (r.phase == SALE)
			s.send(new Out(MessageType.BINGO_MSG_START_CHANGE));
		roomChanged(r);
	}

	// A player at the table: the seat, the member's block, money and kind.
	private static Out player(Session s)
	{
		Out o = new Out(MessageType.BINGO_MSG_PLAYER).i(s.seat);
		return memberBlock(o, s.member, false).i(s.member.coins).i(0);
	}

	private void leaveRoom(Session s)
	{
		Room r = s.room;
		if (r == null)
			return;
		r.seats[s.seat] = null;
		r.broadcast(new Out(MessageType.BINGO_MSG_PLAYER).i(s.seat).zeros(288));
		s.room = null;
		s.seat = -1;
		s.resetRound();
		if (r.count() == 0)
			tiers.get(r.tier).remove(r);
		else if (r.phase == CALLING && r.holders().isEmpty())
			endRound(r, -1);
		roomChanged(r);
	}

	// Tells the lounge of the room's tier about the room; a room with nobody in it is gone.
	private void roomChanged(Room r)
	{
		Out o = r.write(new Out(MessageType.SERVER_MSG_ROOM_UPDATE));
		for (Session s : sessions)
			if (s.member != null && s.room == null && s.tier == r.tier)
				s.send(o);
	}

	//==========================
	// rounds
	//==========================

	private void tick(long now)
	{
		for (List<Room> rooms : tiers)
			for (Room r : new ArrayList<Room>(rooms))
			{
				if (r.phase == IDLE && now >= r.nextAt && r.count() > 0)
				{
					r.phase = SALE;
					r.nextAt = now + saleMillis;
					r.called = 0;
					for (Session s : r.seats)
						if (s != null)
							s.resetRound();
					r.broadcast(new Out(MessageType.BINGO_MSG_START_CHANGE));
				}
				else if (r.phase == SALE && now >= r.nextAt)
				{
					if (r.holders().isEmpty())
					{
						r.phase = IDLE;
						r.nextAt = now + restMillis;
						continue;
					}
					r.phase = CALLING;
					r.order.clear();
					for (int n = 1; n <= BALLS; ++n)
						r.order.add(n);
					Collections.shuffle(r.order, random);
					r.called = 0;
					r.nextAt = now + ballMillis;
					r.broadcast(new Out(MessageType.BINGO_MSG_START_BALL));
					roomChanged(r);
				}
				else if (r.phase == CALLING && now >= r.nextAt)
				{
					r.nextAt = now + ballMillis;
					if (r.called == BALLS)
						endRound(r, -1);
					else
					{
						// the call's index (0 to 74) and the ball's number
						r.broadcast(new Out(MessageType.BINGO_MSG_BALL).i(r.called).i(r.order.get(r.called)));
						++r.called;
					}
				}
				else if (r.phase == RESULT && (now >= r.nextAt || r.resultsEnded()))
				{
					r.phase = IDLE;
					r.nextAt = now + restMillis;
					roomChanged(r);
				}
			}
	}

	// A card (again) in the sale, at the tier's minimum bet, up to MAX_REBETS more; the bets go
	// to the table, the card to the buyer.
	private void change(Session s, MessageType type)
	{
		Room r = s.room;
		if (r == null)
			return;
		int bet = MIN_BETS[r.tier];
		if (r.phase == SALE && s.cards <= MAX_REBETS && s.member.coins >= bet)
		{
			s.member.coins -= bet;
			s.bet += bet;
			++s.cards;
			deal(s);
			s.send(card(s));
			r.broadcast(bet(s, type));
			return;
		}
		if (s.cards > 0)
			s.send(card(s));
		s.send(bet(s, type));
	}

	// the seat; then the round's bet, the money left, the cards bought and two zeros
	private static Out bet(Session s, MessageType type)
	{
		return new Out(type).i(s.seat).i(s.bet).i(s.member.coins).i(s.cards).i(0).i(0);
	}

	// 25 numbers, column c from 15c+1 to 15c+15 (cell = row * 5 + column), and ITEM_CELLS gold
	// boxes worth 1 to 3 minimum bets each
	private void deal(Session s)
	{
		for (int c = 0; c < 5; ++c)
		{
			List<Integer> column = new ArrayList<Integer>();
			for (int n = 1; n <= 15; ++n)
				column.add(c * 15 + n);
			Collections.shuffle(column, random);
			for (int row = 0; row < 5; ++row)
				s.numbers[row * 5 + c] = column.get(row);
		}
		for (int i = 0; i < 25; ++i)
		{
			s.itemKinds[i] = 0;
			s.itemNumbers[i] = 0;
			s.marked[i] = false;
		}
		for (int k = 0; k < ITEM_CELLS; )
		{
			int i = random.nextInt(25);
			if (s.itemKinds[i] != 0)
				continue;
			s.itemKinds[i] = ITEM_GOLDBOX;
			s.itemNumbers[i] = 1 + random.nextInt(3);
			++k;
		}
	}

	// 75 bytes: the 25 numbers, the 25 item kinds, the 25 item numbers
	private static Out card(Session s)
	{
		Out o = new Out(MessageType.BINGO_MSG_CARD);
		for (int i = 0; i < 25; ++i)
			o.bytes.write(s.numbers[i]);
		for (int i = 0; i < 25; ++i)
			o.bytes.write(s.itemKinds[i]);
		for (int i = 0; i < 25; ++i)
			o.bytes.write(s.itemNumbers[i]);
		return o;
	}

	// Only a cell whose number was called is marked.
	private void mark(Session s, int cell)
	{
		if (s.room != null && s.cards > 0 && cell >= 0 && cell < 25 && s.room.wasCalled(s.numbers[cell]))
			s.marked[cell] = true;
	}

	// A claim holds when a row, column or diagonal is all marked; it ends the round.
	private void claim(Session s, MessageType type)
	{
		Room r = s.room;
		if (r == null)
			return;
		if (r.phase != CALLING || s.cards == 0 || !s.hasLine())
		{
			s.send(new Out(type).i(s.seat).i(0));
			return;
		}
		r.broadcast(new Out(type).i(s.seat).i(1));
		endRound(r, s.seat);
	}

	/**
	 * The winner takes the table's bets, plus the minimum bet times the item number of each
	 * marked gold box. Every player at the table gets each card holder's result: the winner's
	 * seat (-1 for none), the holder's seat, its money without the bonus, the bonus and its bet;
	 * a player's own result comes last.
	 */
	private void endRound(Room r, int winner)
	{
		List<Session> holders = r.holders();
		int pot = 0;
		for (Session h : holders)
			pot += h.bet;
		for (Session h : holders)
		{
			h.bonus = 0;
			if (h.seat == winner)
			{
				for (int i = 0; i < 25; ++i)
					if (h.itemKinds[i] != 0 && h.marked[i])
						h.bonus += MIN_BETS[r.tier] * h.itemNumbers[i];
				h.member.coins += pot + h.bonus;
			}
		}
		for (Session to : r.seats)
		{
			if (to == null)
				continue;
			for (Session h : holders)
				if (h != to)
					to.send(result(winner, h));
			if (holders.contains(to))
				to.send(result(winner, to));
		}
		r.phase = RESULT;
		r.nextAt = System.currentTimeMillis() + RESULT_WAIT;
	}

	private static Out result(int winner, Session h)
	{
		return new Out(MessageType.BINGO_MSG_RESULT).i(winner).i(h.seat).i(h.member.coins - h.bonus).i(h.bonus).i(h.bet);
	}

	//==========================
	// state
	//==========================

	static final class Member
	{
		String id, password, nickname, email, certificate;
		int sequence;
		int coins;
		final int[] stats = new int[7];
		// each item: its ItemType value, start and end time
		final List<long[]> items = new ArrayList<long[]>();
	}

	/** One client's connection: its member, lobby tier, room and seat, and its card of the round. */
	static final class Session
	{
		final Socket socket;
		final OutputStream out;
		Member member;
		int tier = -1;
		Room room;
		int seat = -1;
		int cards, bet, bonus;
		boolean resultEnded;
		final int[] numbers = new int[25];
		final int[] itemKinds = new int[25];
		final int[] itemNumbers = new int[25];
		final boolean[] marked = new boolean[25];

		Session(Socket socket) throws IOException
		{
			this.socket = socket;
			out = socket.getOutputStream();
		}

		final void resetRound()
		{
			cards = 0;
			bet = 0;
			bonus = 0;
			resultEnded = false;
		}

		final void send(Out o)
		{
			try
			{
				out.write(o.toBytes());
			}
			catch (IOException e)
			{
				// the reader sees the closed socket and drops the session
				close(socket);
			}
		}

		final boolean hasLine()
		{
			for (int k = 0; k < 5; ++k)
			{
				boolean row = true, column = true;
				for (int j = 0; j < 5; ++j)
				{
					row &= marked[k * 5 + j];
					column &= marked[j * 5 + k];
				}
				if (row || column)
					return true;
			}
			boolean down = true, up = true;
			for (int j = 0; j < 5; ++j)
			{
				down &= marked[j * 6];
				up &= marked[4 + j * 4];
			}
			return down || up;
		}
	}

	/** A table of ten seats in one tier, and its round. */
	static final class Room
	{
		final int tier, id;
		final Session[] seats = new Session[SEATS];
		int phase = IDLE;
		long nextAt;
		final List<Integer> order = new ArrayList<Integer>();
		int called;

		Room(int tier, int id)
		{
			this.tier = tier;
			this.id = id;
		}

		final int count()
		{
			int n = 0;
			for (Session s : seats)
				if (s != null)
					++n;
			return n;
		}

		final List<Session> holders()
		{
			List<Session> list = new ArrayList<Session>();
			for (Session s : seats)
				if (s != null && s.cards > 0)
					list.add(s);
			return list;
		}

		final boolean resultsEnded()
		{
			for (Session s : holders())
				if (!s.resultEnded)
					return false;
			return true;
		}

		final boolean wasCalled(int number)
		{
			return order.subList(0, called).contains(number);
		}

		// id, state (0 waiting, 1 playing), players, guests, option
		final Out write(Out o)
		{
			return o.i(id).i(phase == CALLING || phase == RESULT ? PLAYING : WAITING).i(count()).i(0).i(0);
		}

		final void broadcast(Out o)
		{
			broadcastExcept(o, null);
		}

		final void broadcastExcept(Out o, Session except)
		{
			for (Session s : seats)
				if (s != null && s != except)
					s.send(o);
		}
	}

	/** A message being written: the header, whose length toBytes fills in, then the body. */
	static final class Out
	{
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		Out(MessageType type)
		{
			i(0).i(type.getCode());
		}

		final Out i(int v)
		{
			bytes.write(v >>> 24);
			bytes.write(v >>> 16);
			bytes.write(v >>> 8);
			bytes.write(v);
			return this;
		}

		final Out l(long v)
		{
			return i((int) (v >>> 32)).i((int) v);
		}

		final Out zeros(int n)
		{
			bytes.write(new byte[n], 0, n);
			return this;
		}

		// UTF-8, cut or zero-padded to width
		final Out text(String s, int width)
		{
			byte[] b = s.getBytes(StandardCharsets.UTF_8);
			int n = Math.min(b.length, width);
			bytes.write(b, 0, n);
			return zeros(width - n);
		}

		final byte[] toBytes()
		{
			byte[] b = bytes.toByteArray();
			ByteBuffer.wrap(b).putInt(b.length);
			return b;
		}
	}

	// A zero-padded UTF-8 field of width bytes.
	private static String text(ByteBuffer body, int width)
	{
		byte[] b = new byte[width];
		body.get(b);
		int n = 0;
		while (n < width && b[n] != 0)
			++n;
		return new String(b, 0, n, StandardCharsets.UTF_8);
	}
}
