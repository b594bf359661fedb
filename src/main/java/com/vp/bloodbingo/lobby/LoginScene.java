/*
 * Drives the login screen: init places the Cancel and Login buttons and loads the saved auto-login
 * flag, ID and password from shared preferences into the game's byte buffers. dispatchTouch and
 * render handle the four shared menu buttons plus the form's own two, and handleInput is polled to
 * act on a click. A Login click validates the typed ID and password, copies them into the same
 * buffers, saves them back and calls login on the login connection, with loginPending blocking
 * repeat attempts. Cancel, Help, More, Shop and Back change state only while connected, with no
 * login pending and the Login button not held.
 */
package com.vp.bloodbingo.lobby;

import android.content.SharedPreferences;

import com.vp.engine.ui.Painter;
import com.vp.engine.ui.ButtonEvent;
import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.R;
import com.vp.bloodbingo.PlayState;
import com.vp.bloodbingo.resource.ButtonId;
import com.vp.bloodbingo.resource.ImageId;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL11;

public final class LoginScene
{
	/**
	 * Set once by the constructor; every method reaches the renderer, connections and login
	 * buffers through it.
	 */
	private GD game = null;

	public LoginScene(GD _game)
	{
		game = _game;
	}

	// init
	public final void init()
	{
		// Buttons are registered by id before the setPosition calls below index the renderer's
		// button array with the same ids.
		game.renderer.setupButton(ButtonId.E_BTNOBJ_LOGIN_CANCEL.getCode(), ImageId.IMG_BTN_LOGIN_CANCEL.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
		game.renderer.setupButton(ButtonId.E_BTNOBJ_LOGIN_LOGIN.getCode(), ImageId.IMG_BTN_LOGIN_LOGIN.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);

		game.renderer.buttons[ButtonId.E_BTNOBJ_LOGIN_CANCEL.getCode()].setPosition(128.0f, -121.0f);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOGIN_LOGIN.getCode()].setPosition(278.0f, -121.0f);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOGIN_LOGIN.getCode()].alpha = 0.0f;

