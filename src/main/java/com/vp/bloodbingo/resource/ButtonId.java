/*
 * Numbers every button of the lobby, more, shop, account, login, join, lounge and play screens.
 * Each constant takes its code from ButtonIdCounter.nextId as it is created, and E_BTNOBJ_MAX ends
 * up holding the count.
 */
package com.vp.bloodbingo.resource;

/**
 * Codes are handed out in declaration order starting from the counter's value, so each code equals
 * ordinal() as long as the counter is 0 and nothing writes it before this class initializes.
 * Inserting, deleting or reordering a constant shifts the code of every constant after it.
 */
public enum ButtonId
{
	/* lobby */
	E_BTNOBJ_LOBBY_BINGO(ButtonIdCounter.nextId++),
	/**
	 * E_BTNOBJ_LOBBY_BINGO above takes 0, so this one is 1 and the lobby scroll buttons end at 8.
	 */
	E_BTNOBJ_LOBBY_BADUGI(ButtonIdCounter.nextId++),
	E_BTNOBJ_LOBBY_BACCARAT2(ButtonIdCounter.nextId++),
	E_BTNOBJ_LOBBY_ROULETTE(ButtonIdCounter.nextId++),
	E_BTNOBJ_LOBBY_VIDEOPOKER(ButtonIdCounter.nextId++),
	E_BTNOBJ_LOBBY_BACCARAT(ButtonIdCounter.nextId++),
	E_BTNOBJ_LOBBY_BLACKJACK(ButtonIdCounter.nextId++),
	/**
	 * The two scroll buttons take 7 and 8.
	 */
	E_BTNOBJ_ICON_SCROLL_LEFT(ButtonIdCounter.nextId++),
	E_BTNOBJ_ICON_SCROLL_RIGHT(ButtonIdCounter.nextId++),
	
	/**
	 * Help through my account take 9 to 14.
	 */
	E_BTNOBJ_LOBBY_HELP(ButtonIdCounter.nextId++),
	E_BTNOBJ_LOBBY_RANK(ButtonIdCounter.nextId++),
	E_BTNOBJ_LOBBY_PLAY(ButtonIdCounter.nextId++),
	E_BTNOBJ_LOBBY_MORE(ButtonIdCounter.nextId++),
	E_BTNOBJ_LOBBY_SHOP(ButtonIdCounter.nextId++),
	E_BTNOBJ_LOBBY_MYACCOUNT(ButtonIdCounter.nextId++),

	/**
	 * The more-screen buttons take 15 to 19.
	 */
	E_BTNOBJ_MORE_BACK(ButtonIdCounter.nextId++),
	E_BTNOBJ_MORE_BOARD(ButtonIdCounter.nextId++),
	E_BTNOBJ_MORE_FREEMONEY(ButtonIdCounter.nextId++),
	E_BTNOBJ_MORE_SPONSOR(ButtonIdCounter.nextId++),
	E_BTNOBJ_MORE_COUPON(ButtonIdCounter.nextId++),
	
	/**
	 * The shop's back, stamp and gold box buttons take 20 to 24.
	 */
	E_BTNOBJ_SHOP_BACK(ButtonIdCounter.nextId++),
	E_BTNOBJ_SHOP_STAMP1(ButtonIdCounter.nextId++),
	E_BTNOBJ_SHOP_STAMP2(ButtonIdCounter.nextId++),
	E_BTNOBJ_SHOP_GOLDBOX50(ButtonIdCounter.nextId++),
	E_BTNOBJ_SHOP_GOLDBOX100(ButtonIdCounter.nextId++),
	
	/**
	 * The coin buttons take 25 to 29.
	 */
	E_BTNOBJ_SHOP_RANDOM_COIN(ButtonIdCounter.nextId++),
	E_BTNOBJ_SHOP_C100K(ButtonIdCounter.nextId++),
	E_BTNOBJ_SHOP_C50K(ButtonIdCounter.nextId++),
	E_BTNOBJ_SHOP_C30K(ButtonIdCounter.nextId++),
	E_BTNOBJ_SHOP_C10K(ButtonIdCounter.nextId++),
	
	/**
	 * Takes 30, the last shop code.
	 */
	E_BTNOBJ_SHOP_SCROLL(ButtonIdCounter.nextId++),
	
	// myaccount
	E_BTNOBJ_MYACCOUNT_MORE(ButtonIdCounter.nextId++),
	/**
	 * MYACCOUNT_MORE above takes 31, so this group runs from 31 to 34.
	 */
	E_BTNOBJ_MYACCOUNT_SHOP(ButtonIdCounter.nextId++),
	E_BTNOBJ_MYACCOUNT_LOGIN(ButtonIdCounter.nextId++),
	E_BTNOBJ_MYACCOUNT_MEMBERJOIN(ButtonIdCounter.nextId++),
	
