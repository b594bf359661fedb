/*
 * Lists in order the stations that a called ball passes through, each with the position and scale
 * that BallAnimator moves and scales the sprite towards.
 */
package com.vp.bloodbingo.ball;

public enum BallStage
{
	/**
	 * Ids are taken consecutively from BallAnimator.nextId in declaration order, so stage + 1
	 * names the next constant, and reordering the constants changes the path.
	 */
	E_BALL_WAIT    (BallAnimator.nextId++,  -465,    169.5f, 1.0f, 1.0f),
	E_BALL_BIG     (BallAnimator.nextId++,  -277.5f, 169.5f, 1.0f, 1.0f),
	E_BALL_SMALL_1 (BallAnimator.nextId++,  -352,    112.5f, 0.4f, 0.4f),
	E_BALL_SMALL_2 (BallAnimator.nextId++,  -302,    112.5f, 0.4f, 0.4f),
	E_BALL_SMALL_3 (BallAnimator.nextId++,  -252,    112.5f, 0.4f, 0.4f),
	E_BALL_SMALL_4 (BallAnimator.nextId++,  -202,    112.5f, 0.4f, 0.4f),
	E_BALL_END     (BallAnimator.nextId++,  -202,    169.5f, 0, 0); // scale 0 hides the ball
	
		
	BallStage(int id, float x, float y, float w, float h)
	{
		this.id = id;
		this.x = x;
		this.y = y;
		width = w;
		height = h;
	}
	
	public final int getId()
	{
		return (id);
	}
	
	public final float getX()
	{
		return (x);
	}
	
	public final float getY()
	{
		return (y);
	}

	public final float getWidth()
	{
		return (width);
	}

	public final float getHeight()
	{
		return (height);
	}
		
	private final int id;
	private final float x;
	private final float y;	
	private final float width;
	private final float height;

}
