package com.vp.bloodbingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.vp.billing.BillingHelper;
import com.vp.billing.Inventory;
import com.vp.billing.OnPurchaseFinishedListener;
import com.vp.bloodbingo.ball.BingoCard;
import com.vp.bloodbingo.ball.GameRound;
import com.vp.bloodbingo.ball.RuleState;
import com.vp.start.Device;
import com.vp.start.GameServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop and the billing stand-in. The stand-in keeps what markPaid made paid for the rest of
 * the run, so the test that needs every pack unpaid runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopTest
{
	// Screen pixels: the shop button of the channel, the shop's back button, the item column.
	static final int SHOP_X = 500, SHOP_Y = 349;
	static final int BACK_X = 400, BACK_Y = 452;
	/** Items are 70 apart; at scroll 0 the first is at y 158 and four fit. */
	static final int ITEM_X = 403, ITEM_Y = 158, ITEM_STEP = 70;

	Play play;

	@After
	public void stop()
	{
		// play stays null when a test fails before building it, as in c_, whose first checks run
		// before the app starts.
		if (play != null)
			play.stop();
	}

	void joinAndOpenTheShop(String id) throws Exception
	{
		play = new Play();
		play.join(id, "pass1", "s@b.cd");
		assertTrue(play.reach(PlayState.E_PLAY_CHANNEL));
		play.device.tap(SHOP_X, SHOP_Y);
		assertEquals(PlayState.E_PLAY_SHOP, play.device.state());
	}

	/** A finger drag up the item list by dy pixels, which scrolls it by dy. */
	void drag(int dy)
	{
		// Down at (100, 400), then four moves 33 ms apart of dy * i / 4 each, then up at y - dy
		// 165 ms after the down, with a frame after every event so the list sees each step. For dy
		// = 70 the moves reach 17, 35, 52 and 70 pixels up.
		Device device = play.device;
		View root = device.activity.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		int x = 100, y = 400;
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		device.frame();
		for (int i = 1; i <= 4; i++)
		{
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 33, MotionEvent.ACTION_MOVE, x, y - dy * i / 4, 0));
			device.frame();
		}
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 165, MotionEvent.ACTION_UP, x, y - dy, 0));
		device.frames(2);
	}

	@Test
	public void a_theNineItemsScrollAndEachPurchaseIsAnsweredUnpaid() throws Exception
	{
		joinAndOpenTheShop("shop1");
		List<String> skus = new ArrayList<String>();
		// The helper is replaced before any tap, so each launched SKU is recorded before the
		// normal flow answers it.
		play.device.activity.billingHelper = new BillingHelper(null)
		{
			@Override
			public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnPurchaseFinishedListener listener)
			{
				skus.add(sku);
				super.launchPurchaseFlow(activity, sku, requestCode, listener);
			}
		};
		// items 0-3 at scroll 0, 4-7 after 280 and 8 after 70 more
		for (int item = 0; item < 9; item++)
		{
			if (item == 4)
				drag(280);
			else if (item == 8)
				drag(70);
			// After the last drag item 8 is in the fourth slot: y = 158 + 70 * 3 = 368.
			play.device.tap(ITEM_X, ITEM_Y + ITEM_STEP * (item < 8 ? item % 4 : 3));
			assertEquals("item " + item, "Error: Error purchasing: BillingResult: Purchase not paid (response 1)", play.answer());
		}
		// SKUs in the order tapped, top to bottom of the list.
		assertEquals(Arrays.asList("tcoin_stemp_1", "tcoin_stemp_3", "tcoin_goldbox50_3", "tcoin_goldbox100_3", "tcoin_1000", "tcoin_100000", "tcoin_50000", "tcoin_30000", "tcoin_10000"), skus);
		// Unpaid buys must leave the coins as they were.
		assertEquals(GameServer.STARTING_COINS, play.game().saveData.coins);
		play.device.tap(BACK_X, BACK_Y);
		assertEquals(PlayState.E_PLAY_CHANNEL, play.device.state());
	}

	@Test
	public void b_aPaidPurchaseIsConsumedReportedAndItsCoinsShown() throws Exception
	{
		joinAndOpenTheShop("shop2");
		BillingHelper.markPaid("tcoin_10000");
		// Scroll 350 is five items of 70, so the fourth slot holds item 8, which is tcoin_10000 in
		// the order a_ checks.
		drag(350);
		play.device.tap(ITEM_X, ITEM_Y + ITEM_STEP * 3);
		GD game = play.game();
		assertTrue(play.device.runUntil(() -> game.saveData.coins == GameServer.STARTING_COINS + 10000 && !game.requestPending, 300, 5));
		play.device.frames(2);
		// seen holds what the device printed; the credited amount must appear there after two more
		// frames.
		assertTrue(play.seen.toString().contains("coins " + (GameServer.STARTING_COINS + 10000)));
		// No longer owned, because the purchase was consumed after being credited.
		assertFalse(owns("tcoin_10000"));
		play.device.tap(BACK_X, BACK_Y);
		assertEquals(PlayState.E_PLAY_CHANNEL, play.device.state());
	}

	@Test
	public void c_anOwnedPackIsConsumedAtStart() throws Exception
	{
		BillingHelper.markPaid("tcoin_50000");
		// Launching the flow with a null activity puts the paid pack into the inventory before any
		// app runs.
		new BillingHelper(null).launchPurchaseFlow(null, "tcoin_50000", 0, (result, purchase) -> {});
		assertTrue(owns("tcoin_50000"));
		// Building Play starts the app up to the login screen, and by then the pack must be
		// consumed.
		play = new Play();
		assertFalse(owns("tcoin_50000"));
	}

	@Test
	public void d_aStampPackBoughtInTheShopMarksTheCalledNumbersOfARound() throws Exception
	{
		joinAndOpenTheShop("shop4");
		play.server.setTimings(300, 1000, 800);
		BillingHelper.markPaid("tcoin_stemp_1");
		Device device = play.device;
		GD game = play.game();
		// At scroll 0 the first slot is tcoin_stemp_1.
		device.tap(ITEM_X, ITEM_Y);
		// the purchase is consumed and reported in the tap's frames; the answer clears requestPending
		assertTrue(device.runUntil(() -> !game.requestPending, 300, 5));
		device.tap(BACK_X, BACK_Y);
		device.tap(ChannelTest.PLAY_X, ChannelTest.BOTTOM_Y);
		assertTrue(play.reach(PlayState.E_PLAY_LOUNGE));
		device.tap(LoungeTest.PLAY_X, LoungeTest.PLAY_Y);
		assertTrue(play.reach(PlayState.E_PLAY_PLAYING));

		// once the card shows, each called number on it is marked with no tap
		GameRound round = game.renderer.playScene.screenHost.gameRound;
		BingoCard card = round.boardState;
		assertTrue(device.runUntil(() -> round.ruleState == RuleState.E_RULE_BALL && round.phaseTimer >= 1, 2000, 5));
		// Only balls called after this point count, so numbers marked earlier cannot satisfy the
		// check. The wait ends once two of them are on the card, and each of those must then be
		// drawn with no tap.
		int shown = round.ballState.lastCalled.size();
		List<Object> onCard = new ArrayList<Object>();
		assertTrue(device.runUntil(() -> {
			onCard.clear();
			for (int i = shown; i < round.ballState.lastCalled.size(); i++)
				if (card.containsNumber((Integer) round.ballState.lastCalled.items[i]))
					onCard.add(round.ballState.lastCalled.items[i]);
			return onCard.size() >= 2;
		}, 3000, 5));
		for (Object number : onCard)
			assertTrue("ball " + number, card.isDrawn((Integer) number));
	}

	boolean owns(String sku)
	{
		Inventory[] inventory = new Inventory[1];
		// The array carries the result out of the callback; idling the main looper runs it before
		// the read, and without that run inventory[0] stays null.
		new BillingHelper(null).queryInventoryAsync((result, found) -> inventory[0] = found);
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		return inventory[0].hasPurchase(sku);
	}
}