		// Mode 0 is Context.MODE_PRIVATE; handleInput writes back to the same preferences name and
		// keys after validation passes.
		SharedPreferences pre = game.mainActivity.getSharedPreferences("BLOODBINGO.LOGIN_INFO", 0);
		// Missing keys fall back to false and empty strings, so a first run loads no saved
		// credentials.
		game.autoLogin = pre.getBoolean("LoginAuto", false);
		String loginString = pre.getString("LoginID", "");
		byte[] temp = game.textCodec.encode(loginString);
		// Zeroing before the copy keeps bytes from a longer earlier value from trailing the new
		// one; e.g. a 5-byte ID over an 8-byte one leaves bytes 5 to 7 zero.
		Arrays.fill(game.loginId, (byte) 0);
		// A null from encode leaves the buffer all zero.
		if (temp != null)
			System.arraycopy(temp, 0, game.loginId, 0, temp.length);
		String PWString = pre.getString("LoginPW", "");
		temp = game.textCodec.encode(PWString);
		Arrays.fill(game.loginPassword, (byte) 0);
		if (temp != null)
			System.arraycopy(temp, 0, game.loginPassword, 0, temp.length);
	}

	// dispatchTouch
	public final void dispatchTouch(Painter painter, float ofsX, float ofsY)
	{
		// Touches are ignored while the overlay is visible, so buttons beneath it cannot be
		// pressed.
		if (game.mainActivity.overlay.visible == false)
		{
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_HELP.getCode()].onTouch(painter, ofsX, ofsY);
			game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_BACK.getCode()].onTouch(painter, ofsX, ofsY);
			game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_MORE.getCode()].onTouch(painter, ofsX, ofsY);
			game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_SHOP.getCode()].onTouch(painter, ofsX, ofsY);
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOGIN_CANCEL.getCode()].onTouch(painter, ofsX, ofsY);
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOGIN_LOGIN.getCode()].onTouch(painter, ofsX, ofsY);
		}
	}

	// render
	public final void render(GL11 gl)
	{
		// Draw order sets layering: shared buttons, then the form image, the two edit-field frames
		// at y -38 and -72, then the form's own buttons on top.
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_HELP.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_BACK.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_MORE.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_SHOP.getCode()].draw(gl);

		game.renderer.drawImage(gl, ImageId.IMG_LOGIN_FORM.getCode());
		game.renderer.drawImageAt(gl, ImageId.IMG_LOGIN_EDITVIEW_FORM.getCode(), 240.0f, -38.0f);
		game.renderer.drawImageAt(gl, ImageId.IMG_LOGIN_EDITVIEW_FORM.getCode(), 240.0f, -72.0f);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOGIN_CANCEL.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOGIN_LOGIN.getCode()].draw(gl);
	}

	// handleInput
	public final void handleInput()
	{
		// Nothing is handled while the overlay is visible or a request is pending; only the first
		// clicked button in this chain is acted on per call.
		if (!game.mainActivity.overlay.visible && !game.requestPending)
		{
			if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOGIN_LOGIN.getCode()].isClicked())
			{
				getClass().getName();
				GD.resetState();

				// A connection object that exists but is disconnected clears every pending flag,
				// so a stale loginPending cannot block this attempt.
				if (game.connection != null)
				{
					if (!game.connection.connected)
					{
						game.connection.loggedIn = false;
						game.connecting = false;
						game.running = false;
						game.loginPending = false;
						game.joinPending = false;
						game.requestPending = false;
					}
				}

				if (!game.loginPending)
				{
					getClass().getName();
					GD.resetState();

					String loginString = game.mainActivity.loginForm.idEdit.getText().toString();
					String passwordString = game.mainActivity.loginForm.passwordEdit.getText().toString();

					// Checks run in order and the first failure shows its message and returns
					// before loginPending is set, so the entry can be retried at once; e.g. a
					// 3-character ID shows ID_4_20.
					if (loginString.length() == 0)
					{
						game.mainActivity.showMessage(R.string.ID_INPUT);
						return;
					}
					else if (loginString.length() < 4 || loginString.length() > 20)
					{
						// ID: 4~20 characters
						game.mainActivity.showMessage(R.string.ID_4_20);
						return;
					}
					if (passwordString.length() == 0)
					{
						game.mainActivity.showMessage(R.string.PASSWORD_INPUT);
						return;
					}
					else if (passwordString.length() < 4 || passwordString.length() > 12)
					{
						// Password: 4~12 characters
						game.mainActivity.showMessage(R.string.PASSWORD_4_12);
						return;
					}

					// Set before any connection work so further Login clicks skip this block until
					// something clears it.
					game.loginPending = true;

					// Only the first 32 bytes are cleared here, unlike the whole-buffer fill in
					// init.
					Arrays.fill(game.loginId, 0, 32, (byte) 0);
					Arrays.fill(game.loginPassword, 0, 32, (byte) 0);

					byte[] temp = game.textCodec.encode(loginString);
					if (temp != null)
						System.arraycopy(temp, 0, game.loginId, 0, temp.length);
					temp = game.textCodec.encode(passwordString);
					if (temp != null)
						System.arraycopy(temp, 0, game.loginPassword, 0, temp.length);

					SharedPreferences pre = game.mainActivity.getSharedPreferences("BLOODBINGO.LOGIN_INFO", 0);
					SharedPreferences.Editor editor = pre.edit();
					editor.putBoolean("LoginAuto", game.autoLogin);
					// The decoded buffers are saved rather than the raw strings, so preferences
					// hold exactly what was encoded into them.
					editor.putString("LoginID", game.textCodec.decode(game.loginId));
					editor.putString("LoginPW", game.textCodec.decode(game.loginPassword));

					// Save
					editor.commit();

					// A disconnected login connection is closed and reconnected before login is
					// called on it.
					if (game.loginConnection.connected == false)
					{

						game.loginConnection.close();
						game.loginConnection.connect();
					}

					game.loginConnection.login();
				}
			}
			else if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOGIN_CANCEL.getCode()].isClicked())
			{
				// Cancel returns to the account state only when connected, no login is pending and
				// Login is not held; Help, More and Shop use the same three checks.
				if (game.connection.connected)
				{
					if (!game.loginPending)
					{
						if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOGIN_LOGIN.getCode()].isPressed() == false)
						{
							getClass().getName();
							GD.resetState();

							if (!game.requestPending)
							{
								game.renderer.playScene.setState(PlayState.E_PLAY_MYACCOUNT);
							}
						}
					}
				}
			}
			else if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_HELP.getCode()].isClicked())
			{
				// Help
				if (game.connection.connected)
				{
					if (!game.loginPending)
					{
						if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOGIN_LOGIN.getCode()].isPressed() == false)
						{
							getClass().getName();
							GD.resetState();

							game.renderer.playScene.lobbyMenu.showHelpPage();
						}
					}
				}
			}
			else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_BACK.getCode()].isClicked())
			{
				getClass().getName();
				GD.resetState();

				// Back applies its checks inside gotoChannel rather than here.
				gotoChannel();
			}
			else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_MORE.getCode()].isClicked())
			{
				// More
				if (game.connection.connected)
				{
					if (!game.loginPending)
					{
						if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOGIN_LOGIN.getCode()].isPressed() == false)
						{
							getClass().getName();
							GD.resetState();

							game.renderer.playScene.setState(PlayState.E_PLAY_MORE);
						}
					}
				}
			}
			else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_SHOP.getCode()].isClicked())
			{
				// Shop
				if (game.connection.connected)
				{
					if (!game.loginPending)
					{
						if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOGIN_LOGIN.getCode()].isPressed() == false)
						{
							getClass().getName();
							GD.resetState();

							game.renderer.playScene.setState(PlayState.E_PLAY_SHOP);
						}
					}
				}
			}
		}
	}

	// gotoChannel
	public final void gotoChannel()
	{
		// If any check fails, the state is left unchanged.
		if (game.connection.connected)
		{
			if (!game.loginPending)
			{
				if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOGIN_LOGIN.getCode()].isPressed() == false)
				{
					game.renderer.playScene.setState(PlayState.E_PLAY_CHANNEL);
				}
			}
		}
	}
}
