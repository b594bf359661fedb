/*
 * Has a single kind, so every button is an image button.
 */
package com.vp.engine.ui;

/**
 * What a button shows.
 */
public enum ButtonType {
	E_BTNTYPE_IMAGE
}
