/*
 * Four constants, from E_TOUCH_NONE to E_TOUCH_UP, with no fields or behaviour.
 */
package com.vp.engine.ui;

/**
 * The kind of a touch event handed to the screens and buttons.
 */
public enum Painter {
	E_TOUCH_NONE,
	E_TOUCH_DOWN,
	E_TOUCH_MOVE,
	E_TOUCH_UP
}
