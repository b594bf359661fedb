/*
 * Maps each wire type code to a constant, with the codes grouped by hundreds: 100s for connection
 * upkeep, 200s for client requests, 250 for room updates, 300s for bingo actions and 350s for
 * table events.
 */
package com.vp.bloodbingo.network;

/**
 * The type codes of the wire's message header. The server answers a request under the
 * request's own code; the SERVER_ and the other server-sent codes mark what it sends unasked.
 */
public enum MessageType
{
	/**
	 * A code with no case in MessageHandler, such as this one, reaches its default branch and is
	 * ignored there.
	 */
	COMM_MSG_CHECK_PING(100),
	COMM_MSG_CONNECTION_CHECK(101),
	COMM_MSG_ANTENA_CHECK(102),
	COMM_MSG_MONEY_SYNC(103),
	COMM_MSG_NOTICE(104),

	CLIENT_MSG_LOGIN(200),
	CLIENT_MSG_NEW_LOGIN(201),
	CLIENT_MSG_JOIN_MEMBER(202),
	CLIENT_MSG_JOIN_LOBBY(203),
	CLIENT_MSG_OUT_LOBBY(204),
	CLIENT_MSG_GETLOBBY_INFO(205),
	CLIENT_MSG_CHANGE_LOBBY(206),
	CLIENT_MSG_ALREADY_ROOMINFO(207),
	CLIENT_MSG_JOINROOM(208),
	CLIENT_MSG_MAKEROOM(209),
	CLIENT_MSG_OUTROOM(210),
	CLIENT_MSG_GET_ITEM(211),
	CLIENT_MSG_SHOP_ITEM_INFO(212),
	CLIENT_MSG_BUY_COIN2(213),
	CLIENT_MSG_DATE(214),

	// a room of the lobby changed (PaddedHeaderMessage)
	SERVER_MSG_ROOM_UPDATE(250),

	BINGO_MSG_ACTION_CELL_ID(300),
	BINGO_MSG_ACTION_CHANGE(301),
	BINGO_MSG_ACTION_EMOTION(302),
	BINGO_MSG_ACTION_BINGO(303),
	BINGO_MSG_ACTION_RESULT_END(304),

	// a player at the table (QueryMessage)
	BINGO_MSG_PLAYER(350),
	// the card's numbers, item kinds and item numbers (CardPacket)
	BINGO_MSG_CARD(351),
	// the countdown with change starts
	BINGO_MSG_START_CHANGE(352),
	// the ball calls start
	BINGO_MSG_START_BALL(353),
	// one ball called (PairPacket)
	BINGO_MSG_BALL(354),
	// the round's result (ResultPacket)
	BINGO_MSG_RESULT(355);

	/**
	 * Codes must be unique; if two constants shared one, of would always return the first
	 * declared.
	 */
	private final int code;

	MessageType(int code)
	{
		this.code = code;
	}

	public final int getCode()
	{
		return code;
	}

	/** The type with this code, or null. */
	public static MessageType of(int code)
	{
		// A linear scan over all constants on every lookup.
		for (MessageType t : values())
			if (t.code == code)
				return t;
		return null;
	}
}
