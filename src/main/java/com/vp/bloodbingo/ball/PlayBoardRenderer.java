/*
 * Draws the whole play screen each frame, back to front: the board, buttons and counters, then
 * either the waiting panel or the ball area depending on the round's rule state, then player
 * seats, the bingo card's numbers, hit highlights and completed lines. Effect layers are drawn
 * between these so each lands above the layer it belongs to. Counter values live in int fields
 * filled by the setters and are rendered by NumberText objects that reset() configures, so reset()
 * must run before draw(). release() frees and nulls the texts, so draw() must not follow it. Round
 * and board state is read from game.renderer.playScene.screenHost.
 */
package com.vp.bloodbingo.ball;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.resource.ButtonId;
import com.vp.bloodbingo.resource.EffectId;
import com.vp.bloodbingo.resource.ImageId;
import com.vp.engine.ui.FontType;
import com.vp.engine.ui.NumberText;
import com.vp.engine.ui.TextAlign;

import javax.microedition.khronos.opengles.GL11;

public final class PlayBoardRenderer {
	GD game = null;
	boolean flags[] = null;
	
	NumberText winText,creditText,payText,coinText,ticketText,ticketLeftText,showRemainText;
	
	/**
	 * The values draw() renders through the matching NumberText fields; the constructor and
	 * reset() both zero them.
	 */
	int waitPointCount, winCount, creditCount, payCount, coinCount, ticketCount, ticketLeftCount, showRemainCount;
	
	/**
	 * Creates the seven texts unconfigured; reset() later gives them their number images,
	 * alignment, font and positions.
	 */
	public PlayBoardRenderer(GD _game)
	{
		game = _game;
		NumberText _f;
		
		_f = new NumberText(game);
		winText = _f;
		
		_f = new NumberText(game);
		creditText = _f;
		
		_f = new NumberText(game);
		payText = _f;
		
		_f = new NumberText(game);
		coinText = _f;
		
		_f = new NumberText(game);
		ticketText = _f;
		
		_f = new NumberText(game);
		ticketLeftText = _f;
		
		_f = new NumberText(game);
		showRemainText = _f;
	
		flags = new boolean[10];
		
		waitPointCount = winCount = creditCount = payCount = coinCount = ticketCount = ticketLeftCount = showRemainCount = 0;
	}
	
	public final void draw(GL11 gl)
	{
		game.renderer.drawImage(gl, ImageId.IMG_PLAY_BOARD.getCode());
		
		game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_EXIT.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_CHANGE.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_PLAY_BINGO.getCode()].draw(gl);
		winText.draw(gl, winCount);
		
		// Null when no seat is active; then no item icons are drawn here and the no-money overlay
		// below is skipped too.
		PlayerState _ps = game.renderer.playScene.screenHost.bingoBoard.findActiveCell();
		if(_ps != null)
		{
			if(_ps.autoStamp)
			{
				game.renderer.drawImage(gl, ImageId.IMG_ITEM_ICON_STAMP.getCode());
			}
			// Gold box icons are exclusive and only the largest active one is drawn, e.g.
			// goldBox100 and goldBox10 both true draws only the 100 icon; the stamp icon is
			// independent of them.
			if(_ps.goldBox100)
			{
				game.renderer.drawImage(gl, ImageId.IMG_ITEM_ICON_GOLDBOX100.getCode());
			}
			else
			{
				if(_ps.goldBox50)
				game.renderer.drawImage(gl, ImageId.IMG_ITEM_ICON_GOLDBOX50.getCode());
				else
				{
					if(_ps.goldBox10)
					game.renderer.drawImage(gl, ImageId.IMG_ITEM_ICON_GOLDBOX10.getCode());
				}
			}
		}
		
		creditText.draw(gl, creditCount);
		coinText.draw(gl, coinCount);
		payText.draw(gl, payCount);
		
		game.renderer.drawImage(gl, ImageId.IMG_COUPON_1.getCode());
		ticketText.draw(gl, ticketCount);
		ticketLeftText.draw(gl, ticketLeftCount);
		

