/*
 * Holds the game's image, sound and music descriptions in three static lists and fills them by
 * parsing built-in text tables. Each table row is one delimited string: loadResources splits it
 * into tokens, assigns the tokens by position to the fields of a new ImageInfo or ResourceEntry,
 * and appends the result to the matching list. Because the lists are static, every instance and
 * every caller of the static getters sees one shared set of entries, and a list that already holds
 * entries is not loaded again. A ResourceCache must be constructed before any static method runs,
 * because the lists start as null and only the constructor creates them. clearAll empties all
 * three lists, so a later loadResources call refills them.
 */
package com.vp.bloodbingo.resource;

import com.vp.bloodbingo.GD;

import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each instance carries the game context and the three row tables, while the parsed results go
 * into the static lists that all instances share.
 */
public final class ResourceCache 
{
	/**
	 * ImageInfo entries in imageTable row order, read by position through getImage, getImageCount
	 * and getTotalFrameCount; null until the first constructor call.
	 */
	public static CopyOnWriteArrayList images = null;
	/**
	 * ResourceEntry entries built from soundTable, in row order; populated only when loadResources
	 * gets the sound resource code.
	 */
	public static CopyOnWriteArrayList sounds = null;
	/**
	 * ResourceEntry entries built from musicTable, loaded in the same call that loads sounds.
	 */
	public static CopyOnWriteArrayList music = null;
	
	/**
	 * The GD given to the constructor; unlike the lists, each instance holds its own.
	 */
	GD gameContext = null;
	
	/**
	 * Creates each list only when it is still null, so a second instance keeps the entries an
	 * earlier instance loaded rather than replacing them with empty lists.
	 */
	public ResourceCache(GD app)
	{
		gameContext = app;
		if (images == null)
			images = new CopyOnWriteArrayList();
		if (sounds == null)
			sounds = new CopyOnWriteArrayList();
		if (music == null)
			music = new CopyOnWriteArrayList();
	}
	
	/**
	 * Needs a prior constructor call, because sounds, music and images are dereferenced directly
	 * and are null before one. Removes every entry from the three lists.
	 */
	public static boolean clearAll()
	{
		// A CopyOnWriteArrayList iterator walks a snapshot taken when iterator() is called, so
		// removing each element during the walk throws no ConcurrentModificationException and
		// still visits every original element.
		Iterator i = sounds.iterator();
		while (i.hasNext()) {
			ResourceEntry entry = (ResourceEntry) i.next();
			sounds.remove(entry);
		}
		
		i = music.iterator();
		while (i.hasNext()) {
			ResourceEntry entry = (ResourceEntry) i.next();
			music.remove(entry);
		}
		
		i = images.iterator();
		while (i.hasNext()) {
			// Unlike the other two loops, this one casts to ImageInfo, which matches what
			// loadResources adds; an object of another type in images would throw
			// ClassCastException here.
			ImageInfo imageinfo = (ImageInfo)i.next();
			images.remove(imageinfo);
		}
		// Returns true whatever the lists held, including when they were already empty.
		return true;
	}
	
	/**
	 * Zero until loadResources has run with the image resource code.
	 */
	public static int getImageCount() { return images.size(); }
	
	/**
	 * Finds an entry by walking the list and counting positions, not by calling get, and returns
	 * the element whose position equals index.
	 */
	public static ImageInfo getImage(int index)
	{
		int count = 0;
		Iterator i = images.iterator();
		while (i.hasNext()) {
			ImageInfo imageInfo = (ImageInfo) i.next();
			// Index 0 returns the entry built from the first imageTable row, IMG_LOADING_BG.
			if (count == index)
				return imageInfo;
			count++;
		}
		// Reached when index is negative or at least the list size, so out-of-range input yields
		// null instead of an exception.
		return null;
	}
	
	/**
	 * Adds up frameMax over every image, giving the total number of frames across all entries. For
	 * example, a list holding IMG_LOADING_BG (frame count 1) and IMG_CHANNEL_NUMBER (frame count
	 * 10) gives 11, and an empty list gives 0.
	 */
	public static int getTotalFrameCount()
	{
		ImageInfo imageInfo = null;
		int count = 0;
		for (Iterator i = images.iterator(); i.hasNext();) 
		{
			imageInfo = (ImageInfo)i.next();
			// frameMax is the frame count column parsed by loadResources; in the table it ranges
			// from 1 to 10.
			count += imageInfo.frameMax;
		}
		return count;
	}
	
	/**
	 * Uses the same positional walk as getImage. After loading, index 0 is SND_BUTTON and
	 * SND_BALL_n sits at index n + 5, so SND_BALL_1 is 6 and SND_BALL_75 is 80; any other index
	 * returns null.
	 */
	public static ResourceEntry getSound(int index)
	{
		int count = 0;
		Iterator i = sounds.iterator();
		while (i.hasNext()) {
			ResourceEntry resourceEntry = (ResourceEntry) i.next();
			if (count == index)
				return resourceEntry;
			count++;
		}
		return null;
	}
	
	/**
	 * 87 once soundTable is loaded: six rows before the ball sounds, 75 ball sounds and six after.
	 */
	public static int getSoundCount() { return sounds.size(); }
	
	/**
	 * After loading, index 0 is MUSIC_BGM, index 1 is LOBBY_BGM, and every other index returns
	 * null.
	 */
	public static ResourceEntry getMusic(int index)
	{
		int count = 0;
		Iterator i = music.iterator();
		while (i.hasNext()) {
			ResourceEntry resourceEntry = (ResourceEntry) i.next();
			if (count == index)
				return resourceEntry;
			count++;
		}
		return null;
	}
	
	/**
	 * 2 once musicTable is loaded.
	 */
	public static int getMusicCount() { return music.size(); }
	
