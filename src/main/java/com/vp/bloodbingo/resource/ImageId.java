/*
 * Numbers every image in declaration order: each constant takes ImageIdCounter.nextId and bumps
 * it, so codes run 0, 1, 2 with no gaps, and IMG_MAX, placed last, equals the number of images
 * before it. The comment lines only group the constants and play no part in the numbering.
 * Inserting, removing or moving a constant renumbers every constant after it. Each _FOCUS or
 * _ROLLOVER constant comes directly after the same name ending in _NORMAL or with no suffix, so
 * the two codes always differ by one.
 */
package com.vp.bloodbingo.resource;

public enum ImageId
{
	IMG_LOADING_BG(ImageIdCounter.nextId++),							// = 0
	IMG_LOADING_BAR(ImageIdCounter.nextId++),
	IMG_ICON_BINGO(ImageIdCounter.nextId++),
	IMG_ICON_BADUGI(ImageIdCounter.nextId++),
	IMG_ICON_BACCARAT(ImageIdCounter.nextId++),
	IMG_ICON_BACCARAT2(ImageIdCounter.nextId++),
	IMG_ICON_BLACKJACK(ImageIdCounter.nextId++),
	IMG_ICON_ROULETTE(ImageIdCounter.nextId++),
	IMG_ICON_VIDEO(ImageIdCounter.nextId++),
	/**
	 * Scroll arrows come in pairs, plain then _FOCUS: IMG_ICON_SCROLL_LEFT is 9 and its focus
	 * image 10, IMG_ICON_SCROLL_RIGHT 11 and its focus 12.
	 */
	IMG_ICON_SCROLL_LEFT(ImageIdCounter.nextId++),
	IMG_ICON_SCROLL_LEFT_FOCUS(ImageIdCounter.nextId++),
	IMG_ICON_SCROLL_RIGHT(ImageIdCounter.nextId++),
	IMG_ICON_SCROLL_RIGHT_FOCUS(ImageIdCounter.nextId++),
	IMG_NOTICE_BAR(ImageIdCounter.nextId++),
	
	IMG_CHANNEL_BG(ImageIdCounter.nextId++),
	/**
	 * Channel help and rank buttons take 15 to 18, with the normal images at odd codes and the
	 * focus images at even ones.
	 */
	IMG_BTN_CHANNEL_HELP_NORMAL(ImageIdCounter.nextId++),
	IMG_BTN_CHANNEL_HELP_FOCUS(ImageIdCounter.nextId++),
	IMG_BTN_CHANNEL_RANK_NORMAL(ImageIdCounter.nextId++),
	IMG_BTN_CHANNEL_RANK_FOCUS(ImageIdCounter.nextId++),
	
	/**
	 * Where a _NORMAL code here sets up a 2IMAGE button, ButtonObject.apply takes the pressed look
	 * from the code one higher, so IMG_BTN_BINGO_NORMAL at 19 gets IMG_BTN_BINGO_FOCUS at 20; keep
	 * each pair adjacent.
	 */
	IMG_BTN_BINGO_NORMAL(ImageIdCounter.nextId++),
	IMG_BTN_BINGO_FOCUS(ImageIdCounter.nextId++),	
	IMG_BTN_MORE_NORMAL(ImageIdCounter.nextId++),
	IMG_BTN_MORE_FOCUS(ImageIdCounter.nextId++),
	IMG_BTN_SHOP_NORMAL(ImageIdCounter.nextId++),
	IMG_BTN_SHOP_FOCUS(ImageIdCounter.nextId++),
	IMG_BTN_ACCONT_NORMAL(ImageIdCounter.nextId++),
	IMG_BTN_ACCONT_FOCUS(ImageIdCounter.nextId++),
	
	IMG_CHANNEL_NUMBER(ImageIdCounter.nextId++),
	IMG_CHANNEL_NUMBER_COMMA(ImageIdCounter.nextId++),
	
