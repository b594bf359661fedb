/*
 * Holds two longs: the interval in milliseconds and the clock time of the last tick, where 0 means
 * counting has not started.
 */
package com.vp.engine.ui;

/**
 * An interval timer on the millisecond clock. update reports one tick each time the interval
 * has passed since the previous tick; the first update after a reset only starts the count.
 */
public final class SpriteState {

	private long interval = 0;
	private long lastTick = 0;
	
	/**
	 * Ticks per second, as an image's frame rate: 30 gives a tick every 33 ms. 0 or less ticks on
	 * every update.
	 */
	public final void setFrameTime(float framesPerSecond) {
		interval = framesPerSecond > 0 ? (long) (1000f / framesPerSecond) : 0;
	}
	
	/**
	 * Seconds between ticks: 5 gives a tick every 5000 ms.
	 */
	public final void setInterval(float seconds) {
		// Fractions of a millisecond are dropped: 0.0005 s gives 0, which then ticks on every
		// update.
		interval = (long) (seconds * 1000f);
	}
	
	public final void reset() {
		lastTick = 0;
	}
	
	/**
	 * now is the clock in milliseconds. Returns true when a tick is due, and counts the next
	 * interval from now.
	 */
	public final boolean update(long now) {
		if (lastTick == 0) {
			lastTick = now;
			return false;
		}
		if (now - lastTick >= interval) {
			// Counting restarts from now, not from lastTick plus interval, so a late update pushes
			// every later tick back.
			lastTick = now;
			return true;
		}
		return false;
	}
}
