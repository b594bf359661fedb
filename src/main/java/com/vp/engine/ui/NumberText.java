/*
 * Turns an int into a row of glyph codes with fillGlyphs and draws each one by borrowing a shared
 * sprite from game.renderer.images. setup stores the image id and font, then refresh caches the
 * three widths. draw sums the scaled widths to place the left edge for the alignment, then draws
 * left to right through drawGlyph. The widths are cached, so refresh must run again once the
 * images behind imageId have meshes, or they measure 0.
 */
package com.vp.engine.ui;

import com.vp.bloodbingo.GD;
import com.vp.sprite.Sprite;

import javax.microedition.khronos.opengles.GL11;

/**
 * Draws a number with digit images. The image given to setup holds the ten digits as frames 0
 * to 9; the image after it is the comma and the one after that the sign mark, used by the comma
 * fonts. Each digit is centred on y; x is the left edge, the centre or the right edge of the
 * whole number, as the TextAlign flags say.
 */
public final class NumberText {

	GD game;
	
	int imageId = -1;
	float scale = 1;
	int flags = 0;
	FontType fontType = FontType.E_MYFONT_NORMAL;
	
	float x, y;
	float spacing = 0;
	float scaleX = 1, scaleY = 1;
	
	float digitWidth, commaWidth, markWidth;
	
	/**
	 * Sixteen slots cover the longest case: Integer.MIN_VALUE has 10 digits, 3 commas and a mark,
	 * which makes 14 glyphs.
	 */
	int[] glyphs = new int[16];
	
	public NumberText(GD game) {
		this.game = game;
	}
	
	/**
	 * The position starts at the digit image's own position.
	 */
	public final void setup(int imageId, float scale, int flags, FontType fontType) {
		this.imageId = imageId;
		this.scale = scale;
		this.flags = flags;
		this.fontType = fontType;
		
		Sprite digits = image(imageId);
		if (digits != null)
			setPosition(digits.position.x, digits.position.y);
		
		refresh();
	}
	
	public final void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * Extra space between two images, before scaling; negative values overlap them.
	 */
	public final void setSpacing(float spacing) {
		this.spacing = spacing;
	}
	
