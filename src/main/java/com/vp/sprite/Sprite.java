/*
 * Draws one textured quad per call from a list of frames, picking the frame by currentFrame and
 * placing it by position, rotation, scale and tint with OpenGL ES fixed-function calls. addFrame
 * fills the list and sets each frame's texture coordinates, then initMesh builds a QuadMesh from
 * the first frame's size; draw needs both. setBounds crops the quad's edges and every frame's
 * texture coordinates by the same offsets. Position and scale are multiplied by the game's scale
 * factors only at draw time, so they are kept in unscaled units.
 */
package com.vp.sprite;

import com.vp.bloodbingo.GD;
import com.vp.engine.ui.SpriteState;

import java.nio.FloatBuffer;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/*
	The Sprite class handles sprites and animated sprites.
	It renders a list of frames through its own QuadMesh.
	Bounds can be set to crop the drawn area of the sprite.
 */

public final class Sprite {
	
	private GD game = null;
	
	public String name;
	public int index;
	public int frameCount;
	public String label;
	public float fps;
	
	/**
	 * When true, draw uses the unscaled position shifted by half the spare screen space instead of
	 * worldPosition.
	 */
	boolean centered = false;
	
	boolean animated = false;

	short[] indices;
	int[] bounds;
	
	public QuadMesh mesh = null;
	public SpriteState state; 
	
	/**
	 * Iterators work on a snapshot, so a frame added during a loop over the list does not disturb
	 * that loop.
	 */
	public CopyOnWriteArrayList frames = null;
	
	public boolean visible = false;
	public boolean paused = false;
	public boolean enabled;
	public int currentFrame;
	public int frameStep;
	public int frameOffset;
	public int mask;
	public int repeat;
	
	public Color tint;
	public Vector3 rotation;
	public Vector3 position;
	public Vector3 scale;
	
	private Vector3 worldPosition; 
	private Vector3 worldScale; 
	/**
	 * Extra factors multiplied into the draw scale on top of scale.x and scale.y.
	 */
	public float scaleX, scaleY;
	
	public Sprite(GD game) {
		// triangle indices of the quad
		indices = new short[] {0, 1, 2, 1, 3, 2};
		this.game = game;
		
		name = "";
		index = 0;
		frameCount = 1;
		label = "";
		fps = 0;
		animated = false;
		this.frames = new CopyOnWriteArrayList();
		this.state = new SpriteState();

		enabled = true;
		currentFrame = 0;
		frameStep = 1;
		frameOffset = 0;
		mask = 0xFFFFFFF;
		repeat = 1;
		tint = new Color();
		rotation = new Vector3();
		position = new Vector3();
		scale = new Vector3();
		worldPosition = new Vector3();
		worldScale = new Vector3();
		
		tint.set(1, 1, 1, 1);
		rotation.set(0, 0, 0);
		position.set(0, 0, 0);
		scale.set(1, 1, 1);
		
		this.scaleX = 1;
		this.scaleY = 1;
	}
	
	/**
	 * Also resets the x and z scale to 1.
	 */
	public final void setScaleY(float y) {
		scale.set(1, y, 1);
	}
	
	public final void setTint(float r, float g, float b, float a) {
		tint.set(r, g, b, a);
	}
	
	public final void setTint(Color tintColor) {
		tint.set(tintColor);
	}
	
	public final void setRotation(Vector3 v) {
		rotation.set(v);
	}
	
	public final boolean initMesh()
	{
		byte _nState = 0;
		
		float nWidth = 0;
		float nHeight = 0;
		// Only the first frame's size is taken; a sprite with no frames gets a zero-size mesh.
		Iterator it = frames.iterator();
		while(it.hasNext())
		{
			Frame _frm = (Frame)it.next();
			nWidth = _frm.width;
			nHeight = _frm.height;
			break;
		}
		
		for(int q = 10; q > 0; q--)
		{
			mesh = new QuadMesh(game, nWidth, nHeight); 
					
			if(mesh != null)
			{
				_nState = 0;
				// Fills the vertices with all edge offsets still at zero.
				mesh.updateVertices(mesh.width, mesh.height);
				break;
			}
			_nState = 2;
			String message = " CHECK : m_pDX_Vertex = new CDX_Vertex() Fail !!! - check "+ (q - 1) +", "+name;
			GD.log();
		}
		
		if(_nState == 1)
			return false;
		else if(_nState == 2)
			return false;
		
		return true;
	}
	
	public final boolean addFrame(int glTexId, float x, float y, float width, float height, int textureWidth, int textureHeight, boolean animated, int cell, int src_width)
	{
		Frame f = new Frame();
		f.textureId = glTexId;
		f.width = width;
		f.height = height;
		f.textureWidth = textureWidth; 
		f.textureHeight = textureHeight;
		// Each call replaces bounds and position with this frame's values and sets the sprite-wide
		// animated flag, so the last frame added wins.
		bounds = new int[4];
		bounds[0] = 0;
		bounds[1] = (int) height;
		bounds[2] = (int) width;
		bounds[3] = (int) -height;
		position.x = x;
		position.y = y;
		this.animated = animated;
		
		if(this.animated == true)
		{
			f.cell = cell;											//	src_width : Load 할때 있던 Sprite 폭			cell : 이 frame의 칸 번호	
			// Frames per row is the smaller of frameCount and the number of cells that fit in
			// src_width; src_width 200 with width 64 gives 3.125, truncated to 3. A src_width
			// below width gives 0, and the modulo below then throws.
			if(frameCount <= (int)(src_width/width))
				f.framesPerRow = frameCount;
			else
				f.framesPerRow = (int)(src_width/width);
			
			// With 5 frames and 4 per row, 5 / 4 + 1 gives 2 rows.
			if(frameCount % f.framesPerRow != 0)
				f.rows = ((frameCount / f.framesPerRow) + 1);
			else
				f.rows = (frameCount / f.framesPerRow);
		}
		
		f.updateTexCoords();
		frames.add(f);
		return true;
	}
	
