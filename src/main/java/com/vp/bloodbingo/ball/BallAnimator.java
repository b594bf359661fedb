package com.vp.bloodbingo.ball;

import com.vp.bloodbingo.GD;
import com.vp.sprite.Color;
import com.vp.sprite.Sprite;
import com.vp.sprite.Vector3;
import com.vp.engine.ui.SpriteState;

import javax.microedition.khronos.opengles.GL11;

/*
 * Moves and scales a bingo ball sprite between the positions of the ball stages
 * and advances the frames of its animation.
 */
public final class BallAnimator
{
	GD game;

	int    animIndex;

	/**
	 * speed is in position units per second; scaleSpeed is scale units per second, added equally to x
	 * and y.
	 */
	public final float defaultSpeed = 300.0f;      // Default speed
	public final float defaultScaleSpeed = 2.0f;    // Default scale speed

	public boolean active; // whether the ball is updated and drawn

	Vector3 pos = null;
	Vector3 scale = null;
	boolean moving = false;
	Vector3 endPos = null;
	Vector3 endScale = null;
	Vector3 posDiff = null; // used to determine the movement vector
	Vector3 velocity = null; // normalized direction of the movement
	Vector3 scaleDiff = null; // difference to the target scale; its sign tells the scaling direction
	float     speed;
	float     scaleSpeed; // scale change per second

	Color colorTint = null;
	
	public int frameIndex;
	public SpriteState timer = null;
	public int       loopCount;

	public int       stage;

	public int       nextStage;

	public int       number;

	public BallAnimator( GD game )
	{
		this.game = game;

	    active	= false;
	    animIndex = -1; // no sprite assigned yet

	    pos			= new Vector3();
	    scale		= new Vector3();

	    moving		= false;
	    endPos		= new Vector3();
	    endScale	= new Vector3();
	    posDiff		= new Vector3( 0.0f, 0.0f, 0.0f );
	    velocity	= new Vector3( 0.0f, 0.0f, 0.0f );
	    scaleDiff	= new Vector3( 0.0f, 0.0f, 0.0f );
	    speed		= defaultSpeed;
	    scaleSpeed		= defaultScaleSpeed;

	    colorTint	= new Color();

	    timer		= new SpriteState();
	    frameIndex	= 0;
	    loopCount	= 0;

	    stage		= 0;
	    nextStage	= stage;
	    number		= 0;

	}

	/*
	 * Releases the sprite and drops the vectors, the tint and the timer.
	 */
	public final void reset()
	{
		// Afterwards start(), begin() and update() would dereference the dropped fields, so a
		// reset instance can't be started again.
		active	= false;
	    animIndex	= -1;

	    if( pos != null )
	    { 
	    	pos			= null;
	    }
	    
	    if( scale != null )
	    {
	    	scale		= null;
	    }

	    if( endPos != null )
	    {
	    	endPos		= null;
	    }
	    
	    if( endScale != null )
	    {
	    	endScale	= null;
	    }
	    
	    if( posDiff != null )
	    {
	    	posDiff		= null;
	    }
	    
	    if( velocity != null )
	    { 
	    	velocity	= null;
	    }
	    
	    if( scaleDiff != null )
	    {
	    	scaleDiff	= null;
	    }
	    
	    if( colorTint != null )
	    {
	    	colorTint = null;
	    }
	    
	    if( timer != null )
	    {
	    	timer = null;
	    }
	}

	/*
	 * Assigns the sprite to animate and copies its position and scale as the
	 * current and the target state.
	 */
	public final void start( int spriteIndex)
	{
		// spriteIndex must be a valid index into game.renderer.images, and the vectors must still
		// exist, so this can't follow reset().
		animIndex = spriteIndex;

		Sprite sprite = game.renderer.images[ this.animIndex ];

		pos.x = sprite.position.x;
		pos.y = sprite.position.y;

		scale.x = sprite.scale.x;
		scale.y = sprite.scale.y;

	    moving = false;

	    endPos.x = pos.x;
	    endPos.y = pos.y;

	    endScale.x = scale.x;
	    endScale.y = scale.y;

	    speed = defaultSpeed;
	    scaleSpeed = defaultScaleSpeed;

	    // The ball stays inactive until begin() is called.
	    stopIfRunning();
	}	
	
