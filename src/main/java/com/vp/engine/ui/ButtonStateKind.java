/*
 * Three touch states, in the order a tap passes through them.
 */
package com.vp.engine.ui;

/**
 * The touch state of a button: untouched, held down, or released on it with the click not yet
 * read.
 */
public enum ButtonStateKind {
	E_BTNSTATE_NORMAL,
	E_BTNSTATE_PRESSED,
	E_BTNSTATE_CLICKED
}
