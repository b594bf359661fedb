/*
 * Drives the play screen's exit, change and bingo buttons through game.renderer's button and image
 * tables. layoutButtons creates the three buttons, and handleTouch passes them touches.
 * handleClick acts on a click by resetting game state and then leaving the room, rebetting or
 * sending bingo. update also sends bingo by itself after each 1.0 of accumulated time while a ball
 * round has completed lines, and render blinks the bingo highlight and draws the row of check
 * icons. uiState.inputBlocked gates both touch and click handling.
 */
package com.vp.bloodbingo.ball;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.resource.ButtonId;
import com.vp.bloodbingo.resource.ImageId;
import com.vp.bloodbingo.message.OutRoomMessage;
import com.vp.engine.ui.ButtonEvent;
import com.vp.engine.ui.Painter;
import com.vp.sprite.Color;

import javax.microedition.khronos.opengles.GL11;

public final class PlayButtons {

	GD				game		= null;

	Color			glowColor	= new Color(0.0F, 1.0F, 1.0F, 0.4F);
	float			blinkTimer;
	/**
	 * This is the length of one blink cycle, in the units render adds to blinkTimer; the highlight
	 * shows during the first half.
	 */
	float			blinkPeriod	= 0.7F;

	public PlayButtons(GD game)
	{
		this.game = game;
	}

	public final void dispose()
	{
		if (this.glowColor != null) {
			this.glowColor = null;
		}
	}

	public final void update(float elapsedTime)
	{
		// Any touch lock is lifted on every update.
		if (this.game.mainActivity.uiState.touchLocked) {
			this.game.mainActivity.uiState.touchLocked = false;
		}

		// Automatic bingo needs all of these: the ball rule state, an active cell from
		// findActiveCell, at least one completed line, and a round that has not ended.
		if (this.game.renderer.playScene.screenHost.gameRound.ruleState == RuleState.E_RULE_BALL) {
			PlayerState localPlayerState = this.game.renderer.playScene.screenHost.bingoBoard.findActiveCell();
			if (localPlayerState != null)
				if (localPlayerState.active)
					if (this.game.renderer.playScene.screenHost.gameRound.boardState.lineCount > 0)
						if (!this.game.renderer.playScene.screenHost.gameRound.ended) {
							// Example: steps of 0.4 give 0.4, 0.8 and 1.2. At 1.2 the offset drops
							// to 0, discarding the extra 0.2, and sendBingo is called.
							this.game.renderer.playScene.screenHost.gameRound.boardState.timeOffset += elapsedTime;
							if (this.game.renderer.playScene.screenHost.gameRound.boardState.timeOffset > 1.0F) {
								this.game.renderer.playScene.screenHost.gameRound.boardState.timeOffset = 0.0F;
								this.game.renderer.playScene.screenHost.gameRound.sendBingo();
							}
						}
		}
	}