	// more
	IMG_MORE_BG(ImageIdCounter.nextId++),
	/**
	 * The more screen's back button pair takes 30 and 31, right after IMG_MORE_BG at 29.
	 */
	IMG_BTN_MORE_BACK_NORMAL(ImageIdCounter.nextId++),
	IMG_BTN_MORE_BACK_FOCUS(ImageIdCounter.nextId++),
	IMG_BTN_BOARD_NORMAL(ImageIdCounter.nextId++),
	IMG_BTN_BOARD_FOCUS(ImageIdCounter.nextId++),	
	IMG_BTN_FREE_NORMAL(ImageIdCounter.nextId++),
	IMG_BTN_FREE_FOCUS(ImageIdCounter.nextId++),
	IMG_BTN_SPONSOR_NORMAL(ImageIdCounter.nextId++),
	IMG_BTN_SPONSOR_FOCUS(ImageIdCounter.nextId++),
	IMG_BTN_COUPON_NORMAL(ImageIdCounter.nextId++),
	IMG_BTN_COUPON_FOCUS(ImageIdCounter.nextId++),
	
	// shop
	IMG_SHOP_BG(ImageIdCounter.nextId++),
	
	/**
	 * Shop images from 41 to 49 have no _FOCUS partner, so the code one above each is simply the
	 * next shop image: IMG_BTN_STAMP2_NORMAL at 42 follows IMG_BTN_STAMP1_NORMAL at 41.
	 */
	IMG_BTN_STAMP1_NORMAL(ImageIdCounter.nextId++),
	IMG_BTN_STAMP2_NORMAL(ImageIdCounter.nextId++),	
	
	IMG_BTN_GOLDBOX50_NORMAL(ImageIdCounter.nextId++),
	IMG_BTN_GOLDBOX100_NORMAL(ImageIdCounter.nextId++),	
	
	IMG_BTN_RANDOM_NORMAL(ImageIdCounter.nextId++),
	IMG_BTN_100000_NORMAL(ImageIdCounter.nextId++),	
	IMG_BTN_50000_NORMAL(ImageIdCounter.nextId++),
	IMG_BTN_30000_NORMAL(ImageIdCounter.nextId++),	
	IMG_BTN_10000_NORMAL(ImageIdCounter.nextId++),	
	
	IMG_SHOP_H_SCROLL(ImageIdCounter.nextId++),
	
	IMG_BTN_SHOP_BACK_NORMAL(ImageIdCounter.nextId++),
	IMG_BTN_SHOP_BACK_FOCUS(ImageIdCounter.nextId++),
	
	// login
	IMG_MYACCOUNT_FORM(ImageIdCounter.nextId++),
	/**
	 * Account screen buttons take 54 to 57, each plain image followed by its focus image, after
	 * IMG_MYACCOUNT_FORM at 53.
	 */
	IMG_BTN_MYACCOUNT_LOGIN(ImageIdCounter.nextId++),
	IMG_BTN_MYACCOUNT_LOGIN_FOCUS(ImageIdCounter.nextId++),
	IMG_BTN_MYACCOUNT_MEMBERJOIN(ImageIdCounter.nextId++),
	IMG_BTN_MYACCOUNT_MEMBERJOIN_FOCUS(ImageIdCounter.nextId++),
	
	// login -> login
	IMG_LOGIN_FORM(ImageIdCounter.nextId++),
	IMG_LOGIN_EDITVIEW_FORM(ImageIdCounter.nextId++),
	IMG_BTN_LOGIN_CANCEL(ImageIdCounter.nextId++),
	IMG_BTN_LOGIN_CANCEL_FOCUS(ImageIdCounter.nextId++),
	IMG_BTN_LOGIN_LOGIN(ImageIdCounter.nextId++),
	IMG_BTN_LOGIN_LOGIN_FOCUS(ImageIdCounter.nextId++),	
	
	// login -> member_join
	IMG_MEMBERJOIN_FORM(ImageIdCounter.nextId++),
	IMG_BTN_MEMBERJOIN_MEMBERJOIN(ImageIdCounter.nextId++),
	IMG_BTN_MEMBERJOIN_MEMBERJOIN_FOCUS(ImageIdCounter.nextId++),
	
