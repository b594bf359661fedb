/*
 * Player emotion states, each with a fixed int from 0 for none to 4 for win.
 */
package com.vp.bloodbingo.ball;

public enum EmotionType {
	E_EMOTION_NONE(0), E_EMOTION_ON(1), E_EMOTION_DOWN(2), E_EMOTION_UP(3), E_EMOTION_WIN(4);

	private final int value;

	private EmotionType(int val)
	{
		value = val;
	}

	public final int getValue()
	{
		return value;
	}
}
