/*
 * Bakes 96 glyphs into one texture once, then draws strings by building two triangles per
 * character on every call. The call order is load once a GL context exists, then setScreenScale,
 * setColor and prepare, then drawText as often as needed, and release when the context goes. The
 * advance widths and baseline measured in load set the spacing and vertical placement used by
 * drawText.
 */
package com.vp.engine.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLUtils;

import com.vp.bloodbingo.GD;
import com.vp.sprite.Color;
import com.vp.sprite.QuadMesh;

import java.io.IOException;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Draws text in a font file from the assets. load renders the printable ASCII characters into
 * one texture, a grid of cells; drawText draws one textured quad per character. Text is placed
 * in the sprites' space, origin at the screen centre with y up, and lines are a twentieth of the
 * screen high.
 */
public final class FontRenderer {

	/**
	 * 96 characters from space fill six rows of 16 cells: 16 × 32 = 512 pixels wide, and 6 × 40 =
	 * 240 of the 256 rows.
	 */
	private static final char FIRST_CHAR = 32;
	private static final int CHAR_COUNT = 96;
	private static final int COLUMNS = 16;
	private static final int CELL_WIDTH = 32, CELL_HEIGHT = 40;
	private static final int TEXTURE_WIDTH = 512, TEXTURE_HEIGHT = 256;
	/**
	 * The pixel size the glyphs are rendered at, inside the 32 by 40 cells.
	 */
	private static final float TEXT_SIZE = 28f;
	
	GD game;
	GL11 gl;
	
	int textureId = 0;
	/**
	 * Each character's pen advance in texture pixels, indexed by character code minus 32.
	 */
	float[] advance = new float[CHAR_COUNT];
	/**
	 * Pixels from a cell's top down to the text baseline.
	 */
	float baseline = 0;
	
	float scaleX = 1, scaleY = 1;
	/**
	 * Converts texture pixels to screen units; set by setScreenScale.
	 */
	float glyphScale = 1;
	Color color = new Color();
	
	public FontRenderer(GD game, GL11 gl) {
		this.game = game;
		this.gl = gl;
	}
	
	/**
	 * Loads the font at path in the assets and uploads its characters as a texture.
	 */
	public final void load(String path, GL11 gl) throws IOException {
		this.gl = gl;
		
		Typeface face;
		try {
			face = Typeface.createFromAsset(game.getAssets(), path);
		} catch (RuntimeException e) {
			throw new IOException("cannot load font " + path, e);
		}
		
		Paint paint = new Paint();
		paint.setTypeface(face);
		paint.setTextSize(TEXT_SIZE);
		paint.setAntiAlias(true);
		paint.setColor(android.graphics.Color.WHITE);
		// Android's ascent is negative, so negating it gives the distance from the top down to the
		// baseline.
		baseline = -paint.getFontMetrics().ascent;
		
		Bitmap bitmap = Bitmap.createBitmap(TEXTURE_WIDTH, TEXTURE_HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		char[] ch = new char[1];
		for (int i = 0; i < CHAR_COUNT; i++) {
			ch[0] = (char) (FIRST_CHAR + i);
			advance[i] = paint.measureText(ch, 0, 1);
			// Character i goes to column i % 16 and row i / 16. Example: 'A' (65) is index 33, so
			// column 1 and row 2, drawn at x 32 with its baseline at y 80 + baseline.
			canvas.drawText(ch, 0, 1, (i % COLUMNS) * CELL_WIDTH, (i / COLUMNS) * CELL_HEIGHT + baseline, paint);
		}
		
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		textureId = ids[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		// The pixels now live in GL, so the bitmap is freed at once.
		bitmap.recycle();
	}
	
	/**
	 * Positions are multiplied by scaleX and scaleY, as sprite positions are; screenHeight sets
	 * the line height.
	 */
	public final void setScreenScale(float scaleX, float scaleY, float screenHeight) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		// Example: an 800-high screen gives 800 / 20 / 40 = 1, so a cell draws 40 units high, one
		// twentieth of the screen.
		glyphScale = screenHeight / 20f / CELL_HEIGHT;
	}
	
	public final void setColor(Color c) {
		color.set(c);
	}
	
	/**
	 * Sets the blending and binds the font texture for the drawText calls that follow.
	 */
	public final void prepare() {
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Standard alpha blending, so the anti-aliased glyph edges mix with what is behind them.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
	}
	
	/**
	 * x is the left end and y the baseline of the text. Characters outside printable ASCII are
	 * drawn as '?'.
	 */
	public final void drawText(GL11 gl, String text, float x, float y) {
		int n = text.length();
		
		float[] vertices = new float[n * 12];
		float[] coords = new float[n * 12];
		float penX = x * scaleX;
		// top sits baseline above y, so the baseline inside the cell lands exactly on y × scaleY.
		float top = y * scaleY + baseline * glyphScale;
		float bottom = top - CELL_HEIGHT * glyphScale;
		
		for (int i = 0; i < n; i++) {
			int index = text.charAt(i) - FIRST_CHAR;
			if (index < 0 || index >= CHAR_COUNT)
				index = '?' - FIRST_CHAR;
			
			// Example: for '?' (31), u runs from 15 × 32 / 512 = 0.9375 to 1.0, and v from 40 /
			// 256 = 0.15625 to 0.3125.
			float u0 = (float) ((index % COLUMNS) * CELL_WIDTH) / TEXTURE_WIDTH;
			float u1 = u0 + (float) CELL_WIDTH / TEXTURE_WIDTH;
			float v0 = (float) ((index / COLUMNS) * CELL_HEIGHT) / TEXTURE_HEIGHT;
			float v1 = v0 + (float) CELL_HEIGHT / TEXTURE_HEIGHT;
			float left = penX;
			// Every quad is a full cell wide; only the pen step uses the character's own advance,
			// so neighbouring quads may overlap.
			float right = penX + CELL_WIDTH * glyphScale;
			
			// two triangles: top-left, bottom-left, top-right and bottom-left, bottom-right, top-right
			putQuad(vertices, i * 12, left, top, right, bottom);
			// Same corner order as the vertices, with u0, v0 at the top-left, so the bitmap's top
			// row lands at the quad's top.
			putQuad(coords, i * 12, u0, v0, u1, v1);
			
			penX += advance[index] * glyphScale;
		}
		
		gl.glPushMatrix();
		// The identity matrix drops any transform left by other drawing, so placement rests only
		// on scaleX, scaleY and glyphScale. The push and pop restore the caller's matrix.
		gl.glLoadIdentity();
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glColor4f(color.red, color.green, color.blue, color.alpha);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		// Buffers are rebuilt from the arrays on every call: two floats per vertex, six vertices
		// per character, which is where n * 6 comes from.
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, QuadMesh.toFloatBuffer(vertices));
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, QuadMesh.toFloatBuffer(coords));
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, n * 6);
		
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glPopMatrix();
	}
	
	/**
	 * Deletes the font texture.
	 */
	public final void release() {
		// With no texture made, nothing is deleted. Resetting textureId to 0 makes a second
		// release do nothing.
		if (gl != null && textureId != 0)
			gl.glDeleteTextures(1, new int[] {textureId}, 0);
		textureId = 0;
	}
	
	private static void putQuad(float[] a, int at, float left, float top, float right, float bottom) {
		// The same layout serves both positions and texture coordinates, so corners stay paired
		// between the two arrays.
		float[] q = {left, top, left, bottom, right, top, left, bottom, right, bottom, right, top};
		System.arraycopy(q, 0, a, at, q.length);
	}
}