	// lounge
	IMG_LOUNGE_FORM(ImageIdCounter.nextId++),
	IMG_LOUNGE_NORMAL_BUTTON(ImageIdCounter.nextId++),
	IMG_LOUNGE_NORMAL_BUTTON_FOCUS(ImageIdCounter.nextId++),
	IMG_LOUNGE_EXPERT_BUTTON(ImageIdCounter.nextId++),
	IMG_LOUNGE_EXPERT_BUTTON_FOCUS(ImageIdCounter.nextId++),
	IMG_LOUNGE_PREMIER_BUTTON(ImageIdCounter.nextId++),
	IMG_LOUNGE_PREMIER_BUTTON_FOCUS(ImageIdCounter.nextId++),
	/**
	 * Table list arrows and the play button each put a _ROLLOVER image directly after the plain
	 * one, taking 74 to 79.
	 */
	IMG_LOUNGE_TABLELIST_BUTTON_LEFT(ImageIdCounter.nextId++),
	IMG_LOUNGE_TABLELIST_BUTTON_LEFT_ROLLOVER(ImageIdCounter.nextId++),
	IMG_LOUNGE_TABLELIST_BUTTON_RIGHT(ImageIdCounter.nextId++),
	IMG_LOUNGE_TABLELIST_BUTTON_RIGHT_ROLLOVER(ImageIdCounter.nextId++),
	IMG_LOUNGE_BUTTON_PLAY(ImageIdCounter.nextId++),
	IMG_LOUNGE_BUTTON_PLAY_ROLLOVER(ImageIdCounter.nextId++),
	IMG_LOUNGE_TABLE_PLAYER(ImageIdCounter.nextId++),
	IMG_LOUNGE_TABLE_PLAYER_OFF(ImageIdCounter.nextId++),
	IMG_LOUNGE_ROOM_NUMBER(ImageIdCounter.nextId++),
	
	// main
	IMG_PLAY_BOARD(ImageIdCounter.nextId++),
	
	// toolbar
	IMG_BTN_PLAY_EXIT(ImageIdCounter.nextId++),
	/**
	 * Toolbar pairs run from 84 to 89; IMG_BTN_PLAY_BINGO_TWINKLE at 90 comes after the bingo
	 * focus image, two above the plain one.
	 */
	IMG_BTN_PLAY_EXIT_FOCUS(ImageIdCounter.nextId++),	
	IMG_BTN_CHANGE(ImageIdCounter.nextId++),
	IMG_BTN_CHANGE_FOCUS(ImageIdCounter.nextId++),	
	IMG_BTN_PLAY_BINGO(ImageIdCounter.nextId++),
	IMG_BTN_PLAY_BINGO_FOCUS(ImageIdCounter.nextId++),
	IMG_BTN_PLAY_BINGO_TWINKLE(ImageIdCounter.nextId++),
	IMG_PLAY_BINGO_CHECK(ImageIdCounter.nextId++),
	IMG_PLAY_BINGO_CHECK_BG(ImageIdCounter.nextId++),
	
	// player,info board
	IMG_NUMBER_PLAYER_0(ImageIdCounter.nextId++),
	/**
	 * The player and info board block runs from IMG_NUMBER_PLAYER_0 at 93 to IMG_NUMBER_COUPON_0
	 * at 106.
	 */
	IMG_PLAYER_ON(ImageIdCounter.nextId++),
	IMG_PLAYER_DOWN(ImageIdCounter.nextId++),
	IMG_PLAYER_UP(ImageIdCounter.nextId++),
	IMG_PLAYER_WIN(ImageIdCounter.nextId++),
	IMG_NUMBER_MONEY_0(ImageIdCounter.nextId++),
	IMG_NUMBER_MONEY_COMMA(ImageIdCounter.nextId++),
	IMG_NUMBER_MONEY_MINUS(ImageIdCounter.nextId++),
	IMG_NUMBER_BONUS(ImageIdCounter.nextId++),
	IMG_NUMBER_BONUS_COMMA(ImageIdCounter.nextId++),
	IMG_NUMBER_BONUS_PLUSMARK(ImageIdCounter.nextId++),
	IMG_NUMBER_BALL_0(ImageIdCounter.nextId++),
	IMG_COUPON_1(ImageIdCounter.nextId++),
	IMG_NUMBER_COUPON_0(ImageIdCounter.nextId++),
		
	IMG_WAIT_BG(ImageIdCounter.nextId++),
	IMG_WAIT_POINT(ImageIdCounter.nextId++),
	IMG_NUMBER_WAIT_0(ImageIdCounter.nextId++),
	