	// id, x, y, width, height, fps, start frame, frame count, directory, file name
	String imageTable[] = 
	{
		"IMG_LOADING_BG\t\t\t\t\t\t\t ,\t\t0,\t\t0,\t\t0,\t\t0,\t\t30.0,\t0,\t1,\tImage/Loading/,\tLoading_Back_Screen.png",
		"IMG_LOADING_BAR\t\t\t\t\t\t ,\t -0.5, -175.5,\t\t0,\t\t0,\t\t30.0,\t0,\t1,\tImage/Loading/,\tLoading_StepByStep.png",
		"IMG_ICON_BINGO                          ,  -321.5,   196.5,     147,      87,    30.0,   0,   1,\tImage/Common/,\tIcon_bingo.png",
		"IMG_ICON_BADUGI                         ,  -321.5,   196.5,     147,      87,    30.0,   0,   1,\tImage/Common/,\tIcon_badugi.png",
		"IMG_ICON_BACCARAT                       ,  -321.5,   196.5,     147,      87,    30.0,   0,   1,\tImage/Common/,\tIcon_baccarat.png",
		"IMG_ICON_BACCARAT2                      ,  -321.5,   196.5,     147,      87,    30.0,   0,   1,\tImage/Common/,\tIcon_newbaccarat.png",
		"IMG_ICON_BLACKJACK                      ,  -166.5,   196.5,     147,      87,    30.0,   0,   1,\tImage/Common/,\tIcon_blackjack.png",
		"IMG_ICON_ROULETTE                       ,   -11.5,   196.5,     147,      87,    30.0,   0,   1,\tImage/Common/,\tIcon_roulette.png",
		"IMG_ICON_VIDEO                          ,   143.5,   196.5,     147,      87,    30.0,   0,   1,\tImage/Common/,\tIcon_video.png",
		"IMG_ICON_SCROLL_LEFT                    ,  -360.0,   200.0,       0,       0,    30.0,   0,   1,\tImage/Common/,\tScroll_Left_0.png",
		"IMG_ICON_SCROLL_LEFT_FOCUS              ,       0,       0,       0,       0,    30.0,   0,   1,\tImage/Common/,\tScroll_Left_1.png",
		"IMG_ICON_SCROLL_RIGHT                   ,   176.0,   200.0,       0,       0,    30.0,   0,   1,\tImage/Common/,\tScroll_Right_0.png",
		"IMG_ICON_SCROLL_RIGHT_FOCUS             ,       0,       0,       0,       0,    30.0,   0,   1,\tImage/Common/,\tScroll_Right_1.png",
		"IMG_NOTICE_BAR                          ,       0,    33.0,       0,       0,    30.0,   0,   1,\tImage/Common/,\tTextbar_1.png",
		"IMG_CHANNEL_BG                          ,     0.0,     0.0,     800,     480,    30.0,   0,   1,\tImage/Channel/,\tBlood_lobby_Bg.png",
		"IMG_BTN_CHANNEL_HELP_NORMAL             ,   265.0,   201.5,      80,      69,    30.0,   0,   1,\tImage/Channel/,\tBtn_Help.png",
		"IMG_BTN_CHANNEL_HELP_FOCUS              ,     0.0,     0.0,      80,      69,    30.0,   0,   1,\tImage/Channel/,\tBtn_Help_Focus.png",
		"IMG_BTN_CHANNEL_RANK_NORMAL             ,   355.0,   201.5,      80,      69,    30.0,   0,   1,\tImage/Channel/,\tBtn_Rank.png",
		"IMG_BTN_CHANNEL_RANK_FOCUS              ,     0.0,     0.0,      80,      69,    30.0,   0,   1,\tImage/Channel/,\tBtn_Rank_Focus.png",
		"IMG_BTN_BINGO_NORMAL                 \t ,  -300.5,  -109.0,     197,     258,    30.0,   0,   1,\tImage/Channel/,\tBtn_Blood_Nomal.png",
		"IMG_BTN_BINGO_FOCUS                  \t ,     0.0,     0.0,     197,     258,    30.0,   0,   1,\tImage/Channel/,\tBtn_Blood_Focus.png",
		"IMG_BTN_MORE_NORMAL                     ,  -100.5,  -109.0,     197,     258,    30.0,   0,   1,\tImage/Channel/,\tBtn_More_Nomal.png",
		"IMG_BTN_MORE_FOCUS                      ,     0.0,     0.0,     197,     258,    30.0,   0,   1,\tImage/Channel/,\tBtn_More_Focus.png",
		"IMG_BTN_SHOP_NORMAL                     ,    99.5,  -109.0,     197,     258,    30.0,   0,   1,\tImage/Channel/,\tBtn_Shop_Nomal.png",
		"IMG_BTN_SHOP_FOCUS                      ,     0.0,     0.0,     197,     258,    30.0,   0,   1,\tImage/Channel/,\tBtn_Shop_Focus.png",
		"IMG_BTN_ACCONT_NORMAL                   ,   299.5,  -109.0,     197,     258,    30.0,   0,   1,\tImage/Channel/,\tBtn_Accont_Nomal.png",
		"IMG_BTN_ACCONT_FOCUS                    ,     0.0,     0.0,     197,     258,    30.0,   0,   1,\tImage/Channel/,\tBtn_Accont_Focus.png",
		"IMG_CHANNEL_NUMBER                      ,   126.0,   116.0,      10,      16,    30.0,   0,  10,\tImage/Channel/,\tNumber_Room_0.png",
		"IMG_CHANNEL_NUMBER_COMMA                ,\t\t 0,\t\t  0,       0,       0,    30.0,   0,   1,\tImage/Channel/,\tNumber_Room_comma.png",
		"IMG_MORE_BG                             ,     0.0,     0.0,     800,     480,    30.0,   0,   1,\tImage/More/,\tmore_bg.png",
		"IMG_BTN_MORE_BACK_NORMAL                ,   355.0,   201.5,      80,      69,    30.0,   0,   1,\tImage/More/,\tBtn_Back_Nomal.png",
		"IMG_BTN_MORE_BACK_FOCUS                 ,     0.0,     0.0,      80,      69,    30.0,   0,   1,\tImage/More/,\tBtn_Back_Focus.png",
		"IMG_BTN_BOARD_NORMAL                    ,  -296.0,   -54.5,     184,     149,    30.0,   0,   1,\tImage/More/,\tBtn_Board_Nomal.png",
		"IMG_BTN_BOARD_FOCUS                     ,  -296.0,   -54.5,     184,     149,    30.0,   0,   1,\tImage/More/,\tBtn_Board_Focus.png",
		"IMG_BTN_FREE_NORMAL                     ,  -100.0,   -54.0,     184,     148,    30.0,   0,   1,\tImage/More/,\tBtn_Free_Nomal.png",
		"IMG_BTN_FREE_FOCUS                      ,  -100.0,   -54.0,     184,     148,    30.0,   0,   1,\tImage/More/,\tBtn_Free_Focus.png",
		"IMG_BTN_SPONSOR_NORMAL                  ,    96.0,   -54.5,     184,     149,    30.0,   0,   1,\tImage/More/,\tBtn_Sponsor_Nomal.png",
		"IMG_BTN_SPONSOR_FOCUS                   ,    96.0,   -54.5,     184,     149,    30.0,   0,   1,\tImage/More/,\tBtn_Sponsor_Focus.png",
		"IMG_BTN_COUPON_NORMAL                   ,   292.0,   -54.0,     184,     148,    30.0,   0,   1,\tImage/More/,\tBtn_Coupon_Nomal.png",
		"IMG_BTN_COUPON_FOCUS                    ,   292.0,   -54.0,     184,     148,    30.0,   0,   1,\tImage/More/,\tBtn_Coupon_Focus.png",
		"IMG_SHOP_BG                             ,     0.0,     0.0,     800,     480,    30.0,   0,   1,\tImage/Shop/,\tshop_bg.png",
		"IMG_BTN_STAMP1_NORMAL                   ,     2.0,    82.5,       0,       0,    30.0,   0,   1,\tImage/Shop/,\tBtn_Stemp1_Nomal.png",
		"IMG_BTN_STAMP2_NORMAL                   ,     2.0,    12.5,       0,       0,    30.0,   0,   1,\tImage/Shop/,\tBtn_Stemp2_Nomal.png",
		"IMG_BTN_GOLDBOX50_NORMAL                ,     2.0,   -57.5,       0,       0,    30.0,   0,   1,\tImage/Shop/,\tBtn_50_Nomal.png",
		"IMG_BTN_GOLDBOX100_NORMAL               ,     2.0,  -127.5,       0,       0,    30.0,   0,   1,\tImage/Shop/,\tBtn_100_Nomal.png",
		"IMG_BTN_RANDOM_NORMAL                   ,     2.0,  -197.5,       0,       0,    30.0,   0,   1,\tImage/Shop/,\tBtn_Random_Nomal.png",
		"IMG_BTN_100000_NORMAL                   ,     2.0,  -267.5,       0,       0,    30.0,   0,   1,\tImage/Shop/,\tBtn_100000_Nomal.png",
		"IMG_BTN_50000_NORMAL                    ,     2.0,  -337.5,       0,       0,    30.0,   0,   1,\tImage/Shop/,\tBtn_50000_Nomal.png",
		"IMG_BTN_30000_NORMAL                    ,     2.0,  -407.5,       0,       0,    30.0,   0,   1,\tImage/Shop/,\tBtn_30000_Nomal.png",
		"IMG_BTN_10000_NORMAL                    ,     2.0,  -477.5,       0,       0,    30.0,   0,   1,\tImage/Shop/,\tBtn_10000_Nomal.png",
		"IMG_SHOP_H_SCROLL                       ,   379.0,    83.0,       8,      50,    30.0,   0,   1,\tImage/Shop/,\tScroll_0.png",
		"IMG_BTN_SHOP_BACK_NORMAL                ,     0.0,  -212.0,     124,      46,    30.0,   0,   1,\tImage/Shop/,\tBtn_Back_Nomal.png",
		"IMG_BTN_SHOP_BACK_FOCUS\t\t\t\t ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Shop/,\tBtn_Back_Focus.png",
		"IMG_MYACCOUNT_FORM                      ,   198.0,  -109.0,     394,     258,    30.0,   0,   1,\tImage/MyAccount/,\tLogin1_bg.png",
		"IMG_BTN_MYACCOUNT_LOGIN                 ,   114.5,  -109.5,     153,     181,    30.0,   0,   1,\tImage/MyAccount/,\tBtn_Login1.png",
		"IMG_BTN_MYACCOUNT_LOGIN_FOCUS           ,   114.5,  -109.5,     153,     181,    30.0,   0,   1,\tImage/MyAccount/,\tBtn_Login1_Focus.png",
		"IMG_BTN_MYACCOUNT_MEMBERJOIN            ,   282.5,  -109.5,     153,     181,    30.0,   0,   1,\tImage/MyAccount/,\tBtn_Register1.png",
		"IMG_BTN_MYACCOUNT_MEMBERJOIN_FOCUS      ,   282.5,  -109.5,     153,     181,    30.0,   0,   1,\tImage/MyAccount/,\tBtn_Register1_Focus.png",
		"IMG_LOGIN_FORM\t\t\t\t\t\t\t ,   198.0,  -109.0,     394,     258,    30.0,   0,   1,\tImage/MyAccount/,\tLogin_bg.png",
		"IMG_LOGIN_EDITVIEW_FORM                 ,   \t 0,\t\t  0,\t 180,      26,    30.0,   0,   1,\tImage/MyAccount/,\tRegister_Input.png",
		"IMG_BTN_LOGIN_CANCEL                    ,   \t 0,  \t  0,     108,      38,    30.0,   0,   1,\tImage/MyAccount/,\tBtn_Cancel.png",
		"IMG_BTN_LOGIN_CANCEL_FOCUS              ,   \t 0,  \t  0,     108,      38,    30.0,   0,   1,\tImage/MyAccount/,\tBtn_Cancel_Focus.png",
		"IMG_BTN_LOGIN_LOGIN                     ,   \t 0,  \t  0,     108,      38,    30.0,   0,   1,\tImage/MyAccount/,\tBtn_Login.png",
		"IMG_BTN_LOGIN_LOGIN_FOCUS               ,   \t 0,  \t  0,     108,      38,    30.0,   0,   1,\tImage/MyAccount/,\tBtn_Login_Focus.png",
		"IMG_MEMBERJOIN_FORM\t\t\t\t\t ,   198.0,  -109.0,     394,     258,    30.0,   0,   1,\tImage/MyAccount/,\tRegister_bg.png",
		"IMG_BTN_MEMBERJOIN_MEMBERJOIN\t\t\t ,   \t 0,  \t  0,     108,      38,    30.0,   0,   1,\tImage/MyAccount/,\tBtn_Register.png",
		"IMG_BTN_MEMBERJOIN_MEMBERJOIN_FOCUS\t ,   \t 0,  \t  0,     108,      38,    30.0,   0,   1,\tImage/MyAccount/,\tBtn_Register_Focus.png",
		"IMG_LOUNGE_FORM                           ,   200.0,  -109.5,       0,       0,    30.0,   0,   1,\tImage/Lounge/,\tRoom_bg.png",
		"IMG_LOUNGE_NORMAL_BUTTON                  ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Lounge/,\tBtn_Normal.png",
		"IMG_LOUNGE_NORMAL_BUTTON_FOCUS            ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Lounge/,\tBtn_Normal_Focus.png",
		"IMG_LOUNGE_EXPERT_BUTTON                  ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Lounge/,\tBtn_Expert.png",
		"IMG_LOUNGE_EXPERT_BUTTON_FOCUS            ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Lounge/,\tBtn_Expert_Focus.png",
		"IMG_LOUNGE_PREMIER_BUTTON                 ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Lounge/,\tBtn_Premier.png",
		"IMG_LOUNGE_PREMIER_BUTTON_FOCUS           ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Lounge/,\tBtn_Premier_Focus.png",
		"IMG_LOUNGE_TABLELIST_BUTTON_LEFT          ,    42.0,  -108.0,\t\t 0,       0,    30.0,   0,   1,\tImage/Lounge/,\tRoom_Arrow_Normal1.png",
		"IMG_LOUNGE_TABLELIST_BUTTON_LEFT_ROLLOVER ,     0.0,  \t  0.0,\t\t 0,       0,    30.0,   0,   1,\tImage/Lounge/,\tRoom_Arrow_Focus1.png",
		"IMG_LOUNGE_TABLELIST_BUTTON_RIGHT         ,   359.0,  -108.0,       0,       0,    30.0,   0,   1,\tImage/Lounge/,\tRoom_Arrow_Normal2.png",
		"IMG_LOUNGE_TABLELIST_BUTTON_RIGHT_ROLLOVER,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Lounge/,\tRoom_Arrow_Focus2.png",
		"IMG_LOUNGE_BUTTON_PLAY                    ,   280.0,  -180.5,       0,       0,    30.0,   0,   1,\tImage/Lounge/,\tBtn_Play.png",
		"IMG_LOUNGE_BUTTON_PLAY_ROLLOVER      \t   ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Lounge/,\tBtn_Play_Focus.png",
		"IMG_LOUNGE_TABLE_PLAYER                   ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Lounge/,  Icon_On.png",
		"IMG_LOUNGE_TABLE_PLAYER_OFF               ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Lounge/,  Icon_Off.png",
		"IMG_LOUNGE_ROOM_NUMBER\t\t\t\t\t   ,   195.0,  -169.0,       0,       0,    30.0,   0,  10,\tImage/Lounge/,\tNumber_No_0.png",
		"IMG_PLAY_BOARD                          ,     0.0,     0.0,     800,     480,    30.0,   0,   1,\tImage/Game/,\tPlay_bg.png",
		"IMG_BTN_PLAY_EXIT                       ,   322.5,   198.0,     147,      70,    30.0,   0,   1,\tImage/Game/,\tBtn_Exit.png",
		"IMG_BTN_PLAY_EXIT_FOCUS                 ,     0.0,     0.0,     147,      70,    30.0,   0,   1,\tImage/Game/,\tBtn_Exit_Focus.png",
		"IMG_BTN_CHANGE                          ,   322.5,  -202.0,       0,       0,    30.0,   0,   1,\tImage/Game/,\tBtn_Change.png",
		"IMG_BTN_CHANGE_FOCUS                    ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Game/,\tBtn_Change_Focus.png",
		"IMG_BTN_PLAY_BINGO                      ,    45.5,   190.0,       0,       0,    30.0,   0,   1,\tImage/Game/,\tBtn_Bingo1.png",
		"IMG_BTN_PLAY_BINGO_FOCUS                ,    45.5,   190.0,       0,       0,    30.0,   0,   1,\tImage/Game/,\tBtn_Bingo1_Focus.png",
		"IMG_BTN_PLAY_BINGO_TWINKLE              ,    45.5,   190.0,       0,       0,    30.0,   0,   1,\tImage/Game/,\tBtn_Bingo1_Focus.png",
		"IMG_PLAY_BINGO_CHECK\t                 ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Game/,\tLight_1.png",
		"IMG_PLAY_BINGO_CHECK_BG                 ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Game/,\tLight_2.png",
		"IMG_NUMBER_PLAYER_0                     ,     0.0,     0.0,      24,      38,     2.0,   0,  10,\tImage/Game/font/,\tNumber_Player_0.png",
		"IMG_PLAYER_ON                           ,   289.0,    25.0,       0,       0,     5.0,   1,   4,\tImage/Game/icon/,\tIcon1_1.png",
		"IMG_PLAYER_DOWN                         ,   289.0,    25.0,       0,       0,     5.0,   1,   4,\tImage/Game/icon/,\tIcon2_1.png",
		"IMG_PLAYER_UP                           ,   289.0,    25.0,       0,       0,     5.0,   1,   4,\tImage/Game/icon/,\tIcon3_1.png",
		"IMG_PLAYER_WIN                          ,   289.0,    25.0,       0,       0,     5.0,   1,   4,\tImage/Game/icon/,\tIcon4_1.png",
		"IMG_NUMBER_MONEY_0                      ,     0.0,     0.0,       0,       0,     2.0,   0,  10,\tImage/Game/font/,\tMoney_0.png",
		"IMG_NUMBER_MONEY_COMMA                  ,     0.0,     0.0,       0,       0,     0.0,   0,   1,\tImage/Game/font/,\tMoney_comma.png",
		"IMG_NUMBER_MONEY_MINUS                  ,     0.0,     0.0,       0,       0,     0.0,   0,   1,\tImage/Game/font/,\tMoney_hyphen.png",
		"IMG_NUMBER_BONUS                        ,     0.0,     0.0,       0,       0,     2.0,   0,  10,\tImage/Game/font/,\tRoulette_plus_n0.png",
		"IMG_NUMBER_BONUS_COMMA                  ,     0.0,     0.0,       0,       0,     0.0,   0,   1,\tImage/Game/font/,\tRoulette_plus_comma.png",
		"IMG_NUMBER_BONUS_PLUSMARK               ,     0.0,     0.0,       0,       0,     0.0,   0,   1,\tImage/Game/font/,\tRoulette_plus_nplus.png",
		"IMG_NUMBER_BALL_0                       ,  -328.0,   -35.0,      24,      36,     1.0,   0,  10,\tImage/Game/font/,\tNumber_Ball_0.png",
		"IMG_COUPON_1                            ,  -278.0,  -186.0,     244,     104,     5.0,   1,   2,\tImage/Game/,\tCoupon_1.png",
		"IMG_NUMBER_COUPON_0                     ,  -292.0,  -218.0,      12,      18,     1.0,   0,  10,\tImage/Game/font/,\tNumber_Coupon_0.png",
		"IMG_WAIT_BG                             ,  -280.0,   164.5,     240,     151,    30.0,   0,   1,\tImage/Game/,\tWait_bg.png",
		"IMG_WAIT_POINT                          ,  -239.0,   186.0,      18,      18,    30.0,   0,   1,\tImage/Game/,\tWait_Point.png",
		"IMG_NUMBER_WAIT_0                       ,  -241.0,   131.0,      22,      34,     2.0,   0,   10,\tImage/Game/font/,\tNumber_Wait_0.png",
		"IMG_BALL_BG\t                         ,  -280.0,   165.0,     240,     150,     5.0,   1,   4,\tImage/Game/,\tBall_Effect1.png",
		"IMG_BALL_BIG_RED                     \t ,  -277.5,   169.5,     121,     121,    30.0,   0,   1,\tImage/Game/,\tBall_Big_Red.png",
		"IMG_BALL_BIG_ORANGE                     ,  -277.5,   169.5,     121,     121,    30.0,   0,   1,\tImage/Game/,\tBall_Big_Orange.png",
		"IMG_BALL_BIG_YELLOW                     ,  -277.5,   169.5,     121,     121,    30.0,   0,   1,\tImage/Game/,\tBall_Big_Yellow.png",
		"IMG_BALL_BIG_GREEN                      ,  -277.5,   169.5,     121,     121,    30.0,   0,   1,\tImage/Game/,\tBall_Big_Green.png",
		"IMG_BALL_BIG_BLUE                       ,  -277.5,   169.5,     121,     121,    30.0,   0,   1,\tImage/Game/,\tBall_Big_Blue.png",
		"IMG_BALL_BIG_DEEPBLUE                   ,  -277.5,   169.5,     121,     121,    30.0,   0,   1,\tImage/Game/,\tBall_Big_Deepbule.png",
		"IMG_BALL_BIG_PURPLE                     ,  -277.5,   169.5,     121,     121,    30.0,   0,   1,\tImage/Game/,\tBall_Big_purple.png",
		"IMG_NUMBER_BINGO_W0                     ,  -277.0,   169.0,       0,       0,     2.0,   0,  10,\tImage/Game/font/,\tNumber_Bingo_W0.png",
		"IMG_NO_MONEY_NO_BALL                    ,  -277.0,   161.5,       0,       0,     5.0,   0,   2,\tImage/Game/,\tNopoint_0.png",
		"IMG_NUMBER_BINGO_G0                     ,  -106.0,   109.0,       0,       0,     1.0,   0,  10,\tImage/Game/font/,\tNumber_Bingo_G0.png",
		"IMG_BINGO_LINE_1\t\t\t\t\t\t ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Game/,\tLine_1.png",
		"IMG_BINGO_LINE_2\t\t\t\t\t\t ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Game/,\tLine_2.png",
		"IMG_BINGO_LINE_3\t\t\t\t\t\t ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Game/,\tLine_3.png",
		"IMG_BINGO_LINE_4\t\t\t\t\t\t ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Game/,\tLine_4.png",
		"IMG_CELL_BG_SELECT1                     ,   -31.0,   111.0,       0,       0,    30.0,   0,   1,\tImage/Game/,\tNumber_Effect.png",
		"IMG_CELL_BG_SELECT2                     ,   -31.0,   111.0,       0,       0,    30.0,   0,   1,\tImage/Game/,\tMoney_1.png",
		"IMG_CELL_BG_STAMP                       ,   -31.0,   111.0,       0,       0,    30.0,   0,   1,\tImage/Game/item/,\tStempMark_0.png",
		"IMG_CELL_BG_DOWN                        ,   -31.0,   111.0,       0,       0,    30.0,   0,   1,\tImage/Game/,\tPress_bg.png",
		"IMG_CELL_BG_BLINK                       ,   -31.0,   111.0,       0,       0,    30.0,   0,   1,\tImage/Game/,\tQuestion_1.png",
		"IMG_CELL_BG_MISS                        ,   -31.0,   111.0,       0,       0,    30.0,   0,   1,\tImage/Game/,\tMiss_bg.png",
		"IMG_ITEM_GOLDBOX                     \t ,     0.0,     0.0,       0,       0,    30.0,   0,   1,\tImage/Game/,\tMoney_bg.png",
		"IMG_EFFECT_GAMESTART                    ,     0.0,     0.0,     800,     480,     8.0,   1,   2,\tImage/Game/effect/,\tStart_1.png",
		"IMG_EFFECT_BINGO                        ,     0.0,     0.0,     800,     480,     8.0,   1,   2,\tImage/Game/effect/,\tBingo_1.png",
		"IMG_EFFECT_GAMEOVER                     ,     0.0,     0.0,     800,     480,    10.0,   1,   2,\tImage/Game/effect/,\tNomore_1.png",
		"IMG_EFFECT_NUMBER                       ,   189.0,   103.0,       0,       0,    15.0,   1,   4,\tImage/Game/effect/,\tNumber_Effect1.png",
		"IMG_EFFECT_GOLDBOX                      ,     0.0,     0.0,       0,       0,     5.0,   1,   4,\tImage/Game/effect/,\tBonus_1.png",
		"IMG_EFFECT_STAMP                        ,   189.0,   103.0,       0,       0,    10.0,   0,   6,\tImage/Game/item/,\tStemp_0.png",
		"IMG_EFFECT_BETTING_NUMBER               ,     0.0,     0.0,       0,       0,     2.0,   0,  10,\tImage/Game/font/,\tPoint_0.png",
		"IMG_EFFECT_BETTING_NUMBER_COMMA         ,     0.0,     0.0,       0,       0,     0.0,   0,   1,\tImage/Game/font/,\tPoint_comma.png",
		"IMG_EFFECT_BETTING_NUMBER_MINUS         ,     0.0,     0.0,       0,       0,     0.0,   0,   1,\tImage/Game/font/,\tPoint_hyphen.png",
		"IMG_ITEM_ICON_STAMP                     ,   268.0,   141.5,       0,       0,    30.0,   0,   1,\tImage/Game/item/,\tIcon_Stemp0.png",
		"IMG_ITEM_ICON_GOLDBOX50                 ,   268.0,   110.5,       0,       0,    30.0,   0,   1,\tImage/Game/item/,\tIcon_50.png",
		"IMG_ITEM_ICON_GOLDBOX100                ,   268.0,   110.5,       0,       0,    30.0,   0,   1,\tImage/Game/item/,\tIcon_100.png",
		"IMG_ITEM_ICON_GOLDBOX10                 ,   268.0,   110.5,       0,       0,    30.0,   0,   1,\tImage/Game/item/,\tIcon_10.png",
		"IMG_PING\t\t\t\t\t\t         ,   -155.0,   200.0,       0,       0,    30.0,   1,   5,\tImage/Net/,\t\t\tGame_Network_1.png"
	};
	
