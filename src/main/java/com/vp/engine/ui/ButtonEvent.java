/*
 * Selects one of four press reactions; each button holds exactly one, in ButtonState.event.
 */
package com.vp.engine.ui;

/**
 * How a button reacts to a press: 2IMAGE shows the image that follows its own while held, MOVE
 * shifts the image while held, TOUCH_SCROLL is an area dragged to scroll, NONE shows no change.
 */
public enum ButtonEvent {
	E_BTNEVENT_NONE,
	E_BTNEVENT_2IMAGE,
	E_BTNEVENT_MOVE,
	E_BTNEVENT_TOUCH_SCROLL
}