	public final boolean draw(GL11 gl)
	{
		// A missing mesh, an empty frame list or an out-of-range frame logs and returns false; a
		// disabled sprite returns true without drawing.
		if(mesh==null) {
			GD.logError();
			return false;
		}
		if(frames.size() <= 0) {
			String message = "tex size " + frames.size();
			GD.logError();
			return false;
		}

		if(!enabled) {
			return true;
			}
		
		if(currentFrame > (frameCount-1)) {
			String message = "cur tex " + currentFrame + " / " +frameCount;
			GD.logError();
			return false;
		}

		Frame frm = (Frame)frames.get(currentFrame);
		int nTexID = frm.textureId;
		FloatBuffer vertexBuffer = mesh.vertexBuffer;
		FloatBuffer textureBuffer = frm.textureBuffer;

		gl.glPushMatrix();
		
		// Loading the identity after the push drops any transform set by the caller, and the pop
		// restores it.
		gl.glLoadIdentity(); // Reset The Current ModelView Matrix
		
		gl.glEnableClientState(GL11.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);

		// Switched to combine mode for this draw and set back to modulate afterwards.
		gl.glTexEnvx( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL11.GL_COMBINE); 
		
		// worldPosition is position times the screen scale factors, with z left unscaled.
		worldPosition.set(position.x * game.scaleFactorX, position.y * game.scaleFactorY, position.z);
		if(centered) {
			// glTranslatex reads 16.16 fixed-point arguments. Example: screenWidth 800,
			// initialWidth 200 and factor 1 give an x of position.x - 300.
			gl.glTranslatex(
					GD.shiftToHighWord((int)(position.x
						- (game.screenWidth - (mesh.initialWidth * game.scaleFactorX))/2f)), 
					GD.shiftToHighWord((int)(-position.y
						+ (game.screenHeight - (mesh.initialHeight * game.scaleFactorY))/2f)), 
					GD.shiftToHighWord((int) position.z));
		} else {
			gl.glTranslatex(GD.shiftToHighWord((int)worldPosition.x), GD.shiftToHighWord((int)worldPosition.y), GD.shiftToHighWord((int)worldPosition.z));
		}
		
		// Rotations are in degrees, applied about x, then y, then z.
		gl.glRotatef(rotation.x, 1, 0, 0);
		gl.glRotatef(rotation.y, 0, 1, 0);
		gl.glRotatef(rotation.z, 0, 0, 1);
		// z takes only scale.z, with no screen factor.
		worldScale.set(scale.x * game.scaleFactorX * scaleX, scale.y * game.scaleFactorY * scaleY, scale.z);
		gl.glScalef(worldScale.x, worldScale.y, worldScale.z);
		gl.glFrontFace(GL10.GL_CW);
		
		gl.glColor4f(tint.red, tint.green, tint.blue, tint.alpha);
		
		gl.glBindTexture(GL11.GL_TEXTURE_2D,nTexID);
		
		gl.glVertexPointer(2, GL11.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL11.GL_FLOAT, 0,  textureBuffer);
		// Four vertices drawn as a strip form the quad's two triangles, following the mesh corner
		// order.
		gl.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
		
		gl.glPopMatrix();
		
		gl.glTexEnvx( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

		gl.glDisableClientState(GL11.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
		return true;
	}
	
	public final int getFrameCount()
	{
		// Prefers the owner's count when it exceeds 1; initMesh must have run first.
		if(mesh.owner.frameCount <= 1)
			return frameCount;

		return mesh.owner.frameCount;
	}
	
	public final void setPosition(Vector3 v) {
		position.set(v);
	}
	
	public final void setFrame(int frame) {
		currentFrame = frame;
	}
	
	public final boolean setBounds(float l, float t, float r, float b)
	{
		// Offsets pull each edge inward: for width 100 and l 20, the left edge moves from -50 to
		// -30. Every frame gets the same offsets, so its texture is cropped to match.
		if(mesh != null)
		{
			mesh.offsetX = l;	
			mesh.offsetY = t;
			mesh.offsetX2 = r;
			mesh.offsetY2 = b;
			boolean result = mesh.updateVertices(mesh.width, mesh.height);
			Iterator it = frames.iterator();
			while(it.hasNext())
			{
				Frame _frm = (Frame)it.next();
				_frm.offsetX = l; 	// 원래그림의 offset을 조절해서 일부분만 디스플레이하도록!
				_frm.offsetY = t;
				_frm.offsetX2 = r;
				_frm.offsetY2 = b;
				_frm.updateTexCoords();
			}
			return result;
		}
		// Without a mesh nothing changes.
		return false;
	}
	
	public final float getWidth()
	{
		// Returns the size set at construction, which setBounds leaves untouched; requires a mesh.
		return mesh.initialWidth;
	}
	
	public final void setScale(Vector3 s) {
		scale.set(s);
	}
	
	public final float getHeight()
	{
		return mesh.initialHeight;
	}
	
}
