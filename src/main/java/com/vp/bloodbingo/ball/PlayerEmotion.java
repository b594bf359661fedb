/*
 * Holds one player's emotion badge: which image to show, its scale and a tint used for
 * highlighting. setEmotion picks the image for an emotion and restarts that image's shared sprite
 * in game.renderer.images. setHighlight toggles the highlight and resets the timing fields it
 * uses. resetState returns everything to no emotion, with the on image at rest scale.
 */
package com.vp.bloodbingo.ball;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.resource.ImageId;
import com.vp.sprite.Color;
import com.vp.sprite.Sprite;
import com.vp.sprite.Vector3;

public final class PlayerEmotion {

	public EmotionType	emotion;
	boolean				highlighted;
	float				tintScale;
	int					frame;
	float				timer;
	float				duration;
	int					imageIndex;
	float				alpha;

	public final float	startOffset	= -1.0F;
	public final float	maxDelay	= 4.0F;

	public final float	unitScale	= 1.0F;

	public final int	noFrame		= -1;

	public final float	bounceLow	= -0.3F;
	public final float	bounceHigh	= 1.3F;
	public final float	restScale	= 0.95F;

	Vector3				scaleVector	= null;
	Color				tintColor	= null;

	GD					game;

	public PlayerEmotion(GD game)
	{
		this.scaleVector = null;
		this.tintColor = null;

		this.game = game;

		this.scaleVector = new Vector3();

		this.tintColor = new Color();

		// resetState writes to scaleVector and tintColor, so both objects have to exist before it
		// runs.
		resetState();
	}

	public final void resetState()
	{
		this.emotion = EmotionType.E_EMOTION_NONE;
		this.highlighted = false;

		this.tintScale = 1.0F;
		// -1 matches noFrame.
		this.frame = -1;
		this.timer = 0.0F;
		this.duration = 5.0F;
		this.imageIndex = ImageId.IMG_PLAYER_ON.getCode();
		// restScale 0.95 shrinks the badge slightly; only the win emotion uses full size.
		this.scaleVector.set(this.restScale, this.restScale, 1.0F);

		this.tintColor.set(1.0F, 1.0F, 1.0F, 1.0F);

		this.alpha = 1.0F;
	}

	public final void setEmotion(EmotionType emotionType)
	{
		this.emotion = emotionType;

		switch (this.emotion) {
			case E_EMOTION_ON :
				this.imageIndex = ImageId.IMG_PLAYER_ON.getCode();
				this.scaleVector.set(restScale, restScale, 1.0F);
				// The sprite is shared through game.renderer.images, so restarting it here also
				// restarts it for anything else that draws this image.
				Sprite localSprite1 = this.game.renderer.images[this.imageIndex];
				localSprite1.currentFrame = 0;
				localSprite1.frameOffset = 0;
				// Each emotion writes its own mask into the sprite, so a sprite keeps the mask of
				// the last emotion that chose it.
				localSprite1.mask = 268435455;
				localSprite1.state.reset();
				break;
			case E_EMOTION_DOWN :
				this.imageIndex = ImageId.IMG_PLAYER_DOWN.getCode();
				this.scaleVector.set(restScale, restScale, 1.0F);
				Sprite localSprite2 = this.game.renderer.images[this.imageIndex];
				localSprite2.currentFrame = 0;
				localSprite2.frameOffset = 0;
				localSprite2.mask = 1;
				localSprite2.state.reset();
				break;
			case E_EMOTION_UP :
				this.imageIndex = ImageId.IMG_PLAYER_UP.getCode();
				this.scaleVector.set(restScale, restScale, 1.0F);
				Sprite localSprite3 = this.game.renderer.images[this.imageIndex];
				localSprite3.currentFrame = 0;
				localSprite3.frameOffset = 0;
				localSprite3.mask = 1;
				localSprite3.state.reset();
				break;
			case E_EMOTION_WIN :
				this.imageIndex = ImageId.IMG_PLAYER_WIN.getCode();
				this.scaleVector.set(1.0F, 1.0F, 1.0F);
				Sprite localSprite4 = this.game.renderer.images[this.imageIndex];
				localSprite4.currentFrame = 0;
				localSprite4.frameOffset = 0;
				localSprite4.mask = 5;
				localSprite4.state.reset();
				break;
			// The none emotion only selects the on image and the rest scale, and leaves the sprite
			// unchanged.
			default :
				this.imageIndex = ImageId.IMG_PLAYER_ON.getCode();
				this.scaleVector.set(restScale, restScale, 1.0F);
		}
	}

	public final void setHighlight(boolean highlight)
	{
		// Repeating the current value does nothing, so repeated calls do not restart the timers.
		if (this.highlighted == highlight) return;

		this.highlighted = highlight;
		if (this.highlighted) {
			this.tintScale = 1.0F;
			this.frame = -1;
			this.timer = 0.0F;
			// Highlighting sets duration to -1, unlike the 5 that resetState sets.
			this.duration = -1.0F;

			// With tintScale just reset to 1 the tint is white; the green and blue channels follow
			// tintScale.
			this.tintColor.set(1.0F, tintScale, tintScale, 1.0F);
		} else {
			this.tintColor.set(1.0F, 1.0F, 1.0F, 1.0F);
		}
	}
}
