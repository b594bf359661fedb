/*
 * Wraps OpenGL ES setup and texture upload for the game. generateTextureId must run before
 * loadTexture, because loadTexture binds the id it stored in textureId. setupGl sets the fixed
 * render state, and setupProjection sets a screen-centred orthographic view. readScreenSize reads
 * the display size in landscape order. GL errors are checked after each step and reported through
 * game.logError.
 */
package com.vp.bloodbingo;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.view.Display;
import android.view.WindowManager;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public final class TextureLoader {
	private GD game = null;
	
	int screenWidth = 0;
	int screenHeight = 0;
	
	int textureId = 0;
	
    public TextureLoader(GD parent) {
    	game = parent;
    }
    
    /**
     * Binds textureId, sets linear filtering, uploads the bitmap as mip level 0 and unbinds.
     * Returns the last glGetError value checked, so GL_NO_ERROR means success. The bitmap is
     * recycled only after a successful upload and must not be used afterwards.
     */
    public final int loadTexture(GL11 gl, Bitmap bitmap) {
    	gl.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
		int error = gl.glGetError();
		if (error != GL10.GL_NO_ERROR) {
			GlStage level = GlStage.L_E;
			String message = "load Bind GLError: glBindTexture " + error;
			game.logError();
		}
		
		gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		gl.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		
		error = gl.glGetError();
		if (error != GL10.GL_NO_ERROR) {
			GlStage level = GlStage.L_E;
			String message = "load Parameterf GLError: glTexParameterf " + error;
			game.logError();
		}
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_ALPHA_TEST);
		
		GLUtils.texImage2D(GL11.GL_TEXTURE_2D, 0, bitmap, 0);
		
		error = gl.glGetError();
		if (error != GL10.GL_NO_ERROR) {
			GlStage level = GlStage.L_E;
			String message = "load Image2D GLError: texImage2D " + error;
			game.logError();
		} else {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
			error = gl.glGetError();
			if (error != GL10.GL_NO_ERROR) {		
				GlStage level = GlStage.L_E;
				String message = "load Image2D GLError : glBindTexture " + error;
				game.logError();
			}	
			bitmap.recycle();
		}
		
		return error;
    }
	
    
    public final void readScreenSize() {
		Display display = ((WindowManager) game.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		// Swaps the sides so that width is the larger one: a 480x800 portrait display yields
		// 800x480.
		if (screenWidth < screenHeight) {
			int temp = screenHeight;
			screenHeight = screenWidth;
			screenWidth = temp;
		}
	}
    
    public final void setupGl(GL11 gl) {
		gl.glClearColor(0.f, 0.f, 0.f, 1.f);
		gl.glClearDepthf(1.f);
		gl.glShadeModel(GL10.GL_FLAT);
		
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		
		gl.glTexParameterx(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_ALPHA_TEST);
		// The alpha test drops fully transparent fragments, those with alpha 0.
		gl.glAlphaFunc(GL10.GL_GREATER, 0.f);
		
		gl.glDisable(GL10.GL_DITHER);
		gl.glDisable(GL10.GL_LIGHTING);
		gl.glTexEnvx(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GL11.GL_MODULATE);
		game.log();
	} 
	
	/**
	 * Puts the origin at the screen centre: for 800x480, x runs from -400 to 400 and y from -240
	 * to 240, the same centred coordinates TouchHandler produces. z from -10000 to 10000 stays
	 * inside the clip range.
	 */
	public final void setupProjection(GL11 gl) {  
		gl.glViewport(0, 0, (int) game.screenWidth, (int) game.screenHeight);
		
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		
		float left	 = -game.screenWidth * 0.5f;
		float right  =  game.screenWidth * 0.5f;
		float bottom = -game.screenHeight * 0.5f;
		float top	 =  game.screenHeight * 0.5f;
		float zNear	 = -10000.0f;
		float zFar	 =  10000.0f;
		
		gl.glOrthof(left, right, bottom, top, zNear, zFar);
	 
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		
		game.log();
	}
	    
    /**
     * Tries glGenTextures up to 10 times, stopping at the first attempt with no GL error. After 10
     * failures, or if gl is null on every attempt, textureId becomes -1 and an error is logged.
     * The result is also stored in textureId for loadTexture.
     */
    public final int generateTextureId(GL11 gl) {
		int newId = -1;	
		int count = 0;
		while(count < 10) {
			if(gl != null) {
				int tempId[] = new int[1];
				gl.glGenTextures(1, tempId ,0);
				
				int error = gl.glGetError();
				if (error == GL10.GL_NO_ERROR) {
					newId = tempId[0];
				} else {
					newId = -1;
					GlStage level = GlStage.L_E;
					String message = "generate GLError: " + error;
					game.logError();
				}
			}
		if(newId != -1) break;
			
		count++;
		}

		if(count == 10) {
			textureId = -1;
			GlStage level = GlStage.L_E;
			String message = "GetTextureId generateTexture:  try " + count;
			game.logError();
		} else {
			textureId = newId;
		}
	
		return textureId;
	}
	
}
