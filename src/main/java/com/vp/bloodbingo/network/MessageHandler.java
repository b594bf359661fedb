/*
 * Dispatches each complete server message by the type code in its header. Each case decodes the
 * message with a fresh message object and writes the result into the shared GD: saved coins, lobby
 * figures, the lounge's room list, and the board and round of the play screen. Replies to lobby,
 * room and shop requests clear requestPending before checking their result. Codes that MessageType
 * does not list are dropped. board() and round() re-read the play scene's current board and round
 * on every call.
 */
package com.vp.bloodbingo.network;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.PlayState;
import com.vp.bloodbingo.R;
import com.vp.bloodbingo.ball.BingoBoard;
import com.vp.bloodbingo.ball.EmotionType;
import com.vp.bloodbingo.ball.GameRound;
import com.vp.bloodbingo.ball.PlayerState;
import com.vp.bloodbingo.ball.RuleState;
import com.vp.bloodbingo.data.UserData;
import com.vp.bloodbingo.lobby.LoungeScreen;
import com.vp.bloodbingo.message.BetPacket;
import com.vp.bloodbingo.message.BlobRecordMessage;
import com.vp.bloodbingo.message.CardPacket;
import com.vp.bloodbingo.message.ConnectionCheckMessage;
import com.vp.bloodbingo.message.IntPaddedHeaderReplyMessage;
import com.vp.bloodbingo.message.IntValueMessage;
import com.vp.bloodbingo.message.ItemArrayMessage;
import com.vp.bloodbingo.message.ItemStatePacket;
import com.vp.bloodbingo.message.LongValueMessage;
import com.vp.bloodbingo.message.PaddedHeaderMessage;
import com.vp.bloodbingo.message.PairPacket;
import com.vp.bloodbingo.message.QueryMessage;
import com.vp.bloodbingo.message.ResultPacket;
import com.vp.bloodbingo.message.SessionStateMessage;
import com.vp.bloodbingo.message.TimeRecordArrayMessage;
import com.vp.bloodbingo.message.TwoIntReplyMessage;
import com.vp.bloodbingo.model.ExtendedRecord;
import com.vp.bloodbingo.model.Header5;
import com.vp.bloodbingo.model.MatrixState;
import com.vp.bloodbingo.model.PaddedHeader;
import com.vp.bloodbingo.model.SessionState;

/**
 * Acts on each message the server sends, on the frame thread: decodes it with its message class,
 * updates the game and clears the request-pending flag the screen set before sending (loginPending for
 * the login, joinPending for the member join, requestPending for lobby, room and shop requests).
 */
final class MessageHandler
{
	/**
	 * Success in a reply's first field. Every case that checks a result compares it with this
	 * value.
	 */
	static final int RESULT_OK = 0;
	/**
	 * Only the room join and make replies tell this code apart, and there it shows the
	 * join-minimum alert.
	 */
	static final int RESULT_NO_MONEY = 3;
	// Round trip of an antenna check that costs one bar.
	static final long BAR_MILLIS = 500;

	final GD app;
	final Connection connection;

	MessageHandler(GD app, Connection connection)
	{
		this.app = app;
		this.connection = connection;
	}

