package com.vp.bloodbingo.ball;

import com.vp.bloodbingo.GD;
import com.vp.sprite.Sprite;
import com.vp.sprite.Vector3;
import com.vp.engine.ui.SpriteState;

import javax.microedition.khronos.opengles.GL11;

/** 
 *	Plays a sprite animation at a position, either once or looping.
 */	
public final class TimedSprite 
{
	public TimedSprite(GD game)
	{
		m_game = game;		
		playing	= false;
		index   = -1;
		pos		= new Vector3();
		timer	= new SpriteState();
		
		frame	= 0;
		loop	= 0;
		// 0xFFFFFFF is 268,435,455 loops, so playback practically never ends.
		maxLoops= 0xFFFFFFF; // number of loops before stopping
	}

	/*
	 *	Releases the sprite and drops the position and the timer.
	 */
	public final void reset()
	{
		playing = false;
		index	= -1;
					    
	    // Afterwards setPosition() and start() would dereference the dropped position, so a reset
	    // instance can't be started again.
	    if ( pos != null )
	    {
			pos = null;						
	    }
	    
	    if ( timer != null )
	    {
	    	timer = null;			
	    }							
	}
	
	/**
	 * Restarts playback from the first frame before placing the sprite.
	 */
	public final void setPosition(float x, float y)
	{		
		restart();
		
		this.pos.x = x;
		this.pos.y = y;
	}

		
	/*
	 *	Assigns the sprite to play.  A looping sprite plays practically forever,
	 *	any other plays once.
	 */	
	public final void start(int sprite_id, boolean looping)
	{
		index = sprite_id;
		
		// With -1 the previous loop limit and position are kept.
		if(index != -1)
		{
			Sprite sprite = m_game.renderer.images[index];
			
	   		maxLoops = looping ? 0xFFFFFFF : 1;
	   		
			pos.set(sprite.position);
		}
		
		// The sprite is left stopped; restart() or setPosition() starts it.
		stop();
	}
	
	/*
	 *	Advances the animation and stops playing once the last loop is done.
	 */	
	public final void update(long curr)
	{
	    if ( playing )	
	    {			    		
			// Without a sprite the timer is a plain delay: playing ends at its first tick.
			if(index == -1)
			{
				if(this.timer.update(curr))
				{
					playing = false;
				}
			}
			else
			{
				Sprite sprite = m_game.renderer.images[ index ];

				timer.setFrameTime(sprite.fps);

				if(timer.update(curr) && loop < maxLoops)
				{
					frame += sprite.frameStep;
					do
					{
						if(frame > sprite.frames.size() - 1)
						{
							frame -= sprite.frames.size();
							loop++;

							// Example: 6 frames, one loop, frame 5 plus step 1 wraps to 0 with
							// loop 1, so the last frame is held and playback stops.
							if(loop == maxLoops)
							{
								frame = sprite.frames.size() - 1;
								// Checks expiration
								playing = false;
								return;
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

	
	/*
	 *	Draws the TimedSprite at its specified position while it is playing.
	 */
	public final void draw(GL11 gl) 
	{
	    if ( playing && index != -1 ) 
	    {	      	
	    	Sprite sprite = m_game.renderer.images[ index ];

	    	if ( sprite != null)
	    	{	    		
	    		sprite.position.x = this.pos.x;
	    		sprite.position.y = this.pos.y;

	    		sprite.currentFrame = this.frame;

				sprite.draw(gl);
	    	}
	    }	    			
	}
	
	/*
	 *	Stops a TimedSprite from being drawn and updated.
	 */	
	public final void stop()
	{
		// set to false, so it will not draw
		playing = false;
		
		// Handles the null timer left by reset().
		if(timer != null)
		{
			timer.reset();
		}	
		
		frame	= 0;
		loop	= 0;
	}

	/*
	 *	Restarts the TimedSprite from its first frame.
	 */
	public final void restart()
	{
		// Stops the current TimedSprite instance
		stop();
		
		playing = true;
	}
	
	
	public	boolean		playing;
	int			index;
	Vector3     pos = null;            // position
	
	public	SpriteState	timer = null;

	public	int			frame;			/* Current frame			*/
	public	int			loop;			/* Loop number				*/
	public	int			maxLoops;		/* Max loop count			*/

	GD   m_game;
}
