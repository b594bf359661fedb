/*
 * Drives the member sign-up screen: init places the Cancel and Join buttons, dispatchTouch and
 * render handle them with the four shared menu buttons, and handleInput is polled to act on a
 * click. A Join click reads the ID, password, confirmation and e-mail fields, checks lengths and
 * that the passwords match, appends client info to the e-mail, packs the values into a KeyBundle,
 * mirrors it into the data store and queues a join packet on the login connection. joinPending
 * stays set after a queued packet and is cleared on a validation error or when a dropped
 * connection resets the flags.
 */
package com.vp.bloodbingo.lobby;

import com.vp.engine.ui.Painter;
import com.vp.engine.ui.ButtonEvent;
import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.R;
import com.vp.bloodbingo.PlayState;
import com.vp.bloodbingo.resource.ButtonId;
import com.vp.bloodbingo.resource.ImageId;
import com.vp.bloodbingo.model.KeyBundle;
import com.vp.bloodbingo.message.ScoreInfoPacket;
import com.vp.bloodbingo.network.MessageType;

import javax.microedition.khronos.opengles.GL11;

public final class MemberJoinScene
{
	/**
	 * Set once by the constructor; every method reaches the renderer, activity, connections and
	 * data store through it.
	 */
	private GD game = null;
	
	public MemberJoinScene(GD _game)
	{
		game = _game;
	}
	
	// init
	public final void init()
	{
		game.renderer.setupButton(ButtonId.E_BTNOBJ_MEMBERJOIN_CANCEL.getCode(), ImageId.IMG_BTN_LOGIN_CANCEL.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
		game.renderer.setupButton(ButtonId.E_BTNOBJ_MEMBERJOIN_MEMBERJOIN.getCode(), ImageId.IMG_BTN_MEMBERJOIN_MEMBERJOIN.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
		
		// Same x positions as the login screen's buttons but lower, below the four edit fields.
		game.renderer.buttons[ButtonId.E_BTNOBJ_MEMBERJOIN_CANCEL.getCode()].setPosition(128.0f, -184.0f);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MEMBERJOIN_MEMBERJOIN.getCode()].setPosition(278.0f, -184.0f);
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
			game.renderer.buttons[ButtonId.E_BTNOBJ_MEMBERJOIN_CANCEL.getCode()].onTouch(painter, ofsX, ofsY);
			game.renderer.buttons[ButtonId.E_BTNOBJ_MEMBERJOIN_MEMBERJOIN.getCode()].onTouch(painter, ofsX, ofsY);
		}
	}
	