	// big_ball
	IMG_BALL_BG(ImageIdCounter.nextId++),
	/**
	 * Big ball colours take 111 to 117 in the order listed, after IMG_BALL_BG at 110.
	 */
	IMG_BALL_BIG_RED(ImageIdCounter.nextId++),
	IMG_BALL_BIG_ORANGE(ImageIdCounter.nextId++),
	IMG_BALL_BIG_YELLOW(ImageIdCounter.nextId++),
	IMG_BALL_BIG_GREEN(ImageIdCounter.nextId++),
	IMG_BALL_BIG_BLUE(ImageIdCounter.nextId++),
	IMG_BALL_BIG_DEEPBLUE(ImageIdCounter.nextId++),
	IMG_BALL_BIG_PURPLE(ImageIdCounter.nextId++),
	
	IMG_NUMBER_BINGO_W0(ImageIdCounter.nextId++),
	IMG_NO_MONEY_NO_BALL(ImageIdCounter.nextId++),
	
	IMG_NUMBER_BINGO_G0(ImageIdCounter.nextId++),
	
	// bingo_line and cell
	IMG_BINGO_LINE_1(ImageIdCounter.nextId++),
	/**
	 * Bingo lines take 121 to 124 in order, so line n is 120 + n; the cell backgrounds follow at
	 * 125 to 130.
	 */
	IMG_BINGO_LINE_2(ImageIdCounter.nextId++),	
	IMG_BINGO_LINE_3(ImageIdCounter.nextId++),
	IMG_BINGO_LINE_4(ImageIdCounter.nextId++),
	IMG_CELL_BG_SELECT1(ImageIdCounter.nextId++),
	IMG_CELL_BG_SELECT2(ImageIdCounter.nextId++),
	IMG_CELL_BG_STAMP(ImageIdCounter.nextId++),
	IMG_CELL_BG_DOWN(ImageIdCounter.nextId++),
	IMG_CELL_BG_BLINK(ImageIdCounter.nextId++),
	IMG_CELL_BG_MISS(ImageIdCounter.nextId++),
	
	// item
	IMG_ITEM_GOLDBOX(ImageIdCounter.nextId++),
	
	// effect_active
	IMG_EFFECT_GAMESTART(ImageIdCounter.nextId++),
	/**
	 * Effect images run from 132 to 140 in an order unlike EffectId's: E_EFFECT_STAMP is 4, but
	 * IMG_EFFECT_STAMP is 137, five above IMG_EFFECT_GAMESTART, because IMG_EFFECT_GOLDBOX sits
	 * between them.
	 */
	IMG_EFFECT_BINGO(ImageIdCounter.nextId++),	
	IMG_EFFECT_GAMEOVER(ImageIdCounter.nextId++),
	IMG_EFFECT_NUMBER(ImageIdCounter.nextId++),
	IMG_EFFECT_GOLDBOX(ImageIdCounter.nextId++),
	IMG_EFFECT_STAMP(ImageIdCounter.nextId++),
	IMG_EFFECT_BETTING_NUMBER(ImageIdCounter.nextId++),
	IMG_EFFECT_BETTING_NUMBER_COMMA(ImageIdCounter.nextId++),
	IMG_EFFECT_BETTING_NUMBER_MINUS(ImageIdCounter.nextId++),
		
	// item_use
	IMG_ITEM_ICON_STAMP(ImageIdCounter.nextId++),
	/**
	 * Item icons take 141 to 144, with IMG_ITEM_ICON_GOLDBOX10 last, after the 50 and 100 icons.
	 */
	IMG_ITEM_ICON_GOLDBOX50(ImageIdCounter.nextId++),
	IMG_ITEM_ICON_GOLDBOX100(ImageIdCounter.nextId++),
	IMG_ITEM_ICON_GOLDBOX10(ImageIdCounter.nextId++),
	
	// ping
	IMG_PING(ImageIdCounter.nextId++),
		
	/**
	 * IMG_MAX is 146, one past IMG_PING at 145, and equals the number of images listed before it.
	 */
	IMG_MAX(ImageIdCounter.nextId++);
	
	private final int code;
	
	ImageId(final int code)
	{
		this.code = code;
	}
	
	public final int getCode()
	{
		return this.code;
	}
}
