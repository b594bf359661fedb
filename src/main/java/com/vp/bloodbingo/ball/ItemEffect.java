/*
 * Holds the state of one pooled effect that EffectPool creates and drives: whether it runs and is
 * drawn, its image (or -1 for none), position, tint, a SpriteState timer, and frame and loop
 * counters.
 */
package com.vp.bloodbingo.ball;

import com.vp.bloodbingo.GD;
import com.vp.engine.ui.SpriteState;
import com.vp.sprite.Color;
import com.vp.sprite.Vector3;

public final class ItemEffect {

	public boolean		active;
	public boolean		visible;
	int					imageIndex;
	Vector3				position		= null;
	Color				tintColor		= null;
	public SpriteState	animation		= null;
	public int			frame;
	public int			loopCount;
	public int			maxLoops;
	int					itemType;

	GD					game;

	public ItemEffect(GD game)
	{
		this.position = null;
		this.tintColor = null;
		this.animation = null;

		this.game = game;

		this.active = false;
		this.visible = true;

		this.imageIndex = -1;

		this.position = new Vector3();

		this.tintColor = new Color();

		this.animation = new SpriteState();

		this.frame = 0;

		this.loopCount = 0;

		this.maxLoops = 268435455;

		this.itemType = 0;
	}

	final void reset()
	{
		// reset clears active, so callers set active after calling it.
		this.active = false;
		this.visible = true;

		// animation is null after EffectPool.clearPool.
		if (this.animation != null) this.animation.reset();

		this.frame = 0;
		this.loopCount = 0;
	}
}