	public final void handleTouch(Painter p, float x, float y)
	{
		if (!this.game.mainActivity.uiState.inputBlocked) {
			// All three buttons see every touch; no button takes a touch away from the others.
			this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_EXIT.getCode()]
				.onTouch(p, x, y);
			this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_CHANGE
				.getCode()].onTouch(p, x, y);
			this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_BINGO
				.getCode()].onTouch(p, x, y);
		}
	}

	public final void render(GL11 g, float alpha)
	{
		if ((this.game.renderer.playScene.screenHost.gameRound.boardState.lineCount > 0)
			&& (this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_BINGO
				.getCode()].enabled))
			if (!this.game.renderer.playScene.screenHost.gameRound.ended) {
				// Each frame adds alpha to the timer, capped at 1 per frame. Example with alpha
				// 0.1 and period 0.7: the twinkle image shows at 0.1 to 0.3, does not show from
				// 0.4 to 0.7, and 0.8 wraps to 0.
				if (alpha > 1.0F) this.blinkTimer += 1.0F;
				else this.blinkTimer += alpha;

				if (this.blinkTimer > this.blinkPeriod)
					this.blinkTimer = 0.0F;
				if (this.blinkTimer < this.blinkPeriod / 2.0F) this.game.renderer
					.drawImage(g,
						ImageId.IMG_BTN_PLAY_BINGO_TWINKLE
							.getCode());
			}

		// Icons sit 25 right of the bingo button's position.x minus 3, spaced 25 apart, at
		// position.y plus 2. Five background slots appear while the button is active; maxCount check icons
		// are then drawn over them from the same start.
		float firstX = (this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_BINGO
			.getCode()].state.position.x - 3);
		float offsetY = (this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_BINGO
			.getCode()].state.position.y + 2);
		float iconX = (firstX + 25.0F);

		if ((this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_BINGO
			.getCode()].active)
			|| (this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_BINGO
				.getCode()].active)) {
			for (int i = 0; i < 5; )
			{
				this.game.renderer
					.drawImageAt(
						g,
						ImageId.IMG_PLAY_BINGO_CHECK_BG
							.getCode(), iconX, offsetY);
				i++;
				iconX += 25.0F;
			}

		}

		firstX = (this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_BINGO
			.getCode()].state.position.x - 3);

		// The background loop advanced iconX, so it is reset here so that the check icons start
		// over the first background slot.
		iconX = (firstX + 25.0F);

		// The maxCount check icons are drawn even when the background slots are not.
		for (int i = 0; i < this.game.renderer.playScene.screenHost.gameRound.boardState.maxCount; )
		{
			this.game.renderer.drawImageAt(g,
				ImageId.IMG_PLAY_BINGO_CHECK.getCode(),
				iconX, offsetY);
			i++;
			iconX += 25.0F;
		}
	}

	public final void setChangeEnabled(boolean enabled)
	{
		this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_CHANGE.getCode()]
			.setEnabled(enabled);
	}

	public final void layoutButtons()
	{
		this.game.renderer
			.setupButton(
				ButtonId.E_BTNOBJ_PLAY_EXIT.getCode(),
				ImageId.IMG_BTN_PLAY_EXIT.getCode(),
				ButtonEvent.E_BTNEVENT_2IMAGE);
		this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_EXIT.getCode()]
			.setColor(this.game.exitButtonColor);
		this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_EXIT.getCode()].x = 0.0F;
		this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_EXIT.getCode()].y = 0.0F;

		this.game.renderer.setupButton(
			ButtonId.E_BTNOBJ_PLAY_CHANGE.getCode(),
			ImageId.IMG_BTN_CHANGE.getCode(),
			ButtonEvent.E_BTNEVENT_2IMAGE);

		this.game.renderer.setupButton(
			ButtonId.E_BTNOBJ_PLAY_BINGO.getCode(),
			ImageId.IMG_BTN_PLAY_BINGO.getCode(),
			ButtonEvent.E_BTNEVENT_2IMAGE);

		// resetButtons enables all three buttons and unblocks input, so a fresh layout starts
		// usable.
		resetButtons();
	}

	public final void setBingoEnabled(boolean enabled)
	{
		this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_BINGO.getCode()]
			.setEnabled(enabled);
	}

	public final void resetButtons()
	{
		this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_EXIT.getCode()]
			.setEnabled(true);
		this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_CHANGE.getCode()]
			.setEnabled(true);
		this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_BINGO.getCode()]
			.setEnabled(true);

		this.game.mainActivity.uiState.inputBlocked = false;
		// Restarting the blink timer makes the twinkle begin in its visible half.
		this.blinkTimer = 0.0F;
	}

	public final void handleClick()
	{
		// Only the first clicked button is handled, checked in the order exit, change, bingo. Each
		// path calls game.resetState before its action.
		if (!this.game.mainActivity.uiState.inputBlocked) {
			if (this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_EXIT
				.getCode()].isClicked()) {
				this.game.resetState();
				exitGame();
			} else if (this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_CHANGE
				.getCode()].isClicked()) {
				this.game.resetState();
				this.game.renderer.playScene.screenHost.gameRound.rebet();
			} else if (this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_BINGO
				.getCode()].isClicked()) {
				this.game.resetState();
				// A bingo click outside the ball rule state only resets state.
				if (this.game.renderer.playScene.screenHost.gameRound.ruleState == RuleState.E_RULE_BALL) this.game.renderer.playScene.screenHost.gameRound
					.sendBingo();
			}
		}
	}

	/**
	 * Does nothing while exit is disabled. Otherwise the message is sent, also queued in
	 * connection, and requestPending is set.
	 */
	public final void exitGame()
	{
		if (this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_EXIT
			.getCode()].enabled) {
			OutRoomMessage message = new OutRoomMessage(this.game);
			message.sendOutRoom();
			this.game.connection.add(message);
			this.game.requestPending = true;
		}
	}

	public final void enableExit()
	{
		this.game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_EXIT.getCode()]
			.setEnabled(true);
	}
}