		// The waiting panel is shown only in the idle and change states.
		if(game.renderer.playScene.screenHost.gameRound.ruleState==RuleState.E_RULE_IDLE || game.renderer.playScene.screenHost.gameRound.ruleState==RuleState.E_RULE_CHANGE)
		{
			game.renderer.drawImage(gl, ImageId.IMG_WAIT_BG.getCode());
			
			// Points are spaced 25 units apart from x = -239, so three points sit at -239, -214
			// and -189.
			for(int i = 0; i < waitPointCount; ++i)
			{
				game.renderer.drawImageAt(gl, ImageId.IMG_WAIT_POINT.getCode(), -239.0f + 25.0f*i, 186.0f);
			}
			
			// The value is drawn as two separate digits, tens at x = -241 and units at x = -191,
			// so 27 shows 2 and 7 and 7 shows 0 and 7.
			int v=showRemainCount;
			
			showRemainText.draw(gl, v/10, -241.0f, 131.0f);
			showRemainText.draw(gl, v%10, -191.0f, 131.0f);
		}
		else
		{
			// The ball area appears only in the ball and result states; any other state shows
			// neither panel.
			if(game.renderer.playScene.screenHost.gameRound.ruleState==RuleState.E_RULE_BALL || game.renderer.playScene.screenHost.gameRound.ruleState==RuleState.E_RULE_RESULT)
			{
				BallManager _mgr = game.renderer.playScene.screenHost.gameRound.ballState;
				// The ball background goes first, so both ball passes lie above it.
				game.renderer.drawImage(gl, ImageId.IMG_BALL_BG.getCode());
				// Two passes: balls at or before the BIG stage first, later stages second, so
				// balls past BIG always draw above those still growing.
				for(int i = 0; i < _mgr.balls.size(); ++i)
				{
					BallAnimator _s = (BallAnimator) _mgr.balls.items[i];
					if(_s.active)
					{
						if(_s.stage<=BallStage.E_BALL_BIG.getId())
						{
							_s.draw(gl);
							if(_s.colorTint.alpha > 0.0f)
							{
								// The number is scaled 0.1 above the ball and drawn only while the
								// ball's tint alpha is above zero, so fully faded balls show no
								// number.
								_mgr.numberText.setScale(_s.scale.x + 0.1f, _s.scale.y + 0.1f);
								_mgr.numberText.draw(gl, _s.number, _s.pos.x, _s.pos.y);
							}
						}
					}
				}
				for(int i = 0; i < _mgr.balls.size(); ++i)
				{
					BallAnimator _s = (BallAnimator) _mgr.balls.items[i];
					if(_s.active)
					{
						if(_s.stage > BallStage.E_BALL_BIG.getId())
						{
							_s.draw(gl);
							if(_s.colorTint.alpha > 0.0f)
							{
								_mgr.numberText.setScale(_s.scale.x + 0.1f, _s.scale.y + 0.1f);
								_mgr.numberText.draw(gl, _s.number, _s.pos.x, _s.pos.y);
							}
						}
					}
				}
				if(_ps != null)
				{
					if(_ps.noMoney)
					{
						game.renderer.drawImage(gl, ImageId.IMG_NO_MONEY_NO_BALL.getCode());
					}
				}
			}
		}
		
		game.renderer.playScene.screenHost.effectManager.draw(gl, EffectId.E_EFFECT_BETTING);
		
		BingoBoard _board = game.renderer.playScene.screenHost.bingoBoard;
		 
		// winning players are drawn last so they appear on top
		for(int i = 0; i < _board.cells.size(); ++i)
		{
			PlayerState _ps1 = (PlayerState) _board.cells.items[i];
			if( !_ps1.hidden && _ps1.emotion.emotion!=EmotionType.E_EMOTION_WIN)
			{
				_ps1.draw(gl);
			}
		}
		for(int i = 0; i < _board.cells.size(); ++i)
		{
			PlayerState _ps1 = (PlayerState) _board.cells.items[i];
			if( !_ps1.hidden && _ps1.emotion.emotion==EmotionType.E_EMOTION_WIN)
			{
				_ps1.draw(gl);
			}
		}
		
