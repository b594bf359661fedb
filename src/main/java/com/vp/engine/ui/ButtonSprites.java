/*
 * Groups six sprite references per button, one for each look plus the caption. Each stays null
 * until it is set.
 */
package com.vp.engine.ui;

import com.vp.sprite.Sprite;

/**
 * The images a button's setup gives to each look, and the caption image of a text button.
 */
public final class ButtonSprites {

	public Sprite caption;
	public Sprite normal;
	public Sprite pressed;
	public Sprite disabled;
	public Sprite hover;
	public Sprite focus;
}
