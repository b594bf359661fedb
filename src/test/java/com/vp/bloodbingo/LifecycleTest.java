/*
 * Drives pause, resume, saved-state restore and phone calls on a Device. It checks the screen and
 * whether the lobby music channel is playing. Most tests start a bare Device up to login with
 * start; one joins a member through Play to cover a login after a resume.
 */
package com.vp.bloodbingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.vp.bloodbingo.resource.ImageId;
import com.vp.bloodbingo.resource.MusicId;
import com.vp.start.Device;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest
{
	/**
	 * Index into renderer.channels for the lobby background music.
	 */
	static final int LOBBY = MusicId.LOBBY_BGM.getCode();

	/** The game started and loaded up to the login screen. */
	static Device start()
	{
		// The device's output goes to a stream that is thrown away.
		Device device = new Device(new PrintStream(new ByteArrayOutputStream(), true));
		assertTrue(device.runUntil(() -> device.state() == PlayState.E_PLAY_LOGIN, 600, 0));
		return device;
	}

	static boolean playing(GD game, int track)
	{
		return game.renderer.channels[track].isPlaying();
	}

	@Test
	public void pauseAndResumeComeBackToTheScreen()
	{
		Device device = start();
		GD game = device.activity.game;
		game.renderer.resumeChannel(LOBBY);
		// Pausing stops the lobby music started just before.
		device.pause();
		assertFalse(playing(game, LOBBY));
		device.resume();
		assertEquals(GameState.E_GAME_LOADING, game.renderer.state);
		// Resume reloads, so the state passes through E_GAME_LOADING before play returns at the
		// login screen.
		assertTrue(device.runUntil(() -> game.renderer.state == GameState.E_GAME_PLAY && device.state() == PlayState.E_PLAY_LOGIN, 600, 0));
		device.frames(2);
		assertEquals(View.VISIBLE, device.activity.loginForm.view.getVisibility());
		// One animation entry per image, as at the start.
		assertEquals(ImageId.IMG_MAX.getCode(), game.renderer.spriteList.size());
	}

	@Test
	public void aLoginAfterPauseAndResumeReachesTheChannel() throws Exception
	{
		Play play = new Play();
		try
		{
			play.join("resume1", "pass1", "r@b.cd");
			assertTrue(play.reach(PlayState.E_PLAY_CHANNEL));
			Device device = play.start();
			device.pause();
			device.resume();
			// Waits until the screen is login and no login is pending, so the new login does not
			// overlap an earlier request.
			assertTrue(device.runUntil(() -> device.state() == PlayState.E_PLAY_LOGIN && !device.activity.game.loginPending, 900, 2));
			play.login("resume1", "pass1");
			assertTrue(play.reach(PlayState.E_PLAY_CHANNEL));
		}
		finally
		{
			play.stop();
		}
	}

	@Test
	public void restoreStateLeadsWhereTheSavedStateSays()
	{
		Device device = start();
		GD game = device.activity.game;
		PlayStateManager scene = game.renderer.playScene;
		// saved state, saved previous state -> previous and current state after the restore
		PlayState[][] paths = {
			{ PlayState.E_PLAY_CHANNEL, PlayState.E_PLAY_LOGIN, PlayState.E_PLAY_LOGIN, PlayState.E_PLAY_CHANNEL },
			{ PlayState.E_PLAY_LOGIN, PlayState.E_PLAY_CHANNEL, PlayState.E_PLAY_LOGIN, PlayState.E_PLAY_CHANNEL },
			{ PlayState.E_PLAY_MORE, PlayState.E_PLAY_CHANNEL, PlayState.E_PLAY_CHANNEL, PlayState.E_PLAY_MORE },
			{ PlayState.E_PLAY_PLAYING, PlayState.E_PLAY_LOUNGE, PlayState.E_PLAY_LOGIN, PlayState.E_PLAY_CHANNEL },
		};
		// Rows run in order on one device, with a frame between them. A saved playing table comes
		// back to the channel with login before it, while more keeps channel as its previous
		// screen.
		for (PlayState[] path : paths)
		{
			save(device, path[0], path[1]);
			assertTrue(path[0].name(), scene.restoreState());
			assertEquals(path[0].name(), path[2], scene.previousState);
			assertEquals(path[0].name(), path[3], scene.currentState);
			// Every successful restore starts the lobby music.
			assertTrue(path[0].name(), playing(game, LOBBY));
			device.frame();
		}
		// Saved at the first screen with no screen before it: nothing is restored.
		save(device, PlayState.E_PLAY_LOGIN, PlayState.E_PLAY_NULL);
		assertFalse(scene.restoreState());
		assertEquals(PlayState.E_PLAY_NULL, scene.currentState);
		// When nothing is restored, the lobby music stays off.
		assertFalse(playing(game, LOBBY));
	}

	/** The game on that screen is paused and resumed; restoreState is left to the test. */
	static void save(Device device, PlayState state, PlayState previous)
	{
		PlayStateManager scene = device.activity.game.renderer.playScene;
		// The fields are written directly, so the pause that follows sees this screen.
		scene.currentState = state;
		scene.previousState = previous;
		device.controller.pause();
		device.controller.resume();
	}

	@Test
	public void aPhoneCallPausesTheMusicUntilItEnds()
	{
		Device device = start();
		GD game = device.activity.game;
		game.renderer.resumeChannel(LOBBY);
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) device.activity.getSystemService(Context.TELEPHONY_SERVICE));
		// Ringing and an answered call both keep the lobby music stopped, and each state change
		// needs a frame to take effect.
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		device.frame();
		assertFalse(playing(game, LOBBY));
		phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		device.frame();
		assertFalse(playing(game, LOBBY));
		// Going back to idle resumes the lobby track only, not the in-game music.
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		device.frame();
		assertTrue(playing(game, LOBBY));
		assertFalse(playing(game, MusicId.MUSIC_BGM.getCode()));
	}
}