	/** One whole message, header included. */
	final void handle(byte[] data)
	{
		// The type code is the header's second big-endian int. The length in bytes 0 to 3 is
		// checked later by the decoding message's beginRead against data.length.
		int code = app.textCodec.bytesToInt(new byte[] { data[4], data[5], data[6], data[7] });
		MessageType type = MessageType.of(code);
		if (type == null)
			return;
		// Every case passes the whole array's size, so beginRead accepts a message only when its
		// header length equals data.length.
		int length = data.length;
		switch (type)
		{
			case COMM_MSG_CONNECTION_CHECK:
				// The answer to the check start() sends: the connection is up, login may be asked.
				new ConnectionCheckMessage(app).onReceive(data, length);
				app.loginPending = false;
				break;
			case COMM_MSG_ANTENA_CHECK:
			{
				new IntValueMessage(app).onReceive(data, length);
				long delay = System.currentTimeMillis() - app.lastTickTime;
				// connectState counts whole half-seconds since lastTickTime, capped at 4. For
				// example, 1200 ms gives 2, and 2600 ms gives 5, which is capped to 4.
				app.connectState = (int) Math.min(4, delay / BAR_MILLIS);
				break;
			}
			case COMM_MSG_MONEY_SYNC:
			{
				IntValueMessage m = new IntValueMessage(app);
				m.onReceive(data, length);
				app.saveData.coins = m.value;
				// Runs after the coins are stored, so the lobby menu shows the new amount.
				app.renderer.playScene.lobbyMenu.refreshCoins();
				break;
			}
			case COMM_MSG_NOTICE:
			{
				// A notice with text shows the notice bar on the channel and lounge screens.
				BlobRecordMessage m = new BlobRecordMessage(app);
				m.onReceive(data, length);
				// A zero first byte, meaning an empty zero-padded text, hides the bar.
				app.noticeShown = m.getBlobRecord().data[0] != 0;
				break;
			}
			case CLIENT_MSG_LOGIN:
			case CLIENT_MSG_JOIN_MEMBER:
				// member tells the two replies apart only for the failure message and for which
				// scene moves on to the channel.
				member(type == MessageType.CLIENT_MSG_JOIN_MEMBER, data);
				break;
			case CLIENT_MSG_JOIN_LOBBY:
			case CLIENT_MSG_CHANGE_LOBBY:
			case CLIENT_MSG_GETLOBBY_INFO:
			{
				// result, tier (on a refusal the one asked for), coins; minimum bets; join minimums; ball counts
				ItemStatePacket m = new ItemStatePacket(app);
				m.onReceive(data, length);
				MatrixState s = m.getItemState();
				// Cleared before the result check, so a refusal also unblocks the screen that
				// asked.
				app.requestPending = false;
				if (s.firstGroup[0] != RESULT_OK)
				{
					app.mainActivity.showAlert(R.string.JOIN_MIN, s.firstGroup[1]);
					// A refusal leaves lobbyTier, the coins and the three stats tables as they
					// were.
					break;
				}
				app.lobbyTier = s.firstGroup[1];
				app.saveData.coins = s.firstGroup[2];
				// Each group copies exactly three entries, so each group must hold at least three.
				System.arraycopy(s.secondGroup, 0, app.statsData.minBets, 0, 3);
				System.arraycopy(s.thirdGroup, 0, app.statsData.joinMinimum, 0, 3);
				System.arraycopy(s.fourthGroup, 0, app.statsData.ballCounts, 0, 3);
				app.renderer.playScene.lobbyMenu.refreshCoins();
				// Only a join moves to the lounge; a change or an info request just updates the
				// figures on the current screen.
				if (type == MessageType.CLIENT_MSG_JOIN_LOBBY)
					app.renderer.playScene.setState(PlayState.E_PLAY_LOUNGE);
				break;
			}
			case CLIENT_MSG_ALREADY_ROOMINFO:
			{
				// length is the number of rooms
				ItemArrayMessage m = new ItemArrayMessage(app);
				m.onReceive(data, length);
				LoungeScreen lounge = app.renderer.playScene.loungeScreen;
				app.requestPending = false;
				lounge.reset();
				for (int i = 0; i < m.length; i++)
					lounge.addRoom(m.items[i]);
				lounge.sortRooms();
				// a table to make a new room at
				if (lounge.countEmptyRooms() == 0)
					lounge.addEmptyRoom();
				break;
			}
			case SERVER_MSG_ROOM_UPDATE:
			{
				PaddedHeaderMessage m = new PaddedHeaderMessage(app);
				m.onReceive(data, length);
				PaddedHeader room = m.getHeader();
				LoungeScreen lounge = app.renderer.playScene.loungeScreen;
				// A room nobody is in is gone: sortRooms drops it.
				if (!lounge.updateRoom(room) && room.third + room.fourth > 0)
					lounge.addRoom(room);
				// Runs on every update, including one for a room that was neither found nor added.
				lounge.sortRooms();
				break;
			}
			case CLIENT_MSG_JOINROOM:
			case CLIENT_MSG_MAKEROOM:
			{
				IntPaddedHeaderReplyMessage m = new IntPaddedHeaderReplyMessage(app);
				m.onReceive(data, length);
				app.requestPending = false;
				// For join and make alike, any result other than OK or no money shows the
				// room-full toast.
				if (m.getValue() == RESULT_OK)
					app.renderer.playScene.setState(PlayState.E_PLAY_PLAYING);
				else if (m.getValue() == RESULT_NO_MONEY)
					app.mainActivity.showAlert(R.string.JOIN_MIN);
				else
					app.mainActivity.showToast(R.string.ROOM_FULL);
				break;
			}
			case CLIENT_MSG_OUTROOM:
				new IntValueMessage(app).onReceive(data, length);
				app.requestPending = false;
				app.renderer.playScene.lobbyMenu.refreshCoins();
				// Leaving a room always returns to the lounge; this reply has no result check.
				app.renderer.playScene.setState(PlayState.E_PLAY_LOUNGE);
				break;
			case CLIENT_MSG_OUT_LOBBY:
				new IntValueMessage(app).onReceive(data, length);
				app.requestPending = false;
				// Leaving the lobby always goes to the channel screen.
				app.renderer.playScene.setState(PlayState.E_PLAY_CHANNEL);
				break;
			case CLIENT_MSG_GET_ITEM:
			{
				// the server time and the member's item records, kept on the board for the seat
				TimeRecordArrayMessage m = new TimeRecordArrayMessage(app);
				m.onReceive(data, length);
				// Also set by CLIENT_MSG_DATE; whichever of the two arrives last wins.
				app.startTime = m.timestamp;
				BingoBoard board = app.renderer.playScene.screenHost.bingoBoard;
				// The message must carry at least itemRecordCount records. BINGO_MSG_PLAYER later
				// copies these slots into the own player's records, so that player gets whatever
				// the slots hold when it arrives.
				for (int i = 0; i < app.itemRecordCount; i++)
					board.slots[i].deserialize(m.timeRecords[i].serialize());
				break;
			}
			case CLIENT_MSG_DATE:
			{
				LongValueMessage m = new LongValueMessage(app);
				m.onReceive(data, length);
				app.startTime = m.value;
				break;
			}
			case CLIENT_MSG_BUY_COIN2:
			{
				TwoIntReplyMessage m = new TwoIntReplyMessage(app);
				m.onReceive(data, length);
				app.requestPending = false;
				// On failure, only the pending flag changes.
				if (m.first == RESULT_OK)
				{
					app.saveData.coins = m.second;
					app.renderer.playScene.lobbyMenu.refreshCoins();
				}
				break;
			}
			case BINGO_MSG_ACTION_CHANGE:
			{
				// the seat; the round's bet, the money left, the cards bought
				BetPacket m = new BetPacket(app);
				m.onReceive(data, length);
				Header5 bet = m.getBetState();
				PlayerState player = board().getCell(m.seat);
				// A bet for an empty seat is dropped.
				if (player == null)
					break;
				// money stays as before the bet until the result settles it: startBall and endRound
				// check it against the minimum bet
				player.weight = bet.first;
				if (player == board().findActiveCell())
					app.saveData.coins = bet.second;
				break;
			}
			case BINGO_MSG_ACTION_BINGO:
			{
				// the claimer's seat, 1 when the claim holds
				TwoIntReplyMessage m = new TwoIntReplyMessage(app);
				m.onReceive(data, length);
				// A claim that does not hold changes nothing.
				if (m.second == 1)
				{
					round().ended = true;
					PlayerState own = board().findActiveCell();
					// True only when the claimer is this device's active seat; with no active seat
					// it is false.
					round().hasBingo = own != null && own.index == m.first;
					// The win emotion is shown only when the claimer's seat is occupied.
					if (board().getCell(m.first) != null)
						board().getCell(m.first).emotion.setEmotion(EmotionType.E_EMOTION_WIN);
				}
				break;
			}
			case BINGO_MSG_PLAYER:
			{
				// the seat, the member's block, money and kind; an empty block is a seat left
				QueryMessage m = new QueryMessage(app);
				m.onReceive(data, length);
				m.readQueryInfo();
				ExtendedRecord record = m.getQueryInfo();
				if (record.block32A[0] == 0)
				{
					board().releaseCell(m.seat);
					app.renderer.playScene.screenHost.topPanel.setPlayerNumber(board().countOccupied());
					break;
				}
				board().setCellFromData(m.seat, record);
				// Refreshed after the seat is set, so the count includes this seat, as the leave
				// branch's count excludes it.
				app.renderer.playScene.screenHost.topPanel.setPlayerNumber(board().countOccupied());
				PlayerState player = board().getCell(m.seat);
				player.money = record.first;
				// Both start at the member's money, so they agree until a BINGO_MSG_RESULT sets
				// targetMoney.
				player.targetMoney = record.first;
				// For the user's own seat, the top panel shows the money. The item slots from
				// CLIENT_MSG_GET_ITEM are then copied in before applyItems runs.
				if (player == board().findActiveCell())
				{
					app.renderer.playScene.screenHost.topPanel.setMoney(player.money);
					for (int i = 0; i < app.itemRecordCount; i++)
						player.records[i].deserialize(board().slots[i].serialize());
					player.applyItems();
				}
				break;
			}
			case BINGO_MSG_CARD:
			{
				CardPacket m = new CardPacket(app);
				m.onReceive(data, length);
				// Each of the 25 cells goes through setNumber, setItemKind and setItemNumber
				// before the board reads m.numbers, m.itemKinds and m.itemNumbers.
				for (int i = 0; i < 25; i++)
					m.setNumber(i);
				for (int i = 0; i < 25; i++)
					m.setItemKind(i);
				for (int i = 0; i < 25; i++)
					m.setItemNumber(i);
				round().boardState.loadNumbers(m.numbers);
				round().boardState.loadState(m.itemKinds, m.itemNumbers);
				break;
			}
			case BINGO_MSG_START_CHANGE:
				// A new round starts from idle, whatever the last one left on the board and balls.
				round().setState(RuleState.E_RULE_IDLE);
				// The order matters: the rule state goes to idle, then the round resets, then the
				// countdown starts on the reset round.
				round().restartRound();
				round().startChange();
				break;
			case BINGO_MSG_START_BALL:
				round().startBall();
				break;
			case BINGO_MSG_BALL:
			{
				// the call's index (0 to 74) and the ball's number
				PairPacket m = new PairPacket(app);
				m.onReceive(data, length);
				round().ballState.callBall(m.pairFirst, m.pairSecond, true);
				// with auto stamp the card stamps the ball itself, as a tap would
				PlayerState own = board().findActiveCell();
				// With no active seat, nothing is stamped.
				if (own != null && own.autoStamp)
					round().boardState.checkLine();
				break;
			}
			case BINGO_MSG_RESULT:
			{
				// winner, the seat this result is about, its money without and with the bonus
				ResultPacket m = new ResultPacket(app);
				m.onReceive(data, length);
				PlayerState player = board().getCell(m.seat);
				// A result for an empty seat is dropped.
				if (player == null)
					break;
				player.targetMoney = m.money;
				player.bonusMoney = m.bonus;
				// Other seats get their final money, bonus included, at once; only the user's own
				// seat goes through startResult.
				if (player != board().findActiveCell())
				{
					player.money = m.money + m.bonus;
					break;
				}
				// Example: money 900 and bonus 100 store 1000 coins, while targetMoney holds 900
				// and bonusMoney holds 100.
				app.saveData.coins = m.money + m.bonus;
				round().ended = true;
				round().hasBingo = m.winner == m.seat;
				round().startResult();
				break;
			}
			default:
				break;
		}
	}

