/*
 * Checks app start on a bare Device with no game server: full loading into the login form, the
 * texture coordinates of a sprite strip's frames, loading past a missing image file, and the
 * message shown when there is no network. Each test builds its own Device with its printed output
 * captured and waits with runUntil on the play or engine state.
 */
package com.vp.bloodbingo;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.vp.bloodbingo.resource.ImageId;
import com.vp.bloodbingo.resource.ImageInfo;
import com.vp.bloodbingo.resource.ResourceCache;
import com.vp.sprite.Frame;
import com.vp.sprite.Sprite;
import com.vp.start.Device;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startLoadsEverythingAndReachesTheLoginForm()
	{
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		Device device = new Device(new PrintStream(seen, true));
		GD game = device.activity.game;
		assertNotNull(game);
		assertNotNull(device.activity.gameRenderer);
		// Every image slot must be loaded, the engine in play state and its two load counters
		// equal.
		assertTrue(device.runUntil(() -> device.state() == PlayState.E_PLAY_LOGIN, 600, 0));
		for (int i = 0; i < ImageId.IMG_MAX.getCode(); i++)
			assertNotNull("image " + i, game.renderer.images[i]);
		assertEquals(GameState.E_GAME_PLAY, game.renderer.state);
		assertEquals(game.renderer.loadTotal, game.renderer.loadedSoFar);
		// Icon1_1.png to Icon1_4.png: one texture a frame.
		Sprite strip = game.renderer.images[ImageId.IMG_PLAYER_ON.getCode()];
		assertEquals(4, strip.getFrameCount());
		// The first and last frames use different textures, so the strip is not drawn from a
		// single one.
		assertNotEquals(((Frame) strip.frames.get(0)).textureId, ((Frame) strip.frames.get(3)).textureId);
		device.frames(2);
		assertEquals(View.VISIBLE, device.activity.loginForm.view.getVisibility());
	}

	@Test
	public void aStripWithAShortLastRowKeepsItsLastFrameInTheTexture()
	{
		// five 64-pixel frames in one 256-pixel image: four on the first row, one on a second
		Sprite strip = new Sprite(null);
		strip.frameCount = 5;
		strip.addFrame(1, 0f, 0f, 64f, 64f, 256, 128, true, 4, 256);
		// The fresh strip holds only the frame this call added; a delta of 0 demands exactly 1, so
		// any rounding in v fails.
		Frame fifth = (Frame) strip.frames.get(0);
		// v of the frame's bottom edge
		assertEquals(1f, fifth.textureBuffer.get(3), 0f);
	}

	@Test
	public void aMissingImageIsSkippedAndLoadingGoesOn()
	{
		Device device = new Device(new PrintStream(new ByteArrayOutputStream(), true));
		// getImage hands out the shared ImageInfo, so renaming it changes what the engine loads,
		// and the finally block restores the name even when the wait fails.
		ImageInfo missing = ResourceCache.getImage(ImageId.IMG_LOUNGE_ROOM_NUMBER.getCode());
		String fileName = missing.fileName;
		missing.fileName = "Missing_0.png";
		GameEngine engine = device.activity.game.renderer;
		try
		{
			// Runs until the sounds are loading: every image row has been tried.
			assertTrue(device.runUntil(() -> engine.loadedSoFar > ImageId.IMG_MAX.getCode(), 600, 0));
		}
		finally
		{
			missing.fileName = fileName;
		}
		// Loading goes on, the missing slot stays null and the slot after it is filled, so only
		// the one image was skipped.
		assertEquals(GameState.E_GAME_LOADING, engine.state);
		assertNull(engine.images[ImageId.IMG_LOUNGE_ROOM_NUMBER.getCode()]);
		assertNotNull(engine.images[ImageId.IMG_LOUNGE_ROOM_NUMBER.getCode() + 1]);
	}

	@Test
	public void withoutANetworkTheStartSaysSo()
	{
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		Device device = new Device(new PrintStream(seen, true));
		ConnectivityManager manager = (ConnectivityManager) device.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is taken away after the device is built, and the start must still reach the
		// login screen.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertTrue(device.runUntil(() -> device.state() == PlayState.E_PLAY_LOGIN, 600, 0));
		// One more frame lets the toast be posted.
		device.frame();
		assertEquals(device.activity.getString(R.string.NETWORK_NOT_USE), ShadowToast.getTextOfLatestToast());
		assertFalse(device.activity.game.connection.connected);
	}
}
