package com.vp.bloodbingo;

import android.graphics.RectF;

import com.vp.bloodbingo.resource.SoundId;
import com.vp.engine.ui.ButtonEvent;
import com.vp.engine.ui.ButtonSprites;
import com.vp.engine.ui.ButtonState;
import com.vp.engine.ui.ButtonStateKind;
import com.vp.engine.ui.Painter;
import com.vp.sprite.Color;
import com.vp.sprite.Sprite;
import com.vp.sprite.Vector3;

import javax.microedition.khronos.opengles.GL11;

/**
 * A button on screen: its images, its place and its touch state. A touch that goes down on the
 * button holds it pressed; lifting it on the button makes a click, read once by isClicked. state
 * holds the setup that GameEngine.setupButton fills; apply() then takes the images from it.
 */
public final class ButtonObject
{
	/** Units the shadow is drawn right of and below the button. */
	private static final float SHADOW_OFFSET = 3f;
	
	GD game;
	
	public ButtonState state = new ButtonState();
	public ButtonSprites sprites = null;
	
	public Sprite normalImage;
	public Sprite pressedImage;
	public Sprite disabledImage;
	public Sprite hoverImage;
	public Sprite focusImage;
	
	/** How far a MOVE button's image shifts while held. */
	public float x, y;
	/** Added to the x of the image and of the touch area, for buttons in a scrolled row. */
	public float offsetX;
	
	/** True after update while the button is held or has an unread click. */
	public boolean active;
	public boolean enabled = true;
	public boolean visible = true;
	/** False keeps the button from being pressed by touches; checkTouch still sees them. */
	public boolean touchEnabled = true;
	/** False for areas that are held and dragged but never clicked. */
	public boolean clickable = true;
	/** True for areas whose drag is read from dragDelta. */
	public boolean scrollable = false;
	/** False keeps the image from changing or moving while held. */
	public boolean pressEffect = true;
	/** False keeps the highlight colour off while held. */
	public boolean highlight = true;
	
	/** Vertical drag of a scrollable button since it was last read and zeroed. */
	public float dragDelta;
	public float alpha = 1;
	
	private RectF touchArea = null;
	private Color highlightColor = null;
	private Color shadowColor = null;
	private boolean touched = false;
	private float lastY;
	
	private final Vector3 savedPosition = new Vector3();
	private final Vector3 savedScale = new Vector3();
	private final Vector3 savedRotation = new Vector3();
	private final Color savedTint = new Color();
	private final Color drawColor = new Color();
	
	public ButtonObject(GD game)
	{
		this.game = game;
	}
	
	/**
	 * Takes the images of each look from state.imageIds, a 2IMAGE button's pressed and focus
	 * looks being the image after the one given, and sets every option back to its default.
	 */
	public final void apply()
	{
		int[] ids = state.imageIds;
		int next = state.event == ButtonEvent.E_BTNEVENT_2IMAGE ? 1 : 0;
		
		sprites = new ButtonSprites();
		sprites.normal = image(ids[0]);
		sprites.pressed = image(ids[1] == -1 ? -1 : ids[1] + next);
		sprites.disabled = image(ids[2]);
		sprites.hover = image(ids[3]);
		sprites.focus = image(ids[4] == -1 ? -1 : ids[4] + next);
		
		normalImage = sprites.normal;
		pressedImage = sprites.pressed;
		disabledImage = sprites.disabled;
		hoverImage = sprites.hover;
		focusImage = sprites.focus;
		
		x = y = offsetX = 0;
		enabled = visible = touchEnabled = clickable = pressEffect = highlight = true;
		scrollable = false;
		alpha = 1;
		touchArea = null;
		highlightColor = null;
		shadowColor = null;
		cancel();
	}
	
	/**
	 * Drops a press or an unread click.
	 */
	public final void cancel()
	{
		state.stateKind = ButtonStateKind.E_BTNSTATE_NORMAL;
		touched = false;
		dragDelta = 0;
	}
	
	public final void update(float dt)
	{
		active = state.stateKind != ButtonStateKind.E_BTNSTATE_NORMAL;
	}
	
