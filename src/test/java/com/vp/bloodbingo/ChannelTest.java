/*
 * Each test starts from a fresh Play that has joined a new member and reached the channel. It
 * drives the game with taps and back presses on the Device, then checks the resulting PlayState,
 * the intents recorded in play.seen and the web popup. The helpers opens and leadsTo each make one
 * round trip, tapping a button and then going back, so a test can chain them from the same screen.
 */
package com.vp.bloodbingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;

import com.vp.bloodbingo.lobby.LobbyMenu;
import com.vp.bloodbingo.resource.ButtonId;
import com.vp.start.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** The channel, more and my account screens, played from the start after joining. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest
{
	// Screen pixels of the buttons (game x + 400, 240 - game y).
	static final int ARROW_LEFT_X = 40, ARROW_RIGHT_X = 576, ARROW_Y = 40;
	/** The three icon places of a page, left to right. */
	static final int[] ICON_X = { 152, 307, 462 };
	static final int ICON_Y = 44;
	static final int HELP_X = 665, RANK_X = 755, TOP_Y = 38;
	static final int PLAY_X = 100, MORE_X = 300, SHOP_X = 500, MYACCOUNT_X = 700, BOTTOM_Y = 349;
	/**
	 * The more screen's back button sits in the top row, at the same x as the channel's rank
	 * button.
	 */
	static final int MORE_BACK_X = 755;
	static final int[] MORE_PAGE_X = { 104, 300, 496, 692 };
	static final int MORE_PAGE_Y = 294;
	// My account: more and shop where the channel has play and more; login and member join right.
	static final int MYACCOUNT_MORE_X = 100, MYACCOUNT_SHOP_X = 300, MYACCOUNT_LOGIN_X = 515;

	Play play;
	Device device;

	@Before
	public void joinToTheChannel() throws Exception
	{
		// The first game of the icon row is installed, with a launcher activity.
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		// Only the first icon's package is installed, and its launcher activity is registered so
		// that a MAIN intent for it resolves; the second icon's game stays uninstalled.
		PackageInfo info = new PackageInfo();
		info.packageName = "com.vp.bingohd";
		pm.installPackage(info);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "com.vp.bingohd";
		launcher.activityInfo.name = "com.vp.bingohd.Main";
		pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.vp.bingohd"), launcher);

		play = new Play();
		device = play.device;
		// join registers a new member, and every test relies on starting at the channel.
		play.join("channel1", "pass1", "c@b.cd");
		assertTrue(play.reach(PlayState.E_PLAY_CHANNEL));
	}

	@After
	public void stop()
	{
		play.stop();
	}

	String seen()
	{
		// The text of play.seen, which the tests search for the intents the app sent.
		return play.seen.toString();
	}

	String page()
	{
		WebView page = device.activity.findViewById(R.id.web_popup);
		// Gives null when the popup is hidden, so a closed page reads as null rather than as the
		// last URL.
		return page.getVisibility() == View.VISIBLE ? shadowOf(page).getLastLoadedUrl() : null;
	}

	/** Taps a button that opens a web page with the member's query; back closes it. */
	void opens(int x, int y, int url)
	{
		device.tap(x, y);
		GD game = play.game();
		// The page URL must start with the string resource followed by this query, which is built
		// from the decoded certificate and the sequence in saveData.
		String query = "?gamecode=201&web_cert=" + game.textCodec.decode(game.saveData.certificate) + "&seq=" + game.saveData.sequence + "&";
		String page = page();
		assertTrue(page, page.startsWith(device.activity.getString(url) + query));
		device.back();
		// Two frames let the popup close before its visibility is checked.
		device.frames(2);
		assertEquals(null, page());
		assertFalse(device.activity.webView.isShowing);
	}

	/** Taps a button that changes screen; back returns to the screen before. */
	void leadsTo(int x, int y, PlayState state, PlayState back)
	{
		device.tap(x, y);
		assertEquals(state, device.state());
		device.back();
		assertEquals(back, device.state());
	}

	@Test
	public void channelOpensGamesPagesScreensAndTheLounge()
	{
		// The installed game is launched with a MAIN intent and no data, and no store page is
		// opened for it; the uninstalled one gets a VIEW intent to its store page.
		device.tap(ICON_X[0], ICON_Y);
		assertTrue(seen().contains("intent android.intent.action.MAIN null"));
		assertFalse(seen().contains("market://details?id=com.vp.bingohd"));
		device.tap(ICON_X[1], ICON_Y);
		assertTrue(seen().contains("intent android.intent.action.VIEW market://details?id=com.vp.badugi"));

		opens(HELP_X, TOP_Y, R.string.url_help);
		opens(RANK_X, TOP_Y, R.string.url_rank);
		leadsTo(MORE_X, BOTTOM_Y, PlayState.E_PLAY_MORE, PlayState.E_PLAY_CHANNEL);
		leadsTo(SHOP_X, BOTTOM_Y, PlayState.E_PLAY_SHOP, PlayState.E_PLAY_CHANNEL);
		leadsTo(MYACCOUNT_X, BOTTOM_Y, PlayState.E_PLAY_MYACCOUNT, PlayState.E_PLAY_CHANNEL);

		// Play is tapped last because it leaves the channel for good.
		device.tap(PLAY_X, BOTTOM_Y);
		assertTrue(play.reach(PlayState.E_PLAY_LOUNGE));
	}

	@Test
	public void arrowsPageTheIconsWithinPagesZeroToFourAndBackAsksToExit()
	{
		LobbyMenu lobby = play.game().renderer.playScene.lobbyMenu;
		ButtonObject left = play.game().renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_LEFT.getCode()];
		ButtonObject right = play.game().renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_RIGHT.getCode()];
		// Page 0 hides the left arrow. Four right taps reach pages 1 to 4, where the right arrow
		// hides and a further tap stays on 4.
		assertFalse(left.visible);
		for (int page = 1; page <= 4; page++)
			assertEquals(page, turn(lobby, ARROW_RIGHT_X));
		assertFalse(right.visible);
		assertTrue(left.visible);
		assertEquals(4, turn(lobby, ARROW_RIGHT_X));
		// the last page shows the last three games
		device.tap(ICON_X[2], ICON_Y);
		assertTrue(seen().contains("market://details?id=com.vanilla.blackjack200"));
		for (int page = 3; page >= 0; page--)
			assertEquals(page, turn(lobby, ARROW_LEFT_X));
		assertFalse(left.visible);
		assertEquals(0, turn(lobby, ARROW_LEFT_X));

		// Back on the channel asks to exit: the negative button keeps the activity, and the
		// positive one finishes it.
		device.back();
		assertEquals(device.activity.getString(R.string.EXIT_WANT), String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		device.press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(device.activity.isFinishing());
		device.back();
		device.press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(device.activity.isFinishing());
	}

	/** Taps an arrow and returns the page the icons come to rest on. */
	int turn(LobbyMenu lobby, int x)
	{
		device.tap(x, ARROW_Y);
		// Waits for the scroll to stop, then runs two more frames before reading pageIndex.
		device.runUntil(() -> !lobby.scroll.moving, 100, 1);
		device.frames(2);
		return lobby.pageIndex;
	}

	@Test
	public void moreOpensItsPagesAndShowsTheAdOnlyThere()
	{
		device.tap(MORE_X, BOTTOM_Y);
		assertEquals(PlayState.E_PLAY_MORE, device.state());
		// The ad view is visible on the more screen and gone again once back on the channel.
		assertEquals(View.VISIBLE, device.activity.adView.getVisibility());
		// The four page buttons, from left to right, open these resources in order.
		int[] urls = { R.string.url_more, R.string.url_free, R.string.url_sponsor, R.string.url_coupon };
		for (int i = 0; i < 4; i++)
			opens(MORE_PAGE_X[i], MORE_PAGE_Y, urls[i]);
		device.tap(MORE_BACK_X, TOP_Y);
		assertEquals(PlayState.E_PLAY_CHANNEL, device.state());
		assertEquals(View.GONE, device.activity.adView.getVisibility());
	}

	@Test
	public void myAccountLeadsToMoreShopMemberJoinAndLogin()
	{
		device.tap(MYACCOUNT_X, BOTTOM_Y);
		assertEquals(PlayState.E_PLAY_MYACCOUNT, device.state());
		leadsTo(MYACCOUNT_MORE_X, BOTTOM_Y, PlayState.E_PLAY_MORE, PlayState.E_PLAY_MYACCOUNT);
		leadsTo(MYACCOUNT_SHOP_X, BOTTOM_Y, PlayState.E_PLAY_SHOP, PlayState.E_PLAY_MYACCOUNT);
		// Back from member join leads to the channel, not to my account, so my account is entered
		// again before login.
		leadsTo(Play.MYACCOUNT_JOIN_X, Play.MYACCOUNT_JOIN_Y, PlayState.E_PLAY_MEMBERJOIN, PlayState.E_PLAY_CHANNEL);
		device.tap(MYACCOUNT_X, BOTTOM_Y);
		device.tap(MYACCOUNT_LOGIN_X, BOTTOM_Y);
		assertEquals(PlayState.E_PLAY_LOGIN, device.state());
	}
}
