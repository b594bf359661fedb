/*
 * Keeps a fixed pool of 25 ItemEffect slots that play short effects for items such as the gold
 * box. fillPool must run first, because update, render, spawn and resetAll read pool without a
 * null check; clearPool drops the pool again. spawn claims the first inactive slot, update
 * advances each active slot's timer or sprite frame and switches the slot off when it finishes,
 * and render draws only the slots that have an image. An effect with no image is never drawn here
 * and ends only through its SpriteState.
 */
package com.vp.bloodbingo.ball;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.resource.ImageId;
import com.vp.engine.ui.ObjectPool;
import com.vp.sprite.Sprite;

import javax.microedition.khronos.opengles.GL11;

public final class EffectPool {

	/**
	 * ItemType reads and increments this counter to number its first two constants, so it has to
	 * be 0 when ItemType loads.
	 */
	public static int	nextItemId	= 0;

	final int			POOL_SIZE	= 25;
	final int			spawnCount	= 1;

	public ObjectPool	pool		= null;

	GD					game;

	public EffectPool(GD game)
	{
		this.pool = null;

		this.game = game;
	}

	public final void fillPool()
	{
		// The pool is created lazily. The loop then tops it up to POOL_SIZE, reusing an ItemEffect
		// already in the next array slot and building a new one only where that slot is null.
		if (this.pool == null) this.pool = new ObjectPool(this.game, new ItemEffect[this.POOL_SIZE], this.POOL_SIZE);
		while (true) {
			if (this.pool.size() >= this.POOL_SIZE) break;
			ItemEffect localItemEffect = (ItemEffect) this.pool.items[this.pool.nextIndex()];
			if (localItemEffect == null) localItemEffect = new ItemEffect(this.game);
			this.pool.add(localItemEffect);
		}
		// Every slot ends inactive, with frame and loop count at zero.
		resetAll();
	}

	/**
	 * An effect without an image stops when its SpriteState update reports true. An effect with an
	 * image takes its speed from the sprite's fps and advances frame by frameStep on each step.
	 */
	public final void update(long elapsedMillis)
	{
		int i = 0;
		while (true) {
			if (i >= this.pool.size()) break;
			ItemEffect localItemEffect12 = (ItemEffect) this.pool.items[i];
			if ((localItemEffect12.active) && (localItemEffect12.active)) if (localItemEffect12.imageIndex == -1) {
				if (localItemEffect12.animation.update(elapsedMillis))
					localItemEffect12.active = false;
			} else {
				// The fps is read on every step, so a change to the shared sprite's speed takes
				// effect at once.
				Sprite localSprite2 = localItemEffect12.game.renderer.images[localItemEffect12.imageIndex];
				localItemEffect12.animation.setFrameTime(localSprite2.fps);
				// update returns true once a frame's time has passed. Only then does frame
				// advance, and it stops advancing once loopCount reaches maxLoops.
				if ((localItemEffect12.animation.update(elapsedMillis))
					&& (localItemEffect12.loopCount < localItemEffect12.maxLoops)) {
					localItemEffect12.frame += localSprite2.frameStep;
					// wrap the frame, counting loops until the limit stops the effect on its last frame
					while (true) {
						// Example: with 10 frames, frame 8 and frameStep 3, frame becomes 11,
						// wraps to 1 and counts one loop.
						if (localItemEffect12.frame <= localSprite2.frames.size() - 1) break;
						localItemEffect12.frame -= localSprite2.frames.size();
						localItemEffect12.loopCount += 1;
						if (localItemEffect12.loopCount != localItemEffect12.maxLoops) continue;
						localItemEffect12.frame = (localSprite2.frames.size() - 1);
						localItemEffect12.active = false;
					}
				}
			}
			i++;
		}
	}

	public final void render(GL11 g)
	{
		for (int i15 = 0; i15 < this.pool.size(); i15++) {
			ItemEffect localItemEffect11 = (ItemEffect) this.pool.items[i15];
			if ((localItemEffect11.active) && (localItemEffect11.active) && (localItemEffect11.visible))
				if (localItemEffect11.imageIndex != -1) {
					// Every effect with the same image index shares one Sprite, so each effect
					// writes its position, frame and tint into it just before its own draw. Moving
					// these writes away from draw would show another effect's state.
					Sprite localSprite1 = localItemEffect11.game.renderer.images[localItemEffect11.imageIndex];
					if (localSprite1 != null) {
						localSprite1.position.x = localItemEffect11.position.x;
						localSprite1.position.y = localItemEffect11.position.y;
						localSprite1.currentFrame = localItemEffect11.frame;
						localSprite1.tint.set(localItemEffect11.tintColor);
						localSprite1.draw(g);
					}
				}
		}
	}

	public final boolean spawn(int itemType, float sx, float sy)
	{
		boolean bool = false;
		int imageIndex = -1;

		// Only the gold box has an image. Every other type gets -1 and runs on its SpriteState
		// alone.
		if (itemType == ItemType.E_ITEM_GOLDBOX.getValue()) {
			imageIndex = ImageId.IMG_ITEM_GOLDBOX.getCode();
		} else {
			imageIndex = -1;
		}

		int j = 0;
		while (true) {
			if (j >= this.pool.size()) break;
			ItemEffect localItemEffect = (ItemEffect) this.pool.items[j];

			// The first inactive slot is taken. If all 25 are active, nothing spawns and false is
			// returned.
			if (!localItemEffect.active) {
				localItemEffect.imageIndex = imageIndex;

				if (localItemEffect.imageIndex != -1) {
					Sprite localSprite = localItemEffect.game.renderer.images[localItemEffect.imageIndex];
					// The x and y copied here from the sprite are replaced by sx and sy below.
					localItemEffect.position.set(localSprite.position);
					// This is the same loop limit the constructor sets.
					localItemEffect.maxLoops = 268435455;
					localItemEffect.tintColor.set(1.0F, 1.0F, 1.0F, 1.0F);
				}

				localItemEffect.itemType = itemType;
				localItemEffect.reset();

				localItemEffect.position.x = sx;
				localItemEffect.position.y = sy;
				localItemEffect.tintColor.alpha = 1.0F;

				localItemEffect.reset();
				// reset clears active, so active has to be set after the last reset call or the
				// effect would never run.
				localItemEffect.active = true;
				bool = true;
				break;
			}
			j++;
		}
		return bool;
	}

	public final void clearPool()
	{
		// Does nothing when the pool is already cleared.
		if (this.pool != null) {
			for (int i = 0; i < this.pool.size(); i++) {
				ItemEffect localItemEffect = (ItemEffect) this.pool.items[i];
				localItemEffect.active = false;
				// After this the slots' fields are null, so fillPool is needed before the pool is
				// used again; it builds a new ObjectPool and new items.
				if (localItemEffect.position != null) localItemEffect.position = null;
				if (localItemEffect.tintColor != null) localItemEffect.tintColor = null;
				if (localItemEffect.animation != null) localItemEffect.animation = null;
			}
			this.pool.clear();
			this.pool = null;
		}
	}

	public final void resetAll()
	{
		for (int i = 0; i < this.pool.size(); i++) {
			ItemEffect localItemEffect = (ItemEffect) this.pool.items[i];
			// reset leaves imageIndex, position, tint and maxLoops unchanged; only active,
			// visible, frame, loop count and the animation state are reset.
			localItemEffect.reset();
		}
	}
}