	/*
	 *  Places the ball at the given stage and activates it.
	 */
	public final void begin( int initialState, int number)
	{
		// Does nothing until start() has assigned a sprite.
		if ( animIndex != -1 )
		{
			stopIfRunning();
			active = true;
			stage = initialState;
			nextStage = stage;
			this.number = number;

			// An unknown stage id leaves position and scale as they were, although the ball is
			// active.
			BallStage stage = findStage(initialState);

			if(stage != null)
			{
				// set the position
				float x = stage.getX();
				float y = stage.getY();

				pos.x = x;
				pos.y = y;

				// set the scale
				float w = stage.getWidth();
				float h = stage.getHeight();

				scale.x = w;
				scale.y = h;
			}
		}
	}

	/*
	 * Moves and scales the ball towards its target and advances the sprite frame.
	 */
	public final void update(long curr, float delta)
	{
	    if ( active && animIndex != -1 ) 
	    {
			if(moving)
			{
				// Each axis is clamped by the sign of its velocity, so an overshooting step lands
				// exactly on the target and the equality tests below can succeed.
				if(this.pos.x != this.endPos.x)
				{
					// make the amount of change responsive to frame rate
					this.pos.x += this.velocity.x * delta * this.speed;

					if(this.velocity.x < 0)
					{
						// check if have passed end position
						if(this.pos.x < this.endPos.x)
						{
							// if we have passed end position, then fix it to end position
							this.pos.x = this.endPos.x;
						}
					}
					else
					{
						if(this.pos.x > this.endPos.x)
						{
							// if we have passed end position, then fix it to end position
							this.pos.x = this.endPos.x;
						}
					}
				}

				if(this.pos.y != this.endPos.y)
				{
					// make the amount of change responsive to frame rate
					this.pos.y += this.velocity.y * delta * this.speed;

					if(this.velocity.y < 0)
					{
						// check if have passed end position
						if(this.pos.y < this.endPos.y)
						{
							// if we have passed end position, then fix it to end position
							this.pos.y = this.endPos.y;
						}
					}
					else
					{
						if(this.pos.y > this.endPos.y)
						{
							// if we have passed end position, then fix it to end position
							this.pos.y = this.endPos.y;
						}
					}
				}

				// check scale
				if(this.scale.x != this.endScale.x)
				{
					// use scaleDiff to determine if we are "scaling up" or "scaling down"
					if(this.scaleDiff.x < 0)
					{
						// we are "scaling down" so need to substract from original scale
						this.scale.x += -this.scaleSpeed * delta;
						// y changes by the same amount as x and is clamped together with it, so
						// only x decides when scaling ends. Example: 1.0 to 0.4 at scaleSpeed 2.0 and
						// 60 fps takes 0.6 / (2.0 / 60) = 18 frames.
						this.scale.y += -this.scaleSpeed * delta;
					}
					else
					{
						// we are "scaling up" so need to add to original scale
						this.scale.x += this.scaleSpeed * delta;
						this.scale.y += this.scaleSpeed * delta;
					}


					if(this.scaleDiff.x < 0)
					{
						// check if have passed end scale
						if(this.scale.x < this.endScale.x)
						{
							// if we have passed end scale, then fix it to end scale
							this.scale.x = this.endScale.x;
							this.scale.y = this.endScale.y;
						}
					}
					else
					{
						if(this.scale.x > this.endScale.x)
						{
							// if we have passed end scale, then fix it to end scale
							this.scale.x = this.endScale.x;
							this.scale.y = this.endScale.y;
						}
					}
				}

				// The move ends only when both coordinates and the x scale have arrived; then the
				// target stage becomes the current one.
				if((this.pos.x == this.endPos.x) && (this.pos.y == this.endPos.y))
				{
					if(this.scale.x == this.endScale.x)
					{
						this.stage = this.nextStage;
						this.moving = false;

						// Among the stages only E_BALL_END has scale 0, so arriving there
						// deactivates the ball.
						if(this.scale.x == 0)
						{
							finish();
						}
					}
				}
			}

			if(animIndex != -1)
			{
				Sprite sprite = game.renderer.images[ animIndex ];
				int size = sprite.frames.size();

				// Single-frame sprites are not animated. Frames advance on each timer tick until
				// loopCount reaches sprite.mask.
				if ( size >= 2 )
				{
					timer.setFrameTime(sprite.fps);
					if(timer.update(curr) && loopCount < sprite.mask)
					{
						// frameStep is truncated to whole frames.
						frameIndex += sprite.frameStep;
						do
						{
							// Each wrap counts one loop; when the last allowed loop ends, the
							// final frame is held. Example: 8 frames, index 7, step 2 gives 9,
							// wrapped to 1.
							if(frameIndex > sprite.frames.size() - 1)
							{
								frameIndex -= sprite.frames.size();
								loopCount++;

								if(loopCount == sprite.mask)
								{
									frameIndex = sprite.frames.size() - 1;
								}
								else
								{
									continue;
								}
							}

							break;
						} while(true);
					}
				}
			}
	    }
	}

