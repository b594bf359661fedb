/*
 * Stand-in for the device: the start and its harness run the game under Robolectric.
 */
package com.vp.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import com.vp.bloodbingo.MainActivity;
import com.vp.bloodbingo.PlayState;
import com.vp.bloodbingo.R;
import com.vp.bloodbingo.ball.BingoCard;
import com.vp.bloodbingo.ball.GameRound;
import com.vp.bloodbingo.ball.PlayerState;
import com.vp.bloodbingo.ball.RuleState;
import com.vp.bloodbingo.resource.MusicId;

import java.io.PrintStream;
import java.time.Duration;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL11;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the device's part around MainActivity under Robolectric: the GL surface (GlStandIn), the
 * frames, the player's taps, typing and back key, pause and resume, phone calls, and what the
 * player would see and hear change, printed to out. It runs inside a Robolectric test runner.
 */
public final class Device
{
	/** Game time that passes in one frame. */
	public static final int FRAME_MILLIS = 33;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	final GL11 gl = GlStandIn.create();
	final PrintStream out;

	PlayState shownState;
	AlertDialog shownDialog;
	Toast shownToast;
	String shownUrl;
	int shownCoins = -1;
	String shownMusic = "none";
	String shownCard;
	int shownBalls, shownMarks;
	boolean shownBingo;
	RuleState shownRule;
	boolean finished;
	boolean paused;

	public Device(PrintStream out)
	{
		this.out = out;
		// the device plays each music file as a track of an hour (a looping short track would
		// make Robolectric's player post ever more events)
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		surface();
	}

	/** The surface is (re)created: the calls a GLSurfaceView makes before its first frame. */
	public void surface()
	{
		// A real GLSurfaceView makes these calls on its GL thread, with its EGLConfig and the
		// view's own size. Here they run on the test thread, with a null config and a fixed 800 by
		// 480.
		activity.gameRenderer.onSurfaceCreated(gl, null);
		activity.gameRenderer.onSurfaceChanged(gl, 800, 480);
	}

	/** One frame: the renderer draws unless paused, then the main thread runs what was posted to it. */
	public void frame()
	{
		// A real GLSurfaceView draws continuously on its own thread by default. Here exactly one
		// draw runs per frame on the test thread, and the paused main looper is moved on by 33 ms
		// of fake clock, so game time passes only through frames.
		if (!paused)
			activity.gameRenderer.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
		report();
	}

	public void frames(int n)
	{
		for (int i = 0; i < n; i++)
			frame();
	}

	/** Runs frames, each given realMillis of real time (for the server), until done or maxFrames. */
	public boolean runUntil(java.util.function.BooleanSupplier done, int maxFrames, int realMillis)
	{
		for (int i = 0; i < maxFrames; i++)
		{
			if (done.getAsBoolean())
				return true;
			frame();
			sleep(realMillis);
		}
		return done.getAsBoolean();
	}

	public PlayState state()
	{
		return activity.game.renderer == null || activity.game.renderer.playScene == null ? null : activity.game.renderer.playScene.currentState;
	}

	/** A tap at screen pixels, through the activity's own touch path. */
	public void tap(float x, float y)
	{
		long t = SystemClock.uptimeMillis();
		View root = activity.getWindow().getDecorView();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		frames(2);
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 2 * FRAME_MILLIS, MotionEvent.ACTION_UP, x, y, 0));
		frames(2);
	}

	/** Types text into the edit box with the id of that name. */
	public void type(String idName, String text)
	{
		int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
		View view = id == 0 ? null : activity.findViewById(id);
		if (view instanceof EditText)
			((EditText) view).setText(text);
		else
			out.println("no edit box " + idName);
		frame();
	}

	/** The back key, to the dialog that is showing or else to the activity. */
	public void back()
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing())
			dialog.onBackPressed();
		else
		{
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		frame();
	}

	/** The activity's own pause, as when the player leaves the game. */
	public void pause()
	{
		// This flag stops the draws by itself. On a device, a GLSurfaceView keeps drawing until
		// its own onPause is called.
		controller.pause();
		paused = true;
		frame();
	}

	/** The activity's own resume; the surface is created again, as a device does. */
	public void resume()
	{
		controller.resume();
		paused = false;
		surface();
		frame();
	}

	/** The phone's call state: TelephonyManager.CALL_STATE_RINGING, CALL_STATE_IDLE. */
	public void call(int state)
	{
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
		frame();
	}

	/** Presses a button of the dialog that is showing: DialogInterface.BUTTON_POSITIVE or NEGATIVE. */
	public void press(int which)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing())
			dialog.getButton(which).performClick();
		else
			out.println("no dialog");
		frame();
	}

	/** Prints what changed on screen since the last frame. */
	void report()
	{
		PlayState state = state();
		if (state != null && state != shownState)
			out.println("screen " + (shownState = state));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog != shownDialog)
		{
			shownDialog = dialog;
			out.println("dialog " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
		}
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null && toast != shownToast)
		{
			shownToast = toast;
			out.println("toast " + ShadowToast.getTextOfLatestToast());
		}
		WebView page = activity.findViewById(R.id.web_popup);
		String url = page == null ? null : shadowOf(page).getLastLoadedUrl();
		if (url != null && !url.equals(shownUrl))
			out.println("page " + (shownUrl = url));
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null)
			out.println("intent " + intent.getAction() + " " + intent.getData() + (intent.getPackage() == null ? "" : " " + intent.getPackage()));
		if (activity.game.saveData != null && activity.game.saveData.coins != shownCoins && activity.game.connection != null && activity.game.connection.loggedIn)
			out.println("coins " + (shownCoins = activity.game.saveData.coins));
		String music = "none";
		for (int i = 0; activity.game.renderer != null && activity.game.renderer.channels != null && i < activity.game.renderer.channels.length; i++)
			if (activity.game.renderer.channels[i] != null && activity.game.renderer.channels[i].isPlaying())
				music = MusicId.values()[i].name();
		if (!music.equals(shownMusic))
			out.println("music " + (shownMusic = music));
		if (state == PlayState.E_PLAY_PLAYING)
			table(activity.game.renderer.playScene.screenHost.gameRound);
		if (activity.isFinishing() && !finished)
		{
			finished = true;
			out.println("finished");
		}
	}

	/** What changed at the table: the card dealt, the balls called, the cells marked, bingo, the result's money. */
	void table(GameRound round)
	{
		BingoCard card = round.boardState;
		String numbers = card.numbers.size() == 25 ? Arrays.toString(Arrays.copyOf(card.numbers.items, 25)) : null;
		if (numbers != null && !numbers.equals(shownCard))
			out.println("card " + (shownCard = numbers));
		shownBalls = Math.min(shownBalls, round.ballState.lastCalled.size());
		for (; shownBalls < round.ballState.lastCalled.size(); shownBalls++)
			out.println("ball " + round.ballState.lastCalled.items[shownBalls]);
		shownMarks = Math.min(shownMarks, card.hitNumbers.size());
		for (; shownMarks < card.hitNumbers.size(); shownMarks++)
			out.println("marked " + card.numbers.items[(Integer) card.hitNumbers.items[shownMarks]]);
		if (round.hasBingo && !shownBingo)
			out.println("bingo");
		shownBingo = round.hasBingo;
		PlayerState me = activity.game.renderer.playScene.screenHost.bingoBoard.findActiveCell();
		if (round.ruleState == RuleState.E_RULE_RESULT && shownRule != RuleState.E_RULE_RESULT && me != null)
			out.println("result money " + me.targetMoney + " bonus " + me.bonusMoney);
		shownRule = round.ruleState;
	}

	static void sleep(int millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
