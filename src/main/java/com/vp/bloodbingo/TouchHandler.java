package com.vp.bloodbingo;

import com.vp.engine.ui.Tracker;
import com.vp.engine.ui.Painter;

public final class TouchHandler {
	GD game = null;
	
	public Tracker gestureTracker = null;
	public Tracker pressTracker = null;
	public Tracker releaseTracker = null;
	public Tracker dragTracker = null;
	public Tracker flickTracker = null;
	
	public boolean pressed;
	
	public long frameTime;
	public long moveTime;
	
	public long lastTime;
	
	public Painter touchState;
	public int tapCount;
	
	/**
	 * reset() runs here so every tracker and the gesture detector exist before the first touch
	 * arrives.
	 */
	public TouchHandler(GD parent) {
		game = parent;
		reset(); 
	}
	
	// Screen x to x relative to the screen centre.
	public final float toLocalX(float x) {
		return (x - game.screenWidth * 0.5f);
	}
	
	// Screen y to y relative to the screen centre, pointing up.
	public final float toLocalY(float y) {
		return (-(y - game.screenHeight * 0.5f));
	}
	
	
	/**
	 * Creates trackers only when missing, so existing objects are reused across resets; clears the
	 * press flag, all times and the tap count.
	 */
	public final void reset() {
		if(gestureTracker == null) {
			gestureTracker = new Tracker();
		}
		gestureTracker.reset();
		
		pressed = false;
		
		if(pressTracker == null)
			pressTracker = new Tracker();
		if(releaseTracker == null)
			releaseTracker = new Tracker();
		if(dragTracker == null)
			dragTracker = new Tracker();
		if(flickTracker == null)
			flickTracker = new Tracker();
		
		frameTime = 0;
		moveTime = 0;
		lastTime = 0;
		
		touchState = Painter.E_TOUCH_NONE;
		tapCount = 0;
	}
	
	/**
	 * Touches are ignored while loading. A press records where and when it began and reaches the
	 * renderer.
	 */
	public final void onTouchDown(float x, float y) {
		if (game.renderer.state == GameState.E_GAME_LOADING)
			return;
		
		float localX = toLocalX(x);
		float localY = toLocalY(y);
		
		pressTracker.set(localX, localY);
		dragTracker.set(localX, localY);
		
		pressed = true;
		moveTime = frameTime;
		touchState = Painter.E_TOUCH_DOWN;
		
		game.renderer.onTouch(Painter.E_TOUCH_DOWN, localX, localY);
	}
	
	/**
	 * Only a move during a press updates the drag tracker and reaches the renderer.
	 */
	public final void onTouchMove(float x, float y) {
		if (game.renderer.state == GameState.E_GAME_LOADING)
			return;
		
		if (pressed) {
			float localX = toLocalX(x);
			float localY = toLocalY(y);
			
			dragTracker.set(localX, localY);
			moveTime = frameTime;
			touchState = Painter.E_TOUCH_MOVE;
			
			game.renderer.onTouch(Painter.E_TOUCH_MOVE, localX, localY);
		}
	}
	
	/**
	 * Touches are ignored while loading. Only a release that follows a press updates the trackers,
	 * counts a tap and reaches the renderer, but pressed and touchState are reset on every
	 * release.
	 */
	public final void onTouchUp(float x, float y) {
		if (game.renderer.state == GameState.E_GAME_LOADING)
			return;
		
		if (pressed) {
			float localX = toLocalX(x);
			float localY = toLocalY(y);
			
			flickTracker.set(localX, localY);
			releaseTracker.set(localX, localY);
			
			lastTime = frameTime;
			tapCount++;
			
			game.renderer.onTouch(Painter.E_TOUCH_UP, localX, localY);
		}
		pressed = false;
		touchState = Painter.E_TOUCH_UP;
	}
}
