/*
 * Runs the ball calls of a round. Each call places an idle ball at the waiting stage, sets its
 * tint, moves every active ball one stage further along BallStage, rebuilds the list of waiting
 * ball numbers, and records and voices the called number.
 */
package com.vp.bloodbingo.ball;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.resource.SoundId;
import com.vp.engine.ui.NumberText;
import com.vp.engine.ui.ObjectPool;

public final class BallManager
{
	final int count = 7;
	
	final float startX = 0;
	final float startY = 0;
	
	final float scaleX = 1.0f;
	final float scaleY = 1.0f;

	int drawCount;
	public boolean finished;

	public ObjectPool balls = null;

	public BallManager( GD game )
	{
		drawCount = 0;
		finished = false;
		this.game = game;
	}
	
	
	/**
	 * Stops every pooled ball and empties the four number pools, so a new round starts with no
	 * ball shown and no history.
	 */
	public final void reset()
	{
		for ( int i = 0; i < balls.size(); i++)
		{
			BallAnimator ball = (BallAnimator) balls.items[i ];
			
			ball.stopIfRunning();
		}

		drawCount	= 0;
		finished	= false;
		
		called.clear();
		callHistory.clear();
		waitingBalls.clear();
		lastCalled.clear();
	}

	public ObjectPool called = null;

	public ObjectPool callHistory = null;

	public ObjectPool waitingBalls = null; // numbers of the balls still waiting in line

	public ObjectPool lastCalled = null;
	
	NumberText		numberText	= null;
	 
	public final void addCalled (int pos)
	{
		// The history is capped at 75 entries; any later call is dropped.
		if ( callHistory.size() < 75 )
		{
			callHistory.add( pos );
		}
	 }
		 
	public final boolean callBall(int index, int number, boolean redBall )
	{
		boolean returnVal = false;

		// An index above 74 is refused and the method returns false.
		if (index <= 74)
		{
			int state		= BallStage.E_BALL_WAIT.getId();

			BallAnimator ball = (BallAnimator) balls.items[ index ];

			// An active ball keeps its stage; only an idle one is placed at the waiting stage.
			if (!ball.active )
				ball.begin(state, number);

			ball = (BallAnimator) balls.items[index];

			if(redBall)
			{
				ball.colorTint.set(1, 1, 1, 1);
			}
			else
			{
				// Zero alpha makes BallAnimator.draw skip the sprite, so this ball still moves but
				// is not drawn.
				ball.colorTint.set(0, 0, 0, 0);
			}

			// move every active ball on to its next stage and collect the waiting ones
			waitingBalls.clear();
			for ( int i = 0; i < balls.size() ; i++ )
			{
				ball = (BallAnimator) balls.items[ i ];

				if ( ball.active )
				{
					if(ball.stage == BallStage.E_BALL_END.getId())
					{
						ball.finish();
					}
					else
					{
						ball.setTarget(ball.stage + 1);
					}

					// ball.stage still holds the stage before this move, because setTarget only
					// changes nextStage.
					if( BallStage.E_BALL_WAIT.getId() <= ball.stage && ball.stage < BallStage.E_BALL_SMALL_4.getId() )
					{
						waitingBalls.add(ball.number);
					}
				}
			}

			// Updates the caller
			if ( number > 0 && number < 76 )
			{
				if ( lastCalled.size() < 75 )
				{
					lastCalled.add( number );
				}

				// Sound codes run on from SND_BALL_1; for example, number 12 plays SND_BALL_1 +
				// 11.
				game.renderer.playSound( SoundId.SND_BALL_1.getCode() + ( number - 1 ) );
			}

			returnVal = true;
		}

		  return( returnVal );
	 }

	GD	game;
	
}
