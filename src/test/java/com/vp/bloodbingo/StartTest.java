package com.vp.bloodbingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.vp.bloodbingo.resource.ImageId;
import com.vp.start.Device;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		assertTrue(device.runUntil(() -> device.state() == PlayState.E_PLAY_LOGIN, 600, 0));
		for (int i = 0; i < ImageId.IMG_MAX.getCode(); i++)
			assertNotNull("image " + i, game.renderer.images[i]);
		assertEquals(GameState.E_GAME_PLAY, game.renderer.state);
		device.frames(2);
		assertEquals(View.VISIBLE, device.activity.loginForm.view.getVisibility());
	}
}
