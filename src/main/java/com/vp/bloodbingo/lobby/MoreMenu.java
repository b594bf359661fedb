/*
 * Runs a menu screen of six buttons: the shared help and back buttons and four buttons that each
 * open a web page. initButtons fills the renderer's button slots. Each frame, dispatchTouch passes
 * touches to the buttons, renderButtons draws them and handleClicks acts on the first clicked
 * button in its if/else order. A page button loads a URL built from a base address and saved
 * session values into the activity's web view, hiding the overlay while the scene is in
 * E_PLAY_MORE. resumePlayMore brings the overlay back once the web view asks to go back.
 */
package com.vp.bloodbingo.lobby;

import com.vp.engine.ui.Painter;
import com.vp.engine.ui.ButtonEvent;
import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.PlayState;
import com.vp.bloodbingo.resource.ButtonId;
import com.vp.bloodbingo.resource.ImageId;

import javax.microedition.khronos.opengles.GL11;

public final class MoreMenu {
	/**
	 * Shared game context. Every method reaches the renderer, activity, web view and saved data
	 * through it, so it must be set by the constructor before any other call.
	 */
	GD game = null;
	
	public MoreMenu(GD game) {
		this.game = game;
	}
	
	//--------------------------
	// initButtons
	//--------------------------
	public final void initButtons() {
		// Button slots are keyed by ButtonId codes. The draw, render and click methods index
		// renderer.buttons by the same codes, so each button must be added here before those run.
		// MyAccountMenu also draws and reads the MORE_BACK slot added here.
		game.renderer.setupButton(ButtonId.E_BTNOBJ_MORE_BACK.getCode(), ImageId.IMG_BTN_MORE_BACK_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
		game.renderer.setupButton(ButtonId.E_BTNOBJ_MORE_BOARD.getCode(), ImageId.IMG_BTN_BOARD_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
		game.renderer.setupButton(ButtonId.E_BTNOBJ_MORE_FREEMONEY.getCode(), ImageId.IMG_BTN_FREE_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
		game.renderer.setupButton(ButtonId.E_BTNOBJ_MORE_SPONSOR.getCode(), ImageId.IMG_BTN_SPONSOR_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
		game.renderer.setupButton(ButtonId.E_BTNOBJ_MORE_COUPON.getCode(), ImageId.IMG_BTN_COUPON_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
		
	}
	
	//--------------------------
	// dispatchTouch
	//--------------------------
	public final void dispatchTouch(Painter painter, float ofsX, float ofsY) {
		// Buttons take no touches while the web view is loading, matching handleClicks, which
		// ignores presses in that case.
		if (!game.mainActivity.webView.loading) {
			// The help slot is not filled by initButtons, yet it is touched here along with this
			// menu's own buttons.
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_HELP.getCode()].onTouch(painter, ofsX, ofsY);
			game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_BACK.getCode()].onTouch(painter, ofsX, ofsY);
			game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_BOARD.getCode()].onTouch(painter, ofsX, ofsY);
			game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_FREEMONEY.getCode()].onTouch(painter, ofsX, ofsY);
			game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_SPONSOR.getCode()].onTouch(painter, ofsX, ofsY);
			game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_COUPON.getCode()].onTouch(painter, ofsX, ofsY);
		}
	}
	
	//--------------------------
	// render
	//--------------------------
	public final void renderButtons(GL11 gl) {
		// This path draws the buttons whether or not the web view is loading.
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_HELP.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_BACK.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_BOARD.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_FREEMONEY.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_SPONSOR.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_COUPON.getCode()].draw(gl);
	}
	
	//--------------------------
	//resumePlayMore
	//--------------------------
	public final void resumePlayMore() {
		// backRequested is a one-shot flag, cleared before anything else so one request closes the
		// web view only once. If the scene has already left E_PLAY_MORE, the flag is still used up
		// but the view is left alone.
		if (game.mainActivity.webView.backRequested) {
			game.mainActivity.webView.backRequested = false;
			if (game.renderer.playScene.currentState == PlayState.E_PLAY_MORE) {
				game.mainActivity.closeWebView();
				game.mainActivity.setOverlayVisible(true);
			}
		}
	}
	
	//--------------------------
	//handleClicks
	//--------------------------
	public final void handleClicks() {
		
		// Nothing is read while a page loads or a request is outstanding, so no button acts in
		// that time.
		if (game.mainActivity.webView.loading || game.requestPending) { return; }
			
		//----------------------
		//common buttons
		//----------------------
		if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_HELP.getCode()].isClicked()) {
			// Each branch calls GD.resetState before its own action.
			GD.resetState();
			game.renderer.playScene.lobbyMenu.showHelpPage();
		}
		else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_BACK.getCode()].isClicked()) {
			
			GD.resetState();
			goBack();
		}
		else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_BOARD.getCode()].isClicked()) {
			
			// The formatted string fills its placeholders in order: base URL, 201, decoded
			// certificate, sequence, coupon code, android id and phone number. With base "B" and
			// sequence 7, for example, it starts "B?gamecode=201&web_cert=" and has "&seq=7" after
			// the certificate.
			GD.resetState();
			
			// The certificate goes into the query string as text.
			String certification = game.textCodec.decode(game.saveData.certificate);
			// 201 is the game code
			final String moreUrl = String.format("%s?gamecode=%d&web_cert=%s&seq=%d&cc=%s&android_id=%s&phonenumber=%s", game.webPages.moreUrl, 201, certification, game.saveData.sequence, game.couponCode, game.androidId, game.phoneNumber);
			game.mainActivity.webView.loadUrl(moreUrl);
			// The overlay is hidden only when the page opens from E_PLAY_MORE. resumePlayMore
			// shows it again under that same state check.
			if (game.renderer.playScene.currentState == PlayState.E_PLAY_MORE) {
				game.mainActivity.setOverlayVisible(false);
			}
		}
		else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_FREEMONEY.getCode()].isClicked()) {
			
			GD.resetState();
			
			String certification = game.textCodec.decode(game.saveData.certificate);
			// Uses the same query as the board link; only the base URL changes to freeUrl.
			final String freeUrl = String.format("%s?gamecode=%d&web_cert=%s&seq=%d&cc=%s&android_id=%s&phonenumber=%s", game.webPages.freeUrl, 201, certification, game.saveData.sequence, game.couponCode, game.androidId, game.phoneNumber);
			game.mainActivity.webView.loadUrl(freeUrl);
			if (game.renderer.playScene.currentState == PlayState.E_PLAY_MORE) {
				game.mainActivity.setOverlayVisible(false);
			}
		}
		else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_SPONSOR.getCode()].isClicked()) {
			
			GD.resetState();
			
			String certification = game.textCodec.decode(game.saveData.certificate);
			// Uses the same query again, on sponsorUrl.
			final String sponsorUrl = String.format("%s?gamecode=%d&web_cert=%s&seq=%d&cc=%s&android_id=%s&phonenumber=%s", game.webPages.sponsorUrl, 201, certification, game.saveData.sequence, game.couponCode, game.androidId, game.phoneNumber);
			game.mainActivity.webView.loadUrl(sponsorUrl);
			if (game.renderer.playScene.currentState == PlayState.E_PLAY_MORE) {
				game.mainActivity.setOverlayVisible(false);
			}
		}
		else if (game.renderer.buttons[ButtonId.E_BTNOBJ_MORE_COUPON.getCode()].isClicked()) {
			
			GD.resetState();
			
			String certification = game.textCodec.decode(game.saveData.certificate);
			// Uses the same query again, on couponUrl.
			final String couponUrl = String.format("%s?gamecode=%d&web_cert=%s&seq=%d&cc=%s&android_id=%s&phonenumber=%s", game.webPages.couponUrl, 201, certification, game.saveData.sequence, game.couponCode, game.androidId, game.phoneNumber);
			game.mainActivity.webView.loadUrl(couponUrl);
			if (game.renderer.playScene.currentState == PlayState.E_PLAY_MORE) {
				game.mainActivity.setOverlayVisible(false);
			}
		}
	}
	
	/**
	 * Returns to whatever state the scene held before. This does nothing while a request is
	 * pending, so a press at that time is lost and is not queued.
	 */
	public final void goBack() {
		if (!game.requestPending) {
			game.renderer.playScene.setState(game.renderer.playScene.previousState);
		}
	}
}