	// The login or join answer: result, coins and the member's block.
	private void member(boolean join, byte[] data)
	{
		SessionStateMessage m = new SessionStateMessage(app);
		m.onReceive(data, data.length);
		// On failure, only the failure dialog shows; the stored user data and the scene stay
		// unchanged.
		if (m.first != RESULT_OK)
		{
			if (join)
				app.mainActivity.showJoinFailure(R.string.ID_TAKEN);
			else
				app.mainActivity.showLoginFailure(R.string.LOGIN_FAIL);
			return;
		}
		SessionState s = m.sessionState;
		UserData user = app.saveData;
		user.sequence = s.position;
		// The block sizes are fixed at 64, 32, 32 and 64 bytes plus 7 counters. A shorter source
		// array throws ArrayIndexOutOfBoundsException.
		System.arraycopy(s.block64A, 0, user.certificate, 0, 64);
		System.arraycopy(s.block32A, 0, user.key, 0, 32);
		System.arraycopy(s.block32B, 0, user.nickname, 0, 32);
		System.arraycopy(s.block64B, 0, user.webCert, 0, 64);
		System.arraycopy(s.counters, 0, user.stats, 0, 7);
		user.coins = m.second;
		// The flags change only after the member data is stored, so the channel scene that follows
		// sees the new data.
		connection.loggedIn = true;
		app.loginPending = false;
		app.joinPending = false;
		if (join)
			app.renderer.playScene.memberJoinScene.gotoChannel();
		else
			app.renderer.playScene.loginScene.gotoChannel();
	}

	/**
	 * Both helpers read through the play scene on each call, so a replaced board or round is
	 * picked up.
	 */
	private BingoBoard board()
	{
		return app.renderer.playScene.screenHost.bingoBoard;
	}

	private GameRound round()
	{
		return app.renderer.playScene.screenHost.gameRound;
	}
}
