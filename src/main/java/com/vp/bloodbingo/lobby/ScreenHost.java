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
	public BingoBoard statusPanel = null; 
	public GameRound networkMonitor = null;
	SpriteState timer = null;
	public EffectManager dialogManager = null;
	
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
		if (statusPanel == null) {
			statusPanel = new BingoBoard(game);
		}
		if (networkMonitor == null) {
			networkMonitor = new GameRound(game);
		}
		if (timer == null) {
			timer = new SpriteState();
		}
		if (dialogManager == null) {
			dialogManager = new EffectManager(game);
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
		
		//update status panel
		statusPanel.update(speed);
		
		//----------------
		//update network 
		networkMonitor.update(ticks, speed);
		
		//----------------
		dialogManager.update(ticks, speed);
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
		// networkMonitor is reset rather than released.
		if (topPanel != null) topPanel.release();
		topPanel = null;
		
		if (bottomPanel != null) bottomPanel.dispose();
		bottomPanel = null;
		
		if (statusPanel != null) statusPanel.releaseAll();
		statusPanel = null;
		
		if (networkMonitor != null) {
			networkMonitor.reset();
		}
		networkMonitor = null;
		
		timer = null;
		
		if (dialogManager != null) dialogManager.release();
		dialogManager = null;
	}
	
	//===============================
	//reset
	//===============================
	public final void reset() {
		// Requires initPanels first. Panels are reset in place without being recreated, and the
		// signal-check interval restarts at 5.0.
		bottomPanel.resetButtons();
		
		statusPanel.resetAll();
		networkMonitor.resetRound();
		
		// signal check interval
		timer.setInterval(5.0f);
		
		//hide dialogs
		dialogManager.hideAll();
	}
}