	/*
	 * Copies the animated state into the sprite and draws it while the tint is visible.
	 */
	public final void draw(GL11 gl)
	{
	    if ( active && animIndex != -1 )  
	    {
	    	Sprite sprite = game.renderer.images[ animIndex ];

	    	if ( sprite  != null )		
	    	{ 
	    		sprite.position.x		= this.pos.x;
	    		sprite.position.y		= this.pos.y;
	    		
				sprite.scale.x = this.scale.x;
				sprite.scale.y = this.scale.y;
				
				sprite.currentFrame = this.frameIndex;
	    		
				sprite.tint.set(this.colorTint);

				// State and tint are copied even when hidden; a zero alpha, as callBall sets for
				// non-red balls, only skips the draw.
				if(this.colorTint.alpha > 0)
				{
					sprite.draw(gl);
				}
	    	}
	    }
	}
	
	/*
	 * Deactivates the ball if a sprite is assigned.
	 */
	public final void stopIfRunning()
	{
	    if ( animIndex != -1 )
	    {
	    	active = false;
	    }		
	}
	
	/*
	 * Sets the stage to move to and starts moving and scaling towards it.
	 */
	public final void setTarget(int nextStage)
	{
	    // set the next stage to move to
		this.nextStage = nextStage;

		// nextStage is taken even for an unknown id; then nothing else changes and the ball does
		// not move.
		BallStage stage = findStage(nextStage);

		if(stage != null)
		{
			// get the next position
			float x = stage.getX();
			float y = stage.getY();

			// set the target position
			this.endPos.x = x;
			this.endPos.y = y;

			this.posDiff.set( this.endPos.x - this.pos.x, this.endPos.y - this.pos.y, this.endPos.z - this.pos.z);

			// the direction of the movement
			this.velocity.set(this.posDiff);

			// velocity becomes a unit direction, so speed alone sets the rate. Example:
			// E_BALL_WAIT to E_BALL_BIG is 187.5 units along x, 0.625 s at 300 per second.
			game.musicPlayer.normalize(this.velocity);

			moving = true;

			// set the target scale
			float w = stage.getWidth();
			float h = stage.getHeight();

			this.endScale.x = w;
			this.endScale.y = h;

			// Only the sign of scaleDiff.x is read in update().
			this.scaleDiff.set(this.endScale.x - this.scale.x, this.endScale.y - this.scale.y, this.endScale.z - this.scale.z);
			moving = true;
		}
	}
	
	/*
	 * Deactivates the ball once its animation has finished.
	 */
	public final void finish()
	{
	    if ( animIndex != -1 )
	    {
	    	active = false;
	    }		
	}

	/**
	 * Linear scan by id; returns null when no stage matches.
	 */
	private static BallStage findStage(int value)
	{
		BallStage findState = null;

		BallStage[] allStages = BallStage.values();
		for(BallStage state : allStages)
		{
			if(state.getId() == value)
			{
				findState = state;
				break;
			}
		}

		return (findState);
	}
	
	/**
	 * Read and advanced by the BallStage constants while they are initialized, which numbers the
	 * stages 0 to 6 in declaration order.
	 */
	public static int nextId = 0;
	
}
