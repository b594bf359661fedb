package com.vp.bloodbingo.lobby;

import com.vp.engine.ui.SpriteState;
import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.PlayState;
import com.vp.bloodbingo.network.MessageType;
import com.vp.bloodbingo.ball.BingoBoard;
import com.vp.bloodbingo.ball.EffectManager;
import com.vp.bloodbingo.ball.GameRound;
import com.vp.bloodbingo.ball.PlayBoardRenderer;
import com.vp.bloodbingo.ball.PlayButtons;
import com.vp.bloodbingo.message.IntArrayMessage;
import com.vp.bloodbingo.resource.ImageId;
import com.vp.sprite.Sprite;

import javax.microedition.khronos.opengles.GL11;

/**
 * Owns the play-screen panels and the signal-check timer. initPanels must run before update,
 * renderPing or reset, which use the fields without null checks.
 */
public final class ScreenHost {
	GD game = null;

	int tickCounter = 0;
	
	//----------------------------------
	//game mechanics controllers
	//----------------------------------
	public PlayBoardRenderer topPanel = null;
	public PlayButtons bottomPanel = null;
	public BingoBoard bingoBoard = null; 
	public GameRound gameRound = null;
	SpriteState timer = null;
	public EffectManager effectManager = null;
	
	//==========================
	//ScreenHost
	//==========================
	public ScreenHost(GD game) {
		this.game = game;
	}
	
	//==========================
	//initPanels
	//==========================
	public final void initPanels() {
		// Each panel is created only when absent, so calling initPanels twice keeps the existing
		// instances. After release it builds fresh ones.
		if (topPanel == null) {
			topPanel = new PlayBoardRenderer(game);
		}
		if (bottomPanel == null) {
			bottomPanel = new PlayButtons(game);
		}
		if (bingoBoard == null) {
			bingoBoard = new BingoBoard(game);
		}
		if (gameRound == null) {
			gameRound = new GameRound(game);
		}
		if (timer == null) {
			timer = new SpriteState();
		}
		if (effectManager == null) {
			effectManager = new EffectManager(game);
		}
	}
	
	//==========================
	//update
	//==========================
	public final void update(long ticks, float speed) {
		//==========================
		//antenna bar
		if (game.renderer.playScene.currentState != PlayState.E_PLAY_NULL && timer.update(ticks)) {
			
			// Reached only outside E_PLAY_NULL; in that state the timer is not updated. Each check
			// sends the current connectState with the request.
			game.lastTickTime = System.currentTimeMillis();
			
			//antenna check request
			IntArrayMessage queryMessage = new IntArrayMessage(game);
			queryMessage.messageType = MessageType.COMM_MSG_ANTENA_CHECK.getCode();
			queryMessage.writeHeader(queryMessage.messageType);
			queryMessage.writeInt(game.connectState);
			game.connection.add(queryMessage);
		}
		//==========================
		
		//update play buttons
		bottomPanel.update(speed);
		
		//update players board
		bingoBoard.update(speed);
		
		//----------------
		//update round
		gameRound.update(ticks, speed);
		
		//----------------
		effectManager.update(ticks, speed);
		//----------------
		if (++tickCounter == 0xFFFFFFF) tickCounter = 0;
	}
	
	public final void renderPing(GL11 gl, float speed) {
		topPanel.draw(gl);
		
		bottomPanel.render(gl, speed);
		
		// 4 antenna bars at most
		int showBars = 4 - game.connectState;
		
		// The frame index is 4 minus connectState, so connectState 0 shows frame 4 and
		// connectState 3 shows frame 1.
		Sprite ping = game.renderer.images[ImageId.IMG_PING.getCode()];
		ping.currentFrame = showBars;
		// Scale and tint are set again on every draw, since this sprite object is shared through
		// renderer.images.
		ping.setScaleY(1.0f);
		ping.setTint(1.0f, 1.0f, 1.0f, 1.0f);
		game.renderer.drawImage(gl, ImageId.IMG_PING.getCode());
	}
	
	//===============================
	//release
	//===============================
	public final void release() {
		
		// Every field is nulled even if it was already null, so release can run twice.
		// gameRound is reset rather than released.
		if (topPanel != null) topPanel.release();
		topPanel = null;
		
		if (bottomPanel != null) bottomPanel.dispose();
		bottomPanel = null;
		
		if (bingoBoard != null) bingoBoard.releaseAll();
		bingoBoard = null;
		
		if (gameRound != null) {
			gameRound.reset();
		}
		gameRound = null;
		
		timer = null;
		
		if (effectManager != null) effectManager.release();
		effectManager = null;
	}
	
	//===============================
	//reset
	//===============================
	public final void reset() {
		// Requires initPanels first. Panels are reset in place without being recreated, and the
		// signal-check interval restarts at 5.0.
		bottomPanel.resetButtons();
		
		bingoBoard.resetAll();
		gameRound.resetRound();
		
		// signal check interval
		timer.setInterval(5.0f);
		
		//hide effects
		effectManager.hideAll();
	}
}
