/*
 * Runs the account screen: help, back, more, shop, login and member join buttons, with a form
 * image drawn among them. initButtons fills four slots and places the more and shop buttons. The
 * back slot it uses is the one MoreMenu fills. Each frame, dispatchTouch and renderButtons pass
 * touches to the buttons and draw them, and handleClicks moves the scene to a new state for the
 * first clicked button. Member join first checks that the login connection is ready and restarts
 * it if not.
 */
package com.vp.bloodbingo.lobby;

import com.vp.engine.ui.Painter;
import com.vp.engine.ui.ButtonEvent;
import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.PlayState;
import com.vp.bloodbingo.resource.ButtonId;
import com.vp.bloodbingo.resource.ImageId;

import javax.microedition.khronos.opengles.GL11;

public final class MyAccountMenu {
	/**
	 * Shared game context, set once by the constructor and read by every method.
	 */
	GD game = null;
	
	public MyAccountMenu(GD game) {
		this.game = game;
	}
	
	//--------------------------
	// initButtons
	//--------------------------
	public final void initButtons() {
		game.renderer.setupButton(ButtonId.E_BTNOBJ_MYACCOUNT_MORE.getCode(), ImageId.IMG_BTN_MORE_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
		game.renderer.setupButton(ButtonId.E_BTNOBJ_MYACCOUNT_SHOP.getCode(), ImageId.IMG_BTN_SHOP_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
		// Positions are set right after setupButton, because setPosition works on the slot that
		// setupButton fills. The more and shop buttons sit 200 units apart on the same row.
		game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_MORE.getCode()].setPosition(-300.5f, -109.0f);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_SHOP.getCode()].setPosition(-100.5f, -109.0f);
		
		// The login and member join buttons get no setPosition call here, unlike the two above.
		game.renderer.setupButton(ButtonId.E_BTNOBJ_MYACCOUNT_LOGIN.getCode(), ImageId.IMG_BTN_MYACCOUNT_LOGIN.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
		game.renderer.setupButton(ButtonId.E_BTNOBJ_MYACCOUNT_MEMBERJOIN.getCode(), ImageId.IMG_BTN_MYACCOUNT_MEMBERJOIN.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
	}
	
	//--------------------------
	// dispatchTouch
	//--------------------------
	public final void dispatchTouch(Painter painter, float ofsX, float ofsY) {
		// Touches go to no button while the web view is loading, matching the early return in
		// handleClicks.
		if (!game.mainActivity.webView.loading) {
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_HELP.getCode()].onTouch(painter, ofsX, ofsY);
			game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_BACK.getCode()].onTouch(painter, ofsX, ofsY);
			game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_MORE.getCode()].onTouch(painter, ofsX, ofsY);
			game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_SHOP.getCode()].onTouch(painter, ofsX, ofsY);
			
			game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_LOGIN.getCode()].onTouch(painter, ofsX, ofsY);
			game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_MEMBERJOIN.getCode()].onTouch(painter, ofsX, ofsY);
		}
	}
	
	//--------------------------
	// render
	//--------------------------
	public final void renderButtons(GL11 gl) {
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_HELP.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_BACK.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_MORE.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_SHOP.getCode()].draw(gl);
		
		// The form image is drawn after the first four buttons and before login and member join,
		// so those two are painted on top of it.
		game.renderer.drawImage(gl, ImageId.IMG_MYACCOUNT_FORM.getCode());
		
		game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_LOGIN.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_MEMBERJOIN.getCode()].draw(gl);
	}
	
	//--------------------------
	//handleClicks
	//--------------------------
	public final void handleClicks() {
		
		// Clicks are ignored while a page loads or a request is pending.
		if (game.mainActivity.webView.loading || game.requestPending) { return; }
		
		//----------------------
		//common buttons
		//----------------------
		if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_HELP.getCode()].isClicked()) {
			GD.resetState();
			game.renderer.playScene.lobbyMenu.showHelpPage();
		}
		else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_BACK.getCode()].isClicked()) {
			GD.resetState();
			goBack();
		}
		else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_MORE.getCode()].isClicked()) {
			
			GD.resetState();
			
			// Moves into the state that MoreMenu's methods serve.
			game.renderer.playScene.setState(PlayState.E_PLAY_MORE);
		}
		else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_SHOP.getCode()].isClicked()) {
			
			GD.resetState();
			
			game.renderer.playScene.setState(PlayState.E_PLAY_SHOP);
		}
		else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_LOGIN.getCode()].isClicked()) {
			
			GD.resetState();
			
			game.renderer.playScene.setState(PlayState.E_PLAY_LOGIN);
		}
		else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MYACCOUNT_MEMBERJOIN.getCode()].isClicked()) {
			
			GD.resetState();
			
			// Restarts the login request when it is not ready. The scene changes only if
			// ready is true by the second check.
			if (!game.loginConnection.ready) {
				// Close comes before start, so the old connection is shut before a new one begins.
				game.loginConnection.close();
				game.loginConnection.start();
			}
			
			if (game.loginConnection.ready) {
				game.renderer.playScene.setState(PlayState.E_PLAY_MEMBERJOIN);
			}
		}
	}
	
	/**
	 * Always goes to E_PLAY_CHANNEL, unlike MoreMenu.goBack, which returns to the previous state.
	 * Nothing happens while a request is pending.
	 */
	public final void goBack() {
		if (!game.requestPending) {
			game.renderer.playScene.setState(PlayState.E_PLAY_CHANNEL);
		}
	}
}