		BingoCard _card = game.renderer.playScene.screenHost.gameRound.boardState;
		 
		_card.itemMarks.render(gl);
		// With no numbers on the card, every cell gets the blinking background offset by (-2, +2),
		// and the miss effect is not drawn.
		if(_card.numbers.size()==0)
		{
			int _img = ImageId.IMG_CELL_BG_BLINK.getCode();
			
			for(int i = 0; i < _card.cells.length; ++i)
			{
				float x = _card.cells[i].x;
				float y = _card.cells[i].y;
				_card.m_game.renderer.drawImageAt(gl, _img, x - 2.0f, y + 2.0f);
			}
		}
		else
		{
			for(int i = 0; i < _card.numbers.size(); ++i)
			{
				// numbers[i] belongs to cells[i], so the loop relies on there being no more
				// numbers than cells.
				int n = ((Integer)_card.numbers.items[i]).intValue();
				
				float x = _card.cells[i].x - 1.0f;
				float y = _card.cells[i].y;
				
				// While the touch effect plays on cell i, the number is enlarged to 1.2 and drawn
				// without a background.
				if(_card.m_game.renderer.playScene.screenHost.effectManager.isPlaying(EffectId.E_EFFECT_CELL_TOUCH, i))
				{
					// numberText keeps its scale between calls, so every branch sets it before
					// drawing.
					_card.numberText.setScale(1.2f, 1.2f);
					_card.numberText.draw(gl, n, x, y);
				}
				else
				{
					int _id = _card.cells[i].buttonId;
					// The pressed background appears only when the cell's button is enabled,
					// pressed or currently touched, and the cell is visible; its number then
					// shrinks to 0.8.
					if(_card.m_game.renderer.buttons[_id].enabled && (_card.m_game.renderer.buttons[_id].isPressed() || _card.m_game.renderer.buttons[_id].checkTouch(false)) && _card.cells[i].visible)
					{
						int _img = ImageId.IMG_CELL_BG_DOWN.getCode();
						_card.m_game.renderer.drawImageAt(gl, _img, x, y);
					
						_card.numberText.setScale(0.8f, 0.8f);
						_card.numberText.draw(gl, n, x, y);
					}
					else
					{
						_card.numberText.setScale(1.0f, 1.0f);
						_card.numberText.draw(gl, n, x, y);
						
					}
				}
			}
			_card.m_game.renderer.playScene.screenHost.effectManager.draw(gl, EffectId.E_EFFECT_MISS);
		}
		_card.m_game.renderer.playScene.screenHost.effectManager.draw(gl, EffectId.E_EFFECT_NUMBER);
		
		PlayerState _ps1 = _card.m_game.renderer.playScene.screenHost.bingoBoard.findActiveCell();
		// Auto-stamp mode follows the active seat and is off when there is none.
		boolean _opMode = _ps1 != null ? _ps1.autoStamp : false;
		int _img = ImageId.IMG_CELL_BG_SELECT1.getCode();
		
		float x = 0.0f;
		float y = 0.0f;
		