	// myaccount/login
	E_BTNOBJ_LOGIN_CANCEL(ButtonIdCounter.nextId++),
	/**
	 * LOGIN_CANCEL above is 35, so this one is 36.
	 */
	E_BTNOBJ_LOGIN_LOGIN(ButtonIdCounter.nextId++),
	
	// myaccount/memberjoin
	E_BTNOBJ_MEMBERJOIN_CANCEL(ButtonIdCounter.nextId++),
	/**
	 * MEMBERJOIN_CANCEL above is 37, so this one is 38.
	 */
	E_BTNOBJ_MEMBERJOIN_MEMBERJOIN(ButtonIdCounter.nextId++),
	
	// bingo lounge
	E_BTNOBJ_LOUNGE_BACK(ButtonIdCounter.nextId++),
	/**
	 * LOUNGE_BACK above is 39, so the lounge group runs through CHANNEL at 47.
	 */
	E_BTNOBJ_LOUNGE_NORMAL(ButtonIdCounter.nextId++),
	E_BTNOBJ_LOUNGE_EXPERT(ButtonIdCounter.nextId++),
	E_BTNOBJ_LOUNGE_PREMIER(ButtonIdCounter.nextId++),
	E_BTNOBJ_LOUNGE_PLAY(ButtonIdCounter.nextId++),
	E_BTNOBJ_LOUNGE_ROOMLIST_LEFT(ButtonIdCounter.nextId++),
	E_BTNOBJ_LOUNGE_ROOMLIST_RIGHT(ButtonIdCounter.nextId++),
	E_BTNOBJ_LOUNGE_SHOP(ButtonIdCounter.nextId++),
	E_BTNOBJ_LOUNGE_CHANNEL(ButtonIdCounter.nextId++),
	
	// bingo play
	E_BTNOBJ_PLAY_EXIT(ButtonIdCounter.nextId++),
	/**
	 * PLAY_EXIT above is 48, so CHANGE and BINGO take 49 and 50.
	 */
	E_BTNOBJ_PLAY_CHANGE(ButtonIdCounter.nextId++),
	E_BTNOBJ_PLAY_BINGO(ButtonIdCounter.nextId++),
	/**
	 * The stats buttons take 51 and 52, just before the bets.
	 */
	E_BTNOBJ_STATS_BACK(ButtonIdCounter.nextId++),
	E_BTNOBJ_STATS_CLEAR(ButtonIdCounter.nextId++),
	/**
	 * Bets A to E take consecutive codes 53 to 57.
	 */
	E_BTNOBJ_PLAY_BET_A(ButtonIdCounter.nextId++),
	E_BTNOBJ_PLAY_BET_B(ButtonIdCounter.nextId++),
	E_BTNOBJ_PLAY_BET_C(ButtonIdCounter.nextId++),
	E_BTNOBJ_PLAY_BET_D(ButtonIdCounter.nextId++),
	E_BTNOBJ_PLAY_BET_E(ButtonIdCounter.nextId++),
	
	/**
	 * Spin, undo, clear and rebet take 58 to 61, which places the first cell at 62.
	 */
	E_BTNOBJ_SPIN_READY(ButtonIdCounter.nextId++),
	E_BTNOBJ_UNDO(ButtonIdCounter.nextId++),
	E_BTNOBJ_CLEAR(ButtonIdCounter.nextId++),
	E_BTNOBJ_REBET(ButtonIdCounter.nextId++),
	
	/**
	 * The 25 cells take consecutive codes from 62, so E_BTNOBJ_CELL_n has code 62 + n: CELL_24 is
	 * 86. That holds only while the cells stay together and in this order.
	 */
	E_BTNOBJ_CELL_0(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_1(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_2(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_3(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_4(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_5(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_6(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_7(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_8(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_9(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_10(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_11(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_12(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_13(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_14(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_15(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_16(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_17(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_18(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_19(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_20(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_21(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_22(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_23(ButtonIdCounter.nextId++),
	E_BTNOBJ_CELL_24(ButtonIdCounter.nextId++),
	
	/**
	 * Its code, 87, equals the number of buttons declared above it.
	 */
	E_BTNOBJ_MAX(ButtonIdCounter.nextId++);
	
	private final int code;
	
	/**
	 * Each call receives the counter's value from before the increment.
	 */
	ButtonId(final int code)
	{
		this.code = code;
	}
	
	/**
	 * The code fixed from the counter at construction; it matches ordinal() only under the
	 * conditions the enum's comment gives.
	 */
	public final int getCode()
	{
		return this.code;
	}
}