	// id, loop, buffer count, volume, directory, file name
	String soundTable[] = 
	{
		"SND_BUTTON,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/,\t\tbutton.mp3",
		"SND_LOBBY_LEVEL,\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/,\t\tLobbyLevel.mp3",
		"SND_ROOM_MOVE_BUTTON,\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/,\t\tRoomMoveBtn.mp3",
		"SND_ROOM_JOIN,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/,\t\tRoomJoin.WAV",
		"SND_PLAYER_IN,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/,\t\tPlayerIn.mp3",
		"SND_PLAYER_OUT,\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/,\t\tPlayerOut.mp3",
		"SND_BALL_1,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t1.mp3",
		"SND_BALL_2,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t2.mp3",
		"SND_BALL_3,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t3.mp3",
		"SND_BALL_4,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t4.mp3",
		"SND_BALL_5,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t5.mp3",
		"SND_BALL_6,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t6.mp3",
		"SND_BALL_7,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t7.mp3",
		"SND_BALL_8,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t8.mp3",
		"SND_BALL_9,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t9.mp3",
		"SND_BALL_10,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t10.mp3",
		"SND_BALL_11,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t11.mp3",
		"SND_BALL_12,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t12.mp3",
		"SND_BALL_13,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t13.mp3",
		"SND_BALL_14,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t14.mp3",
		"SND_BALL_15,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t15.mp3",
		"SND_BALL_16,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t16.mp3",
		"SND_BALL_17,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t17.mp3",
		"SND_BALL_18,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t18.mp3",
		"SND_BALL_19,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t19.mp3",
		"SND_BALL_20,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t20.mp3",
		"SND_BALL_21,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t21.mp3",
		"SND_BALL_22,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t22.mp3",
		"SND_BALL_23,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t23.mp3",
		"SND_BALL_24,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t24.mp3",
		"SND_BALL_25,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t25.mp3",
		"SND_BALL_26,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t26.mp3",
		"SND_BALL_27,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t27.mp3",
		"SND_BALL_28,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t28.mp3",
		"SND_BALL_29,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t29.mp3",
		"SND_BALL_30,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t30.mp3",
		"SND_BALL_31,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t31.mp3",
		"SND_BALL_32,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t32.mp3",
		"SND_BALL_33,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t33.mp3",
		"SND_BALL_34,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t34.mp3",
		"SND_BALL_35,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t35.mp3",
		"SND_BALL_36,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t36.mp3",
		"SND_BALL_37,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t37.mp3",
		"SND_BALL_38,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t38.mp3",
		"SND_BALL_39,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t39.mp3",
		"SND_BALL_40,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t40.mp3",
		"SND_BALL_41,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t41.mp3",
		"SND_BALL_42,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t42.mp3",
		"SND_BALL_43,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t43.mp3",
		"SND_BALL_44,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t44.mp3",
		"SND_BALL_45,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t45.mp3",
		"SND_BALL_46,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t46.mp3",
		"SND_BALL_47,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t47.mp3",
		"SND_BALL_48,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t48.mp3",
		"SND_BALL_49,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t49.mp3",
		"SND_BALL_50,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t50.mp3",
		"SND_BALL_51,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t51.mp3",
		"SND_BALL_52,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t52.mp3",
		"SND_BALL_53,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t53.mp3",
		"SND_BALL_54,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t54.mp3",
		"SND_BALL_55,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t55.mp3",
		"SND_BALL_56,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t56.mp3",
		"SND_BALL_57,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t57.mp3",
		"SND_BALL_58,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t58.mp3",
		"SND_BALL_59,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t59.mp3",
		"SND_BALL_60,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t60.mp3",
		"SND_BALL_61,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t61.mp3",
		"SND_BALL_62,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t62.mp3",
		"SND_BALL_63,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t63.mp3",
		"SND_BALL_64,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t64.mp3",
		"SND_BALL_65,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t65.mp3",
		"SND_BALL_66,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t66.mp3",
		"SND_BALL_67,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t67.mp3",
		"SND_BALL_68,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t68.mp3",
		"SND_BALL_69,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t69.mp3",
		"SND_BALL_70,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t70.mp3",
		"SND_BALL_71,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t71.mp3",
		"SND_BALL_72,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t72.mp3",
		"SND_BALL_73,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t73.mp3",
		"SND_BALL_74,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t74.mp3",
		"SND_BALL_75,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/ball/,\t\t75.mp3",
		"SND_PLAY_START,\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/,\t\tPlayStart.mp3",
		"SND_MONEY,\t\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/,\t\tmoney.mp3",
		"SND_BOARD_NUMBER,\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/,\t\tBoardNumber.mp3",
		"SND_MY_BINGO,\t\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/,\t\tBingoWin.mp3",
		"SND_PLAYER_BINGO,\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/,\t\tBingoLose.mp3",
		"SND_ITEM_GOLDBOX,\t\t\t0,\t\t1,\t\t\t1.0f,\t\tSound/,\t\tBoxOpen.mp3"
	};
	
