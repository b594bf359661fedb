package com.vp.bloodbingo.ball;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.model.ExtendedRecord;
import com.vp.bloodbingo.model.TimeRecord;
import com.vp.engine.ui.ObjectPool;
import com.vp.sprite.Sprite;
import com.vp.sprite.Vector3;

import javax.microedition.khronos.opengles.GL11;

public final class PlayerState {
	
	/**
	 * Builds itemRecordCount time records and clears the item bonus flags, then applies the per-round
	 * reset.
	 */
	public PlayerState(GD _game)
	{
		position = null;
		record = null;
		emotion = null;
		records = null;
		
		game = _game;
		
		if(position == null)
		{
			position = new Vector3();
		}
		if(record==null)
		{
			record = new ExtendedRecord(game);
		}
		if(emotion==null)
		{
			emotion = new PlayerEmotion(game);
		}
		if (records == null)
		{
			records = new TimeRecord[game.itemRecordCount];
		}
		for(int i = 0; i < game.itemRecordCount; ++i)
		{
			records[i] = new TimeRecord(game);
		}
		for(int i = 0; i < game.itemRecordCount; ++i)
		{
			records[i].reset();
		}
		if (items == null)
		{
			items = new ObjectPool(game);
		}
		
		goldBonusRate = 0.0f;
		
		autoStamp = goldBox10 = goldBox50 = goldBox100 = false;
		
		itemCount = 0;
		
		noMoney = false;
		
		reset();
	}
	
	/**
	 * Per-round reset. Item records, bonus flags and itemCount are kept.
	 */
	public final void reset()
	{
		// An index of -1 marks an unassigned seat, and draw skips it.
		index = slot = -1;
		group = 0;
		active = false;
		hidden = false;
		label = "";
		depth = 0;
		score = 0;
		rank=0;
		kind = 0;
		payout=0;
		record.reset();
		emotion.resetState();
		noMoney = false;
	}
	
	public final void draw(GL11 gl)
	{
		if(index != -1)
		{
			// Each depth level takes 0.15 off, so depth 2 gives 0.7. This value also becomes the
			// sprite alpha, so deeper players are fainter. Depth 7 or more goes below zero.
			float _dScale = (1.0f - (float)depth * 0.15f);
			emotion.alpha = _dScale;
			PlayerEmotion _emotion = emotion;
			float x = position.x;
			float y = position.y;
			if(_emotion.imageIndex != -1)
			{
				Sprite _sprite = _emotion.game.renderer.images[_emotion.imageIndex];
				_sprite.position.x = x;
				_sprite.position.y = y;
				_emotion.tintColor.alpha = _emotion.alpha;
				_sprite.setTint(_emotion.tintColor);
				// noFrame (-1) leaves the sprite on the frame its animation is at.
				if(_emotion.frame != _emotion.noFrame) _sprite.setFrame(_emotion.frame);
				_emotion.game.renderer.drawImage(gl, _emotion.imageIndex);
			}
		}
	}
	
	/**
	 * Recomputes bonuses from the records at game.startTime. itemCount counts every recognised
	 * item, active or not. An item is active for timestamp <= now < endTime, so its end time is
	 * excluded.
	 */
	public final void applyItems()
	{
		int bonusPercent = 0;
		long now = game.startTime;
		goldBonusRate = 0.0f;
		autoStamp = goldBox10 = goldBox50 = goldBox100 = false;
		itemCount = 0;
		for(int i = 0; i < game.itemRecordCount; ++i)
		{
			if(records[i].flags == ItemType.E_ITEM_AUTOSTAMP1.getValue())
			{
				++itemCount;
				if(records[i].timestamp <= now && now < records[i].endTime)
				{
					autoStamp = true;
				}
			}
			else
			{
				if(records[i].flags == ItemType.E_ITEM_AUTOSTAMP2.getValue())
				{
					++itemCount;
					if(records[i].timestamp <= now && now < records[i].endTime)
					{
						autoStamp = true;
					}
				}
				else
				{
					if(records[i].flags == ItemType.E_ITEM_GOLDBOX50UP.getValue())
					{
						++itemCount;
						if(records[i].timestamp <= now && now < records[i].endTime)
						{
							goldBox50 = true;
						}
					}
					else
					{
						if(records[i].flags == ItemType.E_ITEM_GOLDBOX100UP.getValue())
						{
							++itemCount;
							if(records[i].timestamp <= now && now < records[i].endTime)
							{
								goldBox100 = true;
							}
						}
						else
						{
							if(records[i].flags == ItemType.E_ITEM_GOLDBOX10UP.getValue())
							{
								++itemCount;
								if(records[i].timestamp <= now && now < records[i].endTime)
								{
									goldBox10 = true;
								}
							}
						}
					}
				}
			}
		}
		// the largest active gold box decides the bonus percentage
		bonusPercent = goldBox100?100:(goldBox50?50:(goldBox10?10:0));
		// For example, with goldBox50 and goldBox10 both active, the rate is 0.5.
		goldBonusRate = (float)bonusPercent / 100;
	}
	
	public int index;
	public int slot;
	int group;
	boolean active;
	public boolean hidden;
	String label;
	public int depth;
	public int score;
	public int rank;
	public int kind;
	public int payout;
	/** Money shown for the player; targetMoney is what the round's result settles it to, bonusMoney
	 * the item bonus added on top. */
	public int money;
	public int targetMoney;
	public int bonusMoney;
	/** The player's bet in this round; BingoBoard.sumCellWeights totals it over the seats. */
	public int weight;
	public Vector3 position = null;
	public ExtendedRecord record = null;
	public PlayerEmotion emotion = null;
	public TimeRecord[] records = null;
	/** Items the player holds in the current round; GameRound.restartRound clears it. */
	public ObjectPool items = null;
	GD game;
	public float goldBonusRate;
	public boolean autoStamp;
	public boolean goldBox10;
	public boolean goldBox50;
	public boolean goldBox100;
	public int itemCount;
	public boolean noMoney;
}
