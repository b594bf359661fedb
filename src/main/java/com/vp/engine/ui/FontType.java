/*
 * Read only by NumberText, which treats every kind other than E_MYFONT_NORMAL as a comma font, so
 * E_FONT_NORMAL also gets commas there.
 */
package com.vp.engine.ui;

/**
 * Font of a text: E_FONT_NORMAL is the text font; the E_MYFONT kinds are digit images, plain,
 * with a comma every three digits, or with commas and a sign mark on the left.
 */
public enum FontType {
	E_FONT_NORMAL,
	E_MYFONT_NORMAL,
	E_MYFONT_COMMA,
	E_MYFONT_COMMA_LEFT_MARK
}
