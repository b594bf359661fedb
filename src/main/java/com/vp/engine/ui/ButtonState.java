/*
 * A plain holder of public fields whose defaults describe an image button with no images, in the
 * normal state, touchable over the whole image, at unit scale.
 */
package com.vp.engine.ui;

import android.graphics.RectF;

import com.vp.sprite.Color;
import com.vp.sprite.Vector3;

/**
 * The setup and touch state of one button. imageIds holds the image of each look: normal,
 * pressed, disabled, hover and focus. bounds is the touch area in percent of the image, left,
 * top, right, bottom: 0, 0, 100, 100 is the whole image.
 */
public final class ButtonState {

	/**
	 * -1 marks a look with no image, and all five looks start that way.
	 */
	public int[] imageIds = {-1, -1, -1, -1, -1};
	public ButtonType type = ButtonType.E_BTNTYPE_IMAGE;
	public String text = "";
	public ButtonStateKind stateKind = ButtonStateKind.E_BTNSTATE_NORMAL;
	public Vector3 position = new Vector3();
	public RectF bounds = new RectF(0, 0, 100, 100);
	public Vector3 scale = new Vector3(1, 1, 1);
	public Vector3 rotation = new Vector3();
	public Color color = new Color();
	public FontType fontType = FontType.E_FONT_NORMAL;
	public ButtonEvent event = ButtonEvent.E_BTNEVENT_NONE;
}
