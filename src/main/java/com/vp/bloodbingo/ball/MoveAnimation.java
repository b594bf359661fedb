/*
 * Moves a RenderState along x and y, then grows or shrinks it, while fading its alpha. The
 * position is held in rotation and its target in startPos; the scale is held in scale and its
 * target in targetPos. moveTo sets a target and a velocity and starts moving. update, called each
 * frame with a time step, steps toward the target, clamps, then runs the scale phase, and stops
 * once both position and scale have arrived. reset returns everything to rest.
 */
package com.vp.bloodbingo.ball;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.state.RenderState;
import com.vp.sprite.Vector3;

public final class MoveAnimation extends RenderState {

	public Vector3		startPos;
	public Vector3		currentPos;
	public Vector3		targetPos;
	public Vector3		deltaPos;
	public Vector3		velocity;
	public Vector3		acceleration;
	public float		targetAlpha;
	public boolean		moving;
	public float		moveSpeed;
	public float		scaleSpeed;
	public float		alphaSpeed;

	GD					game;

	public MoveAnimation(GD game)
	{
		this.game = game;

		this.startPos = new Vector3(0.0F, 0.0F, 0.0F);
		this.currentPos = new Vector3(0.0F, 0.0F, 0.0F);
		this.targetPos = new Vector3(1.0F, 1.0F, 1.0F);
		this.deltaPos = new Vector3(0.0F, 0.0F, 0.0F);
		this.velocity = new Vector3(0.0F, 0.0F, 0.0F);
		this.acceleration = new Vector3(0.0F, 0.0F, 0.0F);

		this.targetAlpha = 1.0F;
		this.moving = false;
		this.moveSpeed = 1.0F;
		this.scaleSpeed = 1.0F;
		this.alphaSpeed = 1.0F;
	}

	public final void reset()
	{
		this.visible = true;

		this.dirty = true;
		this.layer = -1;

		this.rotation.set(0.0F, 0.0F, 0.0F);
		this.translation.set(0.0F, 0.0F, 0.0F);
		this.scale.set(1.0F, 1.0F, 1.0F);

		this.color.set(1.0F, 1.0F, 1.0F, 1.0F);
		this.alpha = 1.0F;

		// The targets copy the current values, so every delta derived below is zero and nothing
		// moves until moveTo is called or a new target is set.
		this.startPos.set(this.rotation);
		this.currentPos.set(this.translation);
		this.targetPos.set(this.scale);

		// set velocity
		this.deltaPos.set(this.startPos.x - this.rotation.x, this.startPos.y
			- this.rotation.y, this.startPos.z - this.rotation.z);
		this.velocity.set(this.deltaPos);

		this.acceleration.set(this.targetPos.x - this.scale.x,
			this.targetPos.y - this.scale.y, this.targetPos.z - this.scale.z);

		this.game.musicPlayer.setListenerVelocity(this.velocity);

		this.targetAlpha = 1.0F;

		this.moving = false;
		this.moveSpeed = 1.0F;
		this.scaleSpeed = 1.0F;
		this.alphaSpeed = 1.0F;
	}

	public final void update(float delta)
	{
		if (this.moving) {
			// Position phase: each axis moves by velocity times delta times moveSpeed. Because
			// velocity holds the whole distance from the moveTo call, a total delta of 1/moveSpeed
			// covers it. Example: moving from 0 to 100 with delta 0.016 and moveSpeed 1 steps 1.6
			// per call and arrives after about 63 calls.
			if (this.rotation.x != this.startPos.x) {
				this.rotation.x += this.velocity.x * delta * this.moveSpeed;
				// The clamp stops overshoot in the direction of travel, so the exact equality
				// tests below can succeed.
				if (this.velocity.x < 0) {
					if (this.rotation.x < this.startPos.x)
						this.rotation.x = this.startPos.x;
				} else {
					if (this.rotation.x > this.startPos.x)
						this.rotation.x = this.startPos.x;
				}
			}

			if (this.rotation.y != this.startPos.y) {
				this.rotation.y += this.velocity.y * delta * this.moveSpeed;
				if (this.velocity.y < 0) {
					if (this.rotation.y < this.startPos.y)
						this.rotation.y = this.startPos.y;
				} else {
					if (this.rotation.y > this.startPos.y)
						this.rotation.y = this.startPos.y;
				}
			}

			// The scale phase starts only after x and y reach the target. Its direction comes from
			// the sign of acceleration.x, which only reset sets here, and y takes the same step
			// and clamp as x.
			if (this.rotation.x == this.startPos.x
				&& this.rotation.y == this.startPos.y && this.scale.x != this.targetPos.x) {
				if (this.acceleration.x < 0) {
					this.scale.x += -this.scaleSpeed * delta;
					this.scale.y += -this.scaleSpeed * delta;
				} else {
					this.scale.x += this.scaleSpeed * delta;
					this.scale.y += this.scaleSpeed * delta;
				}

				// Clamping to targetPos makes scale.x exactly equal to it, which lets the next
				// check end the movement.
				if (this.acceleration.x < 0) {
					if (this.scale.x < this.targetPos.x) {
						this.scale.x = this.targetPos.x;
						this.scale.y = this.targetPos.y;
					}
				} else {
					if (this.scale.x > this.targetPos.x) {
						this.scale.x = this.targetPos.x;
						this.scale.y = this.targetPos.y;
					}
				}
			}

			if (this.rotation.x == this.startPos.x
				&& this.rotation.y == this.startPos.y
				&& this.scale.x == this.targetPos.x) {
				this.moving = false;
			}
		}

		// Alpha fades toward targetAlpha at alphaSpeed per unit of delta, even when not moving.
		// Example: alpha 0, target 1, speed 1 and delta 0.25 reach 1 after four calls.
		if (this.alpha != this.targetAlpha) {
			if (this.targetAlpha - this.alpha > 0) {
				this.alpha += this.alphaSpeed * delta;
				if (this.alpha > this.targetAlpha)
					this.alpha = (this.targetAlpha);
			} else {
				this.alpha -= this.alphaSpeed * delta;
				if (this.alpha < this.targetAlpha)
					this.alpha = (this.targetAlpha);
			}
		}

		// color.alpha is kept within 0 to 1 even when alpha is outside that range.
		this.color.alpha = this.alpha;
		if (this.color.alpha > 1.0F) this.color.alpha = 1.0F;
		else if (this.color.alpha < 0.0F) this.color.alpha = 0.0F;
	}

	/**
	 * Only x and y of startPos change, so z keeps its old value. rotation is not touched, so the
	 * move starts from wherever the position is now.
	 */
	public final void moveTo(float x, float y)
	{
		this.startPos.x = x;
		this.startPos.y = y;

		// set velocity
		this.deltaPos.set(this.startPos.x - this.rotation.x, this.startPos.y
			- this.rotation.y, this.startPos.z - this.rotation.z);
		this.velocity.set(this.deltaPos);

		this.game.musicPlayer.setListenerVelocity(this.velocity);

		this.moving = true;
	}

	@Override
	public final void release()
	{
		startPos = null;
		currentPos = null;
		targetPos = null;
		deltaPos = null;
		velocity = null;
		acceleration = null;
	}
}