		// Highlights each hit cell, skipping cells whose stamp effect (auto mode) or number effect
		// (manual mode) is still playing, so the effect is seen alone until it finishes.
		for(int i = 0; i < _card.hitNumbers.size(); i++)
		{
			int index = ((Integer)_card.hitNumbers.items[i]).intValue();
			
			if(_opMode)
			{
				if(_card.m_game.renderer.playScene.screenHost.effectManager.isPlaying(EffectId.E_EFFECT_STAMP, index))
				continue;
			}
			else
			{
				if(_card.m_game.renderer.playScene.screenHost.effectManager.isPlaying(EffectId.E_EFFECT_NUMBER, index))
				{
					continue;
				}
			}
			
			// Cells holding an item use SELECT2 in either mode; otherwise the mode picks STAMP or
			// SELECT1.
			if(_card.cells[index].itemKind > 0)
			{
				_img=ImageId.IMG_CELL_BG_SELECT2.getCode();
			}
			else if(_opMode)
			{
				_img=ImageId.IMG_CELL_BG_STAMP.getCode();
			}
			else
			{
				_img=ImageId.IMG_CELL_BG_SELECT1.getCode();
			}
				
			
			// Each image has its own offset from the cell: SELECT1 (-1, +2), SELECT2 (-2, +1),
			// STAMP (-1, +1).
			if(_img == ImageId.IMG_CELL_BG_SELECT1.getCode())
			{
				x = _card.cells[index].x - 1.0f;
				  y = _card.cells[index].y + 2;
			}
			else if(_img == ImageId.IMG_CELL_BG_SELECT2.getCode())
			{
				x = _card.cells[index].x - 2.0f;
				  y = _card.cells[index].y + 1;
			}
			else if(_img == ImageId.IMG_CELL_BG_STAMP.getCode())
			{
				x = _card.cells[index].x - 1.0f;
				  y = _card.cells[index].y + 1;
			}
			
			_card.m_game.renderer.drawImageAt(gl, _img, x, y);
			
		}
		// A second pass puts hit numbers above every highlight; only a playing stamp effect in
		// auto mode hides a number here, the number effect does not.
		for(int i = 0; i < _card.hitNumbers.size(); i++)
		{
			int index = ((Integer)_card.hitNumbers.items[i]).intValue();
			if(_opMode)
			{
				if(_card.m_game.renderer.playScene.screenHost.effectManager.isPlaying(EffectId.E_EFFECT_STAMP, index))
				continue;
			}
			
			// Entries of hitNumbers are cell indices, used to fetch both the number and the cell
			// position.
			int n = ((Integer)_card.numbers.items[index]).intValue();
			
			float _x = _card.cells[index].x - 1.0f;
			float _y = _card.cells[index].y + 1;
			
			_card.hitNumberText.draw(gl, n, _x, _y);
		}
		
		_card.m_game.renderer.playScene.screenHost.effectManager.draw(gl, EffectId.E_EFFECT_STAMP);
		
		// line indices: 0-4 rows, 5-9 columns, 10 and 11 diagonals
		for(int i = 0; i < _card.markedIndices.size(); ++i)
		{
			int index = ((Integer)_card.markedIndices.items[i]).intValue();
			
			// Rows step down 75 units and columns step right 76, so row 2 sits at y = 109 - 150 =
			// -41 and column 7 (index 7) at x = -106 + 152 = 46.
			if(index < 5)
			{
				_img = ImageId.IMG_BINGO_LINE_1.getCode();
				
				x = 44.5f;
				y = 109.0f - 75.0f * index;
			}
			else 
			{
				if(5 <= index && index < 10)
				{
					_img = ImageId.IMG_BINGO_LINE_2.getCode();
				
					x = -106.0f + 76.0f * (index - 5);
					y = -39.5f;
				}
				else
				{
					if(index == 10)
					{
						_img = ImageId.IMG_BINGO_LINE_3.getCode();
					
						// Both diagonals share the centre (39.5, -39.5) and differ only in image;
						// any index above 11 is skipped.
						x = 39.5f;
						y = -39.5f;
					}
					else if(index == 11)
					{
						_img = ImageId.IMG_BINGO_LINE_4.getCode();
					
						x = 39.5f;
						y = -39.5f;
					}
					else
					{
						continue;
					}
				}
				
			}
			
			_card.m_game.renderer.drawImageAt(gl, _img, x, y);
		}	
		