	public final void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}
	
	/**
	 * Reads the widths of the digit, comma and mark images again.
	 */
	public final void refresh() {
		digitWidth = width(imageId);
		// E_MYFONT_NORMAL never draws a comma or mark, so its two widths stay 0 and the images
		// after imageId are not read.
		commaWidth = fontType == FontType.E_MYFONT_NORMAL ? 0 : width(imageId + 1);
		markWidth = fontType == FontType.E_MYFONT_NORMAL ? 0 : width(imageId + 2);
	}
	
	public final void draw(GL11 gl, int value) {
		draw(gl, value, x, y, 1);
	}
	
	public final void draw(GL11 gl, int value, float x, float y) {
		draw(gl, value, x, y, 1);
	}
	
	/**
	 * Negative values are drawn as their digits; the comma fonts put the sign mark before them,
	 * and E_MYFONT_COMMA_LEFT_MARK puts it there for every value. 12345 with a comma font gives
	 * 1, 2, comma, 3, 4, 5.
	 */
	public final void draw(GL11 gl, int value, float x, float y, float alpha) {
		Sprite digits = image(imageId);
		// Without the digit image nothing is drawn at all, not even commas or the mark.
		if (digits == null)
			return;
		
		int count = fillGlyphs(value);
		
		// Spacing is counted only between glyphs: three digits 20 wide with spacing 2 give 64,
		// which is then multiplied by scale and scaleX.
		float total = 0;
		for (int i = 0; i < count; i++)
			total += glyphWidth(glyphs[i]) + (i > 0 ? spacing : 0);
		total *= scale * scaleX;
		
		float left = x;
		// If both flags are set, centre wins; DT_CENTER at x 100 with a total of 64 starts the row
		// at 68.
		if ((flags & TextAlign.DT_CENTER.getValue()) != 0)
			left = x - total / 2;
		else if ((flags & TextAlign.DT_RIGHT.getValue()) != 0)
			left = x - total;
		
		for (int i = 0; i < count; i++) {
			int glyph = glyphs[i];
			float w = glyphWidth(glyph) * scale * scaleX;
			// Digits use the digit image with the digit as its frame; COMMA and MARK use the next
			// two images, drawn with frame 0.
			Sprite spr = glyph < 10 ? digits : image(glyph == COMMA ? imageId + 1 : imageId + 2);
			if (spr != null)
				drawGlyph(gl, spr, glyph < 10 ? glyph : 0, left + w / 2, y, alpha);
			// Advances by the same scaled width and spacing that were summed into total, so the
			// row ends exactly at the computed right edge.
			left += w + spacing * scale * scaleX;
		}
	}
	
	public final void release() {
		imageId = -1;
		// imageId -1 makes image return null, so draw does nothing until setup runs again.
		digitWidth = commaWidth = markWidth = 0;
	}
	
	private static final int COMMA = 10;
	private static final int MARK = 11;
	
	/**
	 * Fills glyphs left to right with digits 0 to 9, COMMA and MARK and returns how many.
	 */
	private int fillGlyphs(int value) {
		boolean commas = fontType != FontType.E_MYFONT_NORMAL;
		boolean mark = fontType == FontType.E_MYFONT_COMMA_LEFT_MARK || (commas && value < 0);
		// Widening to long first keeps Math.abs of Integer.MIN_VALUE positive; the int abs of that
		// value would stay negative.
		long v = Math.abs((long) value);
		
		int n = 0;
		int digitCount = 0;
		// Digits come out lowest first, and the do loop makes 0 give one glyph.
		do {
			// A comma goes before every digit whose position from the right is a multiple of
			// three: 12345 builds 5, 4, 3, COMMA, 2, 1.
			if (commas && digitCount > 0 && digitCount % 3 == 0)
				glyphs[n++] = COMMA;
			glyphs[n++] = (int) (v % 10);
			digitCount++;
			v /= 10;
		} while (v > 0);
		// Appended last so that the reversal puts the mark leftmost.
		if (mark)
			glyphs[n++] = MARK;
		
		for (int i = 0; i < n / 2; i++) {
			int t = glyphs[i];
			glyphs[i] = glyphs[n - 1 - i];
			glyphs[n - 1 - i] = t;
		}
		return n;
	}
	
	private float glyphWidth(int glyph) {
		return glyph < 10 ? digitWidth : (glyph == COMMA ? commaWidth : markWidth);
	}
	
	/**
	 * Draws one frame of a shared image and puts back the image's position, scale, tint and frame.
	 */
	private void drawGlyph(GL11 gl, Sprite spr, int frame, float cx, float cy, float alpha) {
		// This sprite is the one every other drawing of the image uses, so its state is saved here
		// and put back after the draw.
		float px = spr.position.x, py = spr.position.y;
		float sx = spr.scale.x, sy = spr.scale.y, sz = spr.scale.z;
		float r = spr.tint.red, g = spr.tint.green, b = spr.tint.blue, a = spr.tint.alpha;
		int oldFrame = spr.currentFrame;
		
		spr.position.x = cx;
		spr.position.y = cy;
		spr.scale.set(scale * scaleX, scale * scaleY, 1);
		spr.setTint(1, 1, 1, alpha);
		// A frame past the end of the image's frame list falls back to frame 0.
		spr.currentFrame = frame < spr.frames.size() ? frame : 0;
		spr.draw(gl);
		
		spr.position.x = px;
		spr.position.y = py;
		spr.scale.set(sx, sy, sz);
		spr.setTint(r, g, b, a);
		spr.currentFrame = oldFrame;
	}
	
	private Sprite image(int id) {
		if (id < 0 || game.renderer.images == null || id >= game.renderer.images.length)
			return null;
		return game.renderer.images[id];
	}
	
	private float width(int id) {
		Sprite spr = image(id);
		return spr != null && spr.mesh != null ? spr.getWidth() : 0;
	}
}