	/**
	 * x and y are touch coordinates from the screen centre with y up, in screen pixels. A button
	 * that is hidden, disabled or has touchEnabled off is not pressed, but checkTouch still sees a
	 * touch going down on it.
	 */
	public final void onTouch(Painter evt, float x, float y)
	{
		float tx = x / game.scaleFactorX;
		float ty = y / game.scaleFactorY;
		boolean inside = contains(tx, ty);
		
		switch (evt) {
			case E_TOUCH_DOWN:
				if (inside) {
					touched = true;
					if (visible && enabled && touchEnabled) {
						state.stateKind = ButtonStateKind.E_BTNSTATE_PRESSED;
						lastY = ty;
					}
				}
				break;
				
			case E_TOUCH_MOVE:
				if (state.stateKind == ButtonStateKind.E_BTNSTATE_PRESSED) {
					if (scrollable) {
						dragDelta += ty - lastY;
						lastY = ty;
					} else if (!inside) {
						state.stateKind = ButtonStateKind.E_BTNSTATE_NORMAL;
					}
				}
				break;
				
			case E_TOUCH_UP:
				if (state.stateKind == ButtonStateKind.E_BTNSTATE_PRESSED) {
					if (inside && clickable) {
						state.stateKind = ButtonStateKind.E_BTNSTATE_CLICKED;
						game.renderer.playSound(SoundId.SND_BUTTON.getCode());
					} else {
						state.stateKind = ButtonStateKind.E_BTNSTATE_NORMAL;
					}
				}
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * True once per click; reading it returns the button to normal.
	 */
	public final boolean isClicked()
	{
		if (state.stateKind != ButtonStateKind.E_BTNSTATE_CLICKED)
			return false;
		state.stateKind = ButtonStateKind.E_BTNSTATE_NORMAL;
		return true;
	}
	
	/**
	 * True while a touch holds the button down.
	 */
	public final boolean isPressed()
	{
		return state.stateKind == ButtonStateKind.E_BTNSTATE_PRESSED;
	}
	
	/**
	 * True when a touch went down on the button since the last clearing call, whatever its flags;
	 * clear forgets that touch.
	 */
	public final boolean checkTouch(boolean clear)
	{
		boolean result = touched;
		if (clear)
			touched = false;
		return result;
	}
	
	/**
	 * A disabled button is drawn dimmed and is not pressed.
	 */
	public final void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		if (!enabled && state.stateKind == ButtonStateKind.E_BTNSTATE_PRESSED)
			state.stateKind = ButtonStateKind.E_BTNSTATE_NORMAL;
	}
	
	/**
	 * A hidden button is neither drawn nor pressed.
	 */
	public final void setVisible(boolean visible)
	{
		this.visible = visible;
	}
	
	public final void setPosition(float x, float y)
	{
		state.position.x = x;
		state.position.y = y;
	}
	
	public final void setScale(float scale)
	{
		state.scale.set(scale, scale, 1);
	}
	
	/**
	 * The touch area in the sprites' space, left, top, right, bottom with top above bottom. It
	 * replaces the image's area.
	 */
	public final void setTouchArea(float left, float top, float right, float bottom)
	{
		touchArea = new RectF(left, top, right, bottom);
	}
	
	public final void setColor(float r, float g, float b, float a)
	{
		state.color.set(r, g, b, a);
	}
	
	public final void setColor(Color c)
	{
		state.color.set(c);
	}
	
	public final void setAlpha(float alpha)
	{
		this.alpha = alpha;
	}
	
	/**
	 * The colour drawn while the button is held.
	 */
	public final void setHighlightColor(Color c)
	{
		highlightColor = new Color(c.red, c.green, c.blue, c.alpha);
	}
	
	/**
	 * A shadow of this colour is drawn under the button, SHADOW_OFFSET right and down.
	 */
	public final void setShadowColor(Color c)
	{
		shadowColor = new Color(c.red, c.green, c.blue, c.alpha);
	}
	
	/**
	 * The image of the normal look.
	 */
	public final void setImage(int imageId)
	{
		normalImage = image(imageId);
	}
	
	/**
	 * The image of the held look.
	 */
	public final void setFocusImage(int imageId)
	{
		focusImage = image(imageId);
	}
	
	/**
	 * Draws the look of the current state with the button's colour, scale and rotation. The
	 * shared image gets its own position, scale, rotation and tint back afterwards.
	 */
	public final void draw(GL11 gl)
	{
		if (!visible)
			return;
		
		boolean held = state.stateKind == ButtonStateKind.E_BTNSTATE_PRESSED;
		
		Sprite img = normalImage;
		if (!enabled && disabledImage != null)
			img = disabledImage;
		else if (held && pressEffect && focusImage != null)
			img = focusImage;
		if (img == null)
			return;
		
		float px = state.position.x + offsetX;
		float py = state.position.y;
		if (held && pressEffect && state.event == ButtonEvent.E_BTNEVENT_MOVE) {
			px += x;
			py += y;
		}
		
		drawColor.set(held && highlight && highlightColor != null ? highlightColor : state.color);
		if (!enabled) {
			drawColor.red *= 0.5f;
			drawColor.green *= 0.5f;
			drawColor.blue *= 0.5f;
		}
		drawColor.alpha *= alpha;
		
		savedPosition.set(img.position);
		savedScale.set(img.scale);
		savedRotation.set(img.rotation);
		savedTint.set(img.tint);
		
		img.setScale(state.scale);
		img.setRotation(state.rotation);
		
		if (shadowColor != null) {
			img.position.set(px + SHADOW_OFFSET, py - SHADOW_OFFSET, savedPosition.z);
			img.setTint(shadowColor.red, shadowColor.green, shadowColor.blue, shadowColor.alpha * alpha);
			img.draw(gl);
		}
		
		img.position.set(px, py, savedPosition.z);
		img.setTint(drawColor);
		img.draw(gl);
		
		img.setPosition(savedPosition);
		img.setScale(savedScale);
		img.setRotation(savedRotation);
		img.setTint(savedTint);
	}
	
	/**
	 * tx and ty are in the sprites' space. Without a touch area, the area is state.bounds, in
	 * percent of the normal image as drawn; a button with neither is never touched.
	 */
	private boolean contains(float tx, float ty)
	{
		if (touchArea != null)
			return tx >= touchArea.left + offsetX && tx <= touchArea.right + offsetX
					&& ty <= touchArea.top && ty >= touchArea.bottom;
		
		Sprite img = normalImage;
		if (img == null || img.mesh == null)
			return false;
		
		float w = img.getWidth() * state.scale.x;
		float h = img.getHeight() * state.scale.y;
		float left = state.position.x + offsetX - w / 2;
		float top = state.position.y + h / 2;
		return tx >= left + w * state.bounds.left / 100f && tx <= left + w * state.bounds.right / 100f
				&& ty <= top - h * state.bounds.top / 100f && ty >= top - h * state.bounds.bottom / 100f;
	}
	
	private Sprite image(int id)
	{
		return id < 0 ? null : game.renderer.images[id];
	}
}