		// These effects are drawn last so they cover the whole board and card.
		_card.m_game.renderer.playScene.screenHost.effectManager.draw(gl, EffectId.E_EFFECT_ITEM);
		game.renderer.playScene.screenHost.effectManager.draw(gl, EffectId.E_EFFECT_GAMESTART);
		game.renderer.playScene.screenHost.effectManager.draw(gl, EffectId.E_EFFECT_BINGO);
		game.renderer.playScene.screenHost.effectManager.draw(gl, EffectId.E_EFFECT_GAMEOVER);
		game.renderer.playScene.screenHost.effectManager.draw(gl, EffectId.E_EFFECT_BONUS);

	}
	
	public final void reset()
	{
		// Reconfigures every text and clears the counters, so it runs before the first draw and
		// whenever the screen is reused.
		winText.setup(ImageId.IMG_NUMBER_PLAYER_0.getCode(), 1.0f, TextAlign.DT_CENTER.getValue()|TextAlign.DT_TOP.getValue(), FontType.E_MYFONT_NORMAL);
		winText.setPosition(340.0f, 98.0f);
		
		// Credit and pay share the comma font, right alignment and zero spacing, and are refreshed
		// after setup.
		creditText.setup(ImageId.IMG_NUMBER_MONEY_0.getCode(), 1.0f, TextAlign.DT_RIGHT.getValue()|TextAlign.DT_TOP.getValue(), FontType.E_MYFONT_COMMA);
		creditText.setSpacing(0.0f);
		creditText.setPosition(-189.0f, 27.0f);
		creditText.refresh();
		
		payText.setup(ImageId.IMG_NUMBER_MONEY_0.getCode(), 1.0f, TextAlign.DT_RIGHT.getValue()|TextAlign.DT_TOP.getValue(), FontType.E_MYFONT_COMMA);
		payText.setSpacing(0.0f);
		payText.setPosition(-189.0f, -114.0f);
		payText.refresh();
		
		// coinText gets no position here.
		coinText.setup(ImageId.IMG_NUMBER_BALL_0.getCode(), 1.0f, TextAlign.DT_CENTER.getValue()|TextAlign.DT_TOP.getValue(), FontType.E_MYFONT_NORMAL);

		ticketText.setup(ImageId.IMG_NUMBER_COUPON_0.getCode(), 1.0f, TextAlign.DT_RIGHT.getValue()|TextAlign.DT_TOP.getValue(), FontType.E_MYFONT_NORMAL);
		ticketText.setPosition(-292.0f, -218.0f);
		
		ticketLeftText.setup(ImageId.IMG_NUMBER_COUPON_0.getCode(), 1.0f, TextAlign.DT_LEFT.getValue()|TextAlign.DT_TOP.getValue(), FontType.E_MYFONT_NORMAL);
		ticketLeftText.setPosition(-261.0f, -218.0f);
		
		// No position is set because draw() passes one with each digit.
		showRemainText.setup(ImageId.IMG_NUMBER_WAIT_0.getCode(), 1.0f, TextAlign.DT_LEFT.getValue()|TextAlign.DT_TOP.getValue(), FontType.E_MYFONT_NORMAL);
		
		for(int i = 0; i < 10; ++i) {
			flags[i] = false;
		}
		waitPointCount=showRemainCount=payCount=creditCount=coinCount=winCount=ticketCount=ticketLeftCount=0;
	}
	/**
	 * The setters only store values; they appear on the next draw().
	 */
	public final void setPlayerNumber(int n)
	{
		winCount = n;
	}
	public final void setMoney(int n)
	{
		creditCount = n;
	}
	public final void setFee(int n)
	{
		payCount = n;
	}
	/**
	 * Stores into coinCount, which coinText draws.
	 */
	public final void setCoupon(int n)
	{
		coinCount = n;
	}
	
	/**
	 * Each text is released once and nulled, so a second call does nothing more; draw() after this
	 * would hit null texts.
	 */
	public final void release()
	{
		if (winText != null)	winText.release();	winText = null;
		if (creditText != null)	creditText.release();	creditText = null;
		if (payText != null)	payText.release();	payText = null;
		if (coinText != null)	coinText.release();	coinText = null;
		if (ticketText != null)	ticketText.release();	ticketText = null;
		if (ticketLeftText != null)	ticketLeftText.release();	ticketLeftText = null;
		if (showRemainText != null)	showRemainText.release();	showRemainText = null;
		flags = null;
	}
}