	// same columns as soundTable
	String musicTable[] = 
	{
		"MUSIC_BGM,\t\t\t\t\t1,\t\t1,\t\t\t1.0f,\t\tMusic/,\t\tPlayBgm.mp3",
		"LOBBY_BGM,\t\t\t\t\t1,\t\t1,\t\t\t1.0f,\t\tMusic/,\t\tLobbyBgm.mp3"
	};
	
	/**
	 * Chooses the work by resourceType. The image code fills images, the sound code fills sounds
	 * and then music, and any other code loads nothing. Every path returns true, so the result
	 * does not show whether anything was parsed. A malformed number instead escapes as
	 * NumberFormatException.
	 */
	public final boolean loadResources(int resourceType)
	{
		// Counts the rows appended in the current branch; the progress message pairs it with the
		// row index.
		int itemCounter = 0;
		
		// The empty-list check turns a repeat call into a no-op instead of appending every row a
		// second time; call clearAll first to reload.
		if ((resourceType == ResourceType.eRESOURCE_IMAGE.getCode())
				&& (images.size() == 0)){
			ImageInfo gImage;
			int column;
			
			// Row count comes from the ImageId.IMG_MAX code, not imageTable.length. That code must
			// not exceed the number of rows, or imageTable[i] throws
			// ArrayIndexOutOfBoundsException, and any rows beyond it are not loaded. Row i ends up
			// at list position i.
			for (int i = 0; i < ImageId.IMG_MAX.getCode(); i++){
				// Each row gets a fresh ImageInfo that is given this cache; a field whose column
				// is absent from the row keeps the value ImageInfo starts with.
				gImage = new ImageInfo(this);
				
				// Tab, comma and space are all delimiters, and StringTokenizer treats a run of
				// them as one separator, so padding like tab, tab, space, comma adds no empty
				// columns. The row for IMG_PLAYER_ON yields ten tokens: IMG_PLAYER_ON, 289.0,
				// 25.0, 0, 0, 5.0, 1, 4, Image/Game/icon/ and Icon1_1.png. Since space splits
				// tokens, a name, directory or file name containing a space would become two
				// tokens and shift every later column.
				StringTokenizer token =
						new StringTokenizer(imageTable[i], "\t, ");
				
				// column is the token position within the current row, reset per row. Each
				// position is matched against ImageColumn indices, so the column order in the
				// table's header comment must agree with those indices.
				column = 0;
				// countTokens counts the tokens left after the current position, so the loop ends
				// once the row's last token has been taken.
				while (token.countTokens() > 0) {
					String data = token.nextToken();
					if (data.length() < 0)
						continue;
					// Tokens at or past the eCOLIMG_MAX index are ignored. A row with fewer tokens
					// leaves its later fields unassigned.
					if (column >= ImageColumn.eCOLIMG_MAX.getIndex())
						break;
					
					// Keeps the identifier text, such as IMG_LOADING_BG; the getters in this class
					// look entries up by position, not by this name.
					if (column == ImageColumn.eCOLIMG_ID.getIndex()){
						gImage.name = data;
					}
					else if (column == ImageColumn.eCOLIMG_X.getIndex()){
						// Float.parseFloat accepts values like -0.5 or 126.0. A non-numeric token
						// throws out of loadResources, leaving images holding only the rows parsed
						// before it, and the size check then stops a later call from reloading.
						gImage.x = Float.parseFloat(data);
					}
					else if (column == ImageColumn.eCOLIMG_Y.getIndex()){
						gImage.y = Float.parseFloat(data);
					}
					else if (column == ImageColumn.eCOLIMG_WIDTH.getIndex()){
						gImage.width = Float.parseFloat(data);
					}
					else if (column == ImageColumn.eCOLIMG_HEIGHT.getIndex()){
						gImage.height = Float.parseFloat(data);
					}
					else if (column == ImageColumn.eCOLIMG_WANTFPS.getIndex()){
						// The fps column is 30.0 in most rows and lower, such as 2.0 or 5.0, in
						// multi-frame rows; a few rows give 0.0.
						gImage.wantFps = Float.parseFloat(data);
					}
					else if (column == ImageColumn.eCOLIMG_STARTFRAME.getIndex()){
						// Parsed as an int, so the token must be a whole number such as 0 or 1;
						// text like 1.0 would throw NumberFormatException.
						gImage.startFrame = Integer.parseInt(data);
						
					}
					else if (column == ImageColumn.eCOLIMG_FRAMEMAX.getIndex()){
						// Frame count per image; getTotalFrameCount sums this field.
						gImage.frameMax = Integer.parseInt(data);
					}
					else if (column == ImageColumn.eCOLIMG_DIR.getIndex()){
						// Stored exactly as written, trailing slash included, for example
						// Image/Game/icon/.
						gImage.directory = data;
					}
					else if (column == ImageColumn.eCOLIMG_FILENAME.getIndex()){
						gImage.fileName = data;
					}
					
					// Advances on every token, including tokens that match no branch, so positions
					// stay aligned with the table columns.
					column++;
				}
				// Appended even when the row supplied fewer columns than expected, so the list
				// always has one entry per loaded row.
				images.add(gImage);
				
				// In the image loop this equals i + 1 after each row, since both start from zero.
				itemCounter++;
				getClass().getName();
				String message = " IMAGE INFO : Load Success "
						+ itemCounter + " / " + (i + 1);
				GD.log();
			}
		}
		
		// The sound code loads both sound and music lists; no other resource code loads music.
		if (resourceType == ResourceType.eRESOURCE_SOUND.getCode()){
			// Sounds and music each have their own emptiness check, so either list is skipped if
			// it already holds entries while the other can still be filled.
			if (sounds.size() == 0){
				ResourceEntry gSound;
				int column;
				
				// Bounded by soundTable.length, so all 87 rows are loaded.
				for (int i = 0; i < soundTable.length; i++){
					gSound = new ResourceEntry(this);
					
					// Only tab and comma separate tokens here, so sound rows are padded with tabs.
					// A space before a number would reach Integer.parseInt as " 1", which throws.
					// SND_BALL_1's row yields SND_BALL_1, 0, 1, 1.0f, Sound/ball/ and 1.mp3.
					StringTokenizer token =
							new StringTokenizer(soundTable[i], "\t,");
					
					column = 0;
					while (token.countTokens() > 0) {
						String data = token.nextToken();
						if (data.length() < 0)
							continue;
						// Each sound row has six columns; tokens at or past the eCOLSND_MAX index
						// are ignored.
						if (column >= SoundColumn.eCOLSND_MAX.getIndex())
							break;
						
						if (column == SoundColumn.eCOLSND_ID.getIndex()){
							gSound.name = data;
						}
						else if (column == SoundColumn.eCOLSND_LOOP
								.getIndex()){
							// Only the exact token "0" clears loop; "1", "00" or any other text
							// sets it. Every soundTable row gives 0 here, and both musicTable rows
							// give 1.
							if (data.equals("0"))
								gSound.loop = false;
							else
								gSound.loop = true;
						}
						else if (column == SoundColumn.eCOLSND_BUFF_COUNT
								.getIndex()){
							// The buffer count column, 1 in every row of both tables.
							gSound.count = Integer.parseInt(data);
						}
						else if (column == SoundColumn.eCOLSND_VOLUME
								.getIndex()){
							// Float.parseFloat accepts a trailing f type suffix, so the token 1.0f
							// parses to 1.0.
							gSound.scale = Float.parseFloat(data);
						}
						else if (column == SoundColumn.eCOLSND_DIR
								.getIndex()){
							gSound.directory = data;
						}
						else if (column == SoundColumn.eCOLSND_FILENAME
								.getIndex()){
							gSound.fileName = data;
						}
						
						column++;
					}
					// Appended in table order, so a row's index in soundTable is its position for
					// getSound.
					sounds.add(gSound);
					itemCounter++;
					getClass().getName();
					String message = " SOUND INFO : Load Success "
							+ itemCounter + " / " + (i + 1);
					GD.log();
				}
			}
			
			// Runs after the sound block in the same call, whether or not the sounds were just
			// loaded.
			if (music.size() == 0){
				ResourceEntry gMusic;
				int column;
				// Reset so the music progress count starts again from 1 rather than continuing
				// from the sound count.
				itemCounter = 0;
				
				// musicTable rows use the same six columns and the same SoundColumn indices as
				// soundTable.
				for (int i = 0; i < musicTable.length; i++){
					gMusic = new ResourceEntry(this);
					
					// Same delimiters as the sound rows, so music rows must also be padded with
					// tabs, not spaces.
					StringTokenizer token =
							new StringTokenizer(musicTable[i], "\t,");
					
					column = 0;
					while (token.countTokens() > 0) {
						String data = token.nextToken();
						if (data.length() < 0)
							continue;
						// Same six-column cutoff as the sound loop; tokens at or past eCOLSND_MAX
						// are ignored.
						if (column >= SoundColumn.eCOLSND_MAX.getIndex())
							break;
						
						if (column == SoundColumn.eCOLSND_ID.getIndex()){
							gMusic.name = data;
						}
						else if (column == SoundColumn.eCOLSND_LOOP
								.getIndex()){
							if (data.equals("0"))
								gMusic.loop = false;
							else
								gMusic.loop = true;
						}
						else if (column == SoundColumn.eCOLSND_BUFF_COUNT
								.getIndex()){
							// Buffer count column, parsed as an int; both music rows give 1.
							gMusic.count = Integer.parseInt(data);
						}
						else if (column == SoundColumn.eCOLSND_VOLUME
								.getIndex()){
							// The 1.0f volume token parses to 1.0, as in the sound loop.
							gMusic.scale = Float.parseFloat(data);
						}
						else if (column == SoundColumn.eCOLSND_DIR
								.getIndex()){
							gMusic.directory = data;
						}
						else if (column == SoundColumn.eCOLSND_FILENAME
								.getIndex()){
							gMusic.fileName = data;
						}
						column++;
					}
					// Appended in table order, MUSIC_BGM then LOBBY_BGM, matching the indices
					// getMusic uses.
					music.add(gMusic);
					
					itemCounter++;
					getClass().getName();
					String message = " MUSIC INFO : Load Success "
							+ itemCounter + " / " + (i + 1);
					GD.log();
					
				}
				// Returns right after the music rows are loaded; when music was already loaded,
				// control falls through to the final return instead.
				return true;
			}
		}
		// Reached for the image code, for an unrecognised code, and for the sound code when music
		// was already loaded; the result is true in each case.
		return true;
	}
}