	// render
	public final void render(GL11 gl)
	{
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_HELP.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_BACK.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_MORE.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_SHOP.getCode()].draw(gl);
		// Four edit-field frames are drawn at 34-unit steps from y -38 to -140, one per form
		// field, before the form's buttons so those sit on top.
		game.renderer.drawImage(gl, ImageId.IMG_MEMBERJOIN_FORM.getCode());
		game.renderer.drawImageAt(gl, ImageId.IMG_LOGIN_EDITVIEW_FORM.getCode(), 240.0f, -38.0f);
		game.renderer.drawImageAt(gl, ImageId.IMG_LOGIN_EDITVIEW_FORM.getCode(), 240.0f, -72.0f);
		game.renderer.drawImageAt(gl, ImageId.IMG_LOGIN_EDITVIEW_FORM.getCode(), 240.0f, -106.0f);
		game.renderer.drawImageAt(gl, ImageId.IMG_LOGIN_EDITVIEW_FORM.getCode(), 240.0f, -140.0f);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MEMBERJOIN_CANCEL.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MEMBERJOIN_MEMBERJOIN.getCode()].draw(gl);
	}
	
	// handleInput
	public final void handleInput()
	{
		// Nothing is handled while the overlay is visible or a request is pending; only the first
		// clicked button in this chain is acted on per call.
		if (!game.mainActivity.overlay.visible && !game.requestPending)
		{
			// Help, Back, More and Shop act at once here, with no connection or pending-login
			// check.
			if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_HELP.getCode()].isClicked())
			{
				getClass().getName();
				GD.resetState();
				
				game.renderer.playScene.lobbyMenu.showHelpPage();
			}
			else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_BACK.getCode()].isClicked())
			{
				getClass().getName();
				GD.resetState();
				
				gotoChannel();
			}
			else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_MORE.getCode()].isClicked())
			{
				getClass().getName();
				GD.resetState();
				
				game.renderer.playScene.setState(PlayState.E_PLAY_MORE);
			}
			else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_SHOP.getCode()].isClicked())
			{
				getClass().getName();
				GD.resetState();
				
				game.renderer.playScene.setState(PlayState.E_PLAY_SHOP);
			}
			else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MEMBERJOIN_CANCEL.getCode()].isClicked())
			{
				getClass().getName();
				GD.resetState();
				
				if (!game.requestPending)
				{
					game.renderer.playScene.setState(PlayState.E_PLAY_MYACCOUNT);
				}
			}
			else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MEMBERJOIN_MEMBERJOIN.getCode()].isClicked())
			{
				getClass().getName();
				GD.resetState();
				
				// A disconnected connection clears all pending flags, including joinPending, so a
				// join left pending by a dropped connection can be retried.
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
				
				// Starts false, so whether the join block runs depends only on joinPending; the
				// validation chain below sets it.
				boolean bError = false;
				
				if (bError == false && game.joinPending == false)
				{
					// Set before validation so repeated clicks are ignored; every error path
					// resets it at the end.
					game.joinPending = true;
					
					String loginString = game.mainActivity.joinForm.idEdit.getText().toString();
					String passwordString = game.mainActivity.joinForm.passwordEdit.getText().toString();
					String passwordconfirmString = game.mainActivity.joinForm.passwordConfirmEdit.getText().toString();
					String emailString = game.mainActivity.joinForm.emailEdit.getText().toString();
					
					// Only the first failing rule is reported; e.g. a 3-character ID reports
					// ID_4_20 even when the e-mail is also too short.
					if (loginString.length() < 4 || loginString.length() > 20)
					{
						// ID: 4~20 characters
						game.mainActivity.showMessage(R.string.ID_4_20);
						bError = true;
					}
					else if (passwordString.length() < 4 || passwordString.length() > 12)
					{
						// Password: 4~12 characters
						game.mainActivity.showMessage(R.string.PASSWORD_4_12);
						bError = true;
					}
					else if (passwordconfirmString.length() < 4 || passwordconfirmString.length() > 12)
					{
						// Password confirmation: 4~12 characters
						game.mainActivity.showMessage(R.string.PASSWORD_CONFIRM_4);
						bError = true;
					}
					else if (emailString.length() < 4)
					{
						// E-mail: at least 4 characters
						game.mainActivity.showMessage(R.string.EMAIL_4);
						bError = true;
					}
					else if (emailString.length() > 32)
					{
						// E-mail: at most 32 characters
						game.mainActivity.showMessage(R.string.EMAIL_LONG);
						bError = true;
					}
					else if (passwordString.equals(passwordconfirmString) == false)
					{
						game.mainActivity.showMessage(R.string.PASSWORD_MATCH);
						bError = true;
					}
					else
					{
						// Joins a Member
						emailString = String.format("%s|A%s", emailString, game.mainActivity.getClientInfo());
						// The 32-character cap applies again after appending "|A" and the client
						// info; e.g. a 25-character e-mail fails once the client info is 6 or more
						// characters (25 + 2 + 6 = 33).
						if (emailString.length() > 32)
						{
							// E-mail with client info: at most 32 characters
							game.mainActivity.showMessage(R.string.EMAIL_LONG);
							bError = true;
						}
						else
						{
							ScoreInfoPacket joinPacket = new ScoreInfoPacket(game);
							KeyBundle keybundle = new KeyBundle(game);
							
							// The ID is encoded into both keyA and keyC, and androidId goes into
							// keyE.
							byte[] temp = game.textCodec.encode(loginString);
							System.arraycopy(temp, 0, keybundle.keyA, 0, temp.length);
							temp = game.textCodec.encode(passwordString);
							System.arraycopy(temp, 0, keybundle.keyB, 0, temp.length);
							temp = game.textCodec.encode(loginString);
							System.arraycopy(temp, 0, keybundle.keyC, 0, temp.length);
							temp = game.textCodec.encode(emailString);
							System.arraycopy(temp, 0, keybundle.keyD, 0, temp.length);
							temp = game.textCodec.encode(game.androidId);
							System.arraycopy(temp, 0, keybundle.keyE, 0, temp.length);
							
							// The data store is reset first, then gets a copy of each key array,
							// so it holds the values sent with this join request.
							game.dataStore.reset();
							
							System.arraycopy(keybundle.keyA, 0, game.dataStore.keyA, 0, keybundle.keyA.length);
							System.arraycopy(keybundle.keyB, 0, game.dataStore.keyB, 0, keybundle.keyB.length);
							System.arraycopy(keybundle.keyC, 0, game.dataStore.keyC, 0, keybundle.keyC.length);
							System.arraycopy(keybundle.keyD, 0, game.dataStore.keyD, 0, keybundle.keyD.length);
							System.arraycopy(keybundle.keyE, 0, game.dataStore.keyE, 0, keybundle.keyE.length);
							
							// The header carries the join message type and is written before the
							// bundle bytes, so the bundle follows it in the packet.
							joinPacket.messageType = MessageType.CLIENT_MSG_JOIN_MEMBER.getCode();
							joinPacket.writeHeader(joinPacket.messageType);
							
							joinPacket.writeBytes(keybundle.toBytes(), keybundle.getByteLength());
							
							// The packet is only queued; no reply is awaited here and joinPending
							// stays set.
							game.loginConnection.add(joinPacket);
						}
					}
					
					// Clearing the flag only on error lets the user fix the form and try again.
					if (bError)
					{
						game.joinPending = false;
					}
				}
			}
		}
	}
	
	// gotoChannel
	public final void gotoChannel()
	{
		// Unlike the login screen's version, this changes state with no connection or
		// pending-login check.
		game.renderer.playScene.setState(PlayState.E_PLAY_CHANNEL);
	}
}
