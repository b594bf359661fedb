/*
 * Plays bingo rounds against the GameServer through Play and checks the game by reading the
 * engine's own objects: the screen host, its GameRound and its BingoCard. The round tests join a
 * new member, tap from the channel to the lounge to a table, and then wait on round fields such as
 * ruleState, phaseStep, phaseTimer and ended, tapping cells and the bingo button between waits.
 * One test plays a round with a card change, a line and a claim through the result into the next
 * round and out. Another feeds countLines fixed hit sets, and the last cuts the member's coins on
 * the server by reflection to end a lost round with too little left to bet.
 */
package com.vp.bloodbingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.vp.bloodbingo.ball.BingoCard;
import com.vp.bloodbingo.ball.GameRound;
import com.vp.bloodbingo.ball.PlayerState;
import com.vp.bloodbingo.ball.RuleState;
import com.vp.bloodbingo.lobby.ScreenHost;
import com.vp.bloodbingo.resource.EffectId;
import com.vp.bloodbingo.resource.MusicId;
import com.vp.start.Device;
import com.vp.start.GameServer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A bingo round in a room, played from the start: channel play, lounge play, then the table. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest
{
	// Screen pixels (game x + 400, 240 - game y); cell c is at column c % 5, row c / 5.
	static final int CELL_X = 293, CELL_Y = 130, CELL_DX = 76, CELL_DY = 75;
	static final int EXIT_X = 722, EXIT_Y = 42, CHANGE_X = 722, CHANGE_Y = 442, BINGO_X = 445, BINGO_Y = 50;
	/**
	 * The bet taken for each card; the coin checks below subtract it once per card.
	 */
	static final int MIN_BET = 100;

	Play play;
	Device device;
	ScreenHost host;
	GameRound round;
	BingoCard card;

	@Before
	public void start() throws Exception
	{
		play = new Play();
		device = play.device;
		// These objects are fetched once, right after start, and read through the whole test, so
		// the checks rely on the engine keeping the same GameRound and BingoCard from one round to
		// the next.
		host = play.game().renderer.playScene.screenHost;
		round = host.gameRound;
		card = round.boardState;
	}

	@After
	public void stop()
	{
		play.stop();
	}

	/** Joins, then plays from the channel into the lounge and from the lounge into a room. */
	void toTheTable(String id) throws Exception
	{
		play.join(id, "pass1", id + "@b.cd");
		assertTrue(play.reach(PlayState.E_PLAY_CHANNEL));
		device.tap(99, 349);
		assertTrue(play.reach(PlayState.E_PLAY_LOUNGE));
		device.tap(680, 420);
		assertTrue(play.reach(PlayState.E_PLAY_PLAYING));
	}

	boolean until(BooleanSupplier done)
	{
		return device.runUntil(done, 2000, 5);
	}

	PlayerState me()
	{
		// The PlayerState that findActiveCell returns is used as the player's own seat in the
		// money checks.
		return host.bingoBoard.findActiveCell();
	}

	/**
	 * Cell 7 sits at column 2, row 1, so it is tapped at (293 + 152, 130 + 75) = (445, 205). The
	 * wait ends as soon as the cell is hit or its touch effect plays, whichever the round allows.
	 */
	void tapCell(int cell)
	{
		device.tap(CELL_X + CELL_DX * (cell % 5), CELL_Y + CELL_DY * (cell / 5));
		// the card reads touches at most every 0.1 s
		device.runUntil(() -> card.isHit(cell) || host.effectManager.isPlaying(EffectId.E_EFFECT_CELL_TOUCH, cell), 30, 5);
	}

	/** A cell not marked yet whose number is among the balls just called, or -1. */
	int markable()
	{
		// Cells are tried in index order, so the lowest markable cell wins. waitingBalls.items can
		// hold more slots than size, so only its first size() entries count as called.
		for (int i = 0; i < card.numbers.size(); i++)
			if (!card.isHit(i) && Arrays.asList(round.ballState.waitingBalls.items).subList(0, round.ballState.waitingBalls.size()).contains(card.numbers.items[i]))
				return i;
		return -1;
	}

	@Test
	public void aRoundWithRebetMarksBingoBonusAndMoneyThenTheNextRoundAndExit() throws Exception
	{
		play.server.setTimings(300, 2000, 100);
		toTheTable("round1");
		assertTrue(LifecycleTest.playing(play.game(), MusicId.MUSIC_BGM.getCode()));
		assertTrue(until(() -> round.ruleState == RuleState.E_RULE_CHANGE && card.numbers.size() == 25));
		// The bet leaves the saved coins at once while the shown money still reads the starting
		// amount; the two agree again only when the result is settled.
		assertTrue(until(() -> play.game().saveData.coins == GameServer.STARTING_COINS - MIN_BET));
		assertEquals(GameServer.STARTING_COINS, me().money);

		// no number is called in the sale: a tap marks nothing
		tapCell(0);
		// The touch effect proves the tap was read; only the marking is refused.
		assertFalse(card.isHit(0));
		assertTrue(host.effectManager.isPlaying(EffectId.E_EFFECT_CELL_TOUCH, 0));

		// change buys another card at the minimum bet
		Object[] first = Arrays.copyOf(card.numbers.items, 25);
		// Change takes a second MIN_BET: weight reaches 200 and the saved coins fall to
		// STARTING_COINS - 200, with a card that differs from the copy made before the tap.
		device.tap(CHANGE_X, CHANGE_Y);
		assertTrue(until(() -> me().weight == 2 * MIN_BET && card.numbers.size() == 25));
		assertNotEquals(Arrays.asList(first), Arrays.asList(Arrays.copyOf(card.numbers.items, 25)));
		assertEquals(GameServer.STARTING_COINS - 2 * MIN_BET, play.game().saveData.coins);

		// the balls: each called number is marked; without a line bingo claims nothing
		assertTrue(until(() -> round.ruleState == RuleState.E_RULE_BALL && round.phaseTimer >= 1 && markable() >= 0));
		// without auto stamp nothing is marked by itself
		assertEquals(0, card.hitNumbers.size());
		tapCell(markable());
		// A claim with no line yet must leave the round going.
		device.tap(BINGO_X, BINGO_Y);
		device.frames(5);
		assertFalse(round.ended);
		long lineTapped = 0;
		// Marks called numbers until a line forms or the ball phase ends, at most 3000 passes.
		// lineTapped holds the time of the last pass, so the timing check below measures from the
		// tap that made the line. With nothing to mark, a pass only runs one short wait for the
		// next ball.
		for (int i = 0; i < 3000 && card.lineCount == 0 && round.ruleState == RuleState.E_RULE_BALL; i++)
		{
			int cell = markable();
			lineTapped = System.nanoTime();
			if (cell >= 0)
				tapCell(cell);
			else
				device.runUntil(() -> false, 1, 5);
		}
		assertTrue(card.lineCount > 0);
		device.tap(BINGO_X, BINGO_Y);
		assertTrue(until(() -> round.ended));
		// sooner than the claim that a line sends by itself after a second
		assertTrue((System.nanoTime() - lineTapped) / 1000000 < 900);
		assertTrue(until(() -> round.ruleState == RuleState.E_RULE_RESULT));
		assertTrue(round.hasBingo);

		// the result: the pot back, then the bonus of each hit item cell, then the money settled
		PlayerState me = me();
		// Both bets of 100 come back, so targetMoney equals the starting amount; the saved coins
		// already include the bonus while the shown money catches up by step 5.
		assertEquals(GameServer.STARTING_COINS, me.targetMoney);
		assertEquals(me.targetMoney + me.bonusMoney, play.game().saveData.coins);
		assertTrue(until(() -> round.phaseStep == 5));
		assertEquals(round.effectItemCount, round.bonusHitCount);
		assertEquals(me.targetMoney + me.bonusMoney, me.money);
		// After step 7 the shown and saved money agree; settled is the base for the next round's
		// bet.
		assertTrue(until(() -> round.phaseStep > 7));
		int settled = me.money;
		assertEquals(settled, play.game().saveData.coins);

		// the next round starts from idle with a clear card and no balls
		assertTrue(until(() -> round.ruleState == RuleState.E_RULE_CHANGE));
		assertEquals(0, card.hitNumbers.size());
		assertEquals(0, card.lineCount);
		assertEquals(0, round.ballState.lastCalled.size());
		assertFalse(round.ended);
		// The next card is paid with one MIN_BET out of settled.
		assertTrue(until(() -> card.numbers.size() == 25 && play.game().saveData.coins == settled - MIN_BET));

		// exit leaves the room: back in the lounge, the bet of the round given up
		device.tap(EXIT_X, EXIT_Y);
		assertTrue(play.reach(PlayState.E_PLAY_LOUNGE));
		// Leaving keeps settled - 100, so the bet of the unfinished round is not refunded.
		assertEquals(settled - MIN_BET, play.game().saveData.coins);
		assertTrue(LifecycleTest.playing(play.game(), MusicId.LOBBY_BGM.getCode()));
	}

	@Test
	public void aLineIsFiveHitsInARowAColumnOrADiagonal()
	{
		// Each row is the expected count and the hit cells. Row one holds 0-3 of row 0, four cells
		// of column 0 and four of the main diagonal, none complete, so 0. The last row fills row 4
		// (20-24) and column 4 (4, 9, 14, 19, 24), which share cell 24 and still count as 2.
		Object[][] cases = {
			{ 0, new int[] { 0, 1, 2, 3, 5, 10, 15, 6, 18, 24 } },
			{ 1, new int[] { 5, 6, 7, 8, 9 } },
			{ 1, new int[] { 2, 7, 12, 17, 22 } },
			{ 1, new int[] { 0, 6, 12, 18, 24 } },
			{ 1, new int[] { 4, 8, 12, 16, 20 } },
			// 0 and 24 are on the other diagonal
			{ 0, new int[] { 0, 4, 8, 16, 20, 24 } },
			{ 2, new int[] { 20, 21, 22, 23, 24, 4, 9, 14, 19 } },
		};
		for (Object[] c : cases)
		{
			// Cleared per case so the hits of one case never carry into the next.
			card.hitNumbers.clear();
			for (int cell : (int[]) c[1])
				card.hitNumbers.add(cell);
			assertEquals(Arrays.toString((int[]) c[1]), c[0], card.countLines());
		}
	}

	@Test
	public void aResultWithoutBingoSettlesTheLossAndBelowTheMinimumBetLeaves() throws Exception
	{
		play.server.setTimings(300, 1000, 20);
		play.join("round3", "pass1", "r3@b.cd");
		assertTrue(play.reach(PlayState.E_PLAY_CHANNEL));
		// the member has money for one more bet only
		Field members = GameServer.class.getDeclaredField("members");
		members.setAccessible(true);
		Object member = ((Map<?, ?>) members.get(play.server)).get("round3");
		Field coins = member.getClass().getDeclaredField("coins");
		coins.setAccessible(true);
		synchronized (play.server)
		{
			coins.setInt(member, MIN_BET + 50);
		}
		device.tap(99, 349);
		assertTrue(play.reach(PlayState.E_PLAY_LOUNGE));
		device.tap(680, 420);
		assertTrue(play.reach(PlayState.E_PLAY_PLAYING));

		// every ball is called and nobody claims
		assertTrue(until(() -> round.ruleState == RuleState.E_RULE_RESULT));
		assertFalse(round.hasBingo);
		// All 75 balls are called with no claim, so the player keeps only the 50 left after the
		// bet and gets no bonus.
		assertEquals(75, round.ballState.lastCalled.size());
		assertEquals(50, me().targetMoney);
		assertEquals(0, me().bonusMoney);
		assertTrue(until(() -> round.phaseStep == 5));
		assertEquals(50, me().money);
		assertTrue(until(() -> round.phaseStep > 7));

		// 50 is below MIN_BET, so after the result the formatted minimum-bet message shows and the
		// player goes back to the lounge with the coins untouched.
		assertEquals(String.format(play.device.activity.getString(R.string.BETTING_MIN), MIN_BET), play.answer());
		assertTrue(play.reach(PlayState.E_PLAY_LOUNGE));
		assertEquals(50, play.game().saveData.coins);
	}
}
