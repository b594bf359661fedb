/*
 * Keeps the GD instance given to the constructor in a package-visible field.
 */
package com.vp.sprite;

import com.vp.bloodbingo.GD;

public final class GameWrapper 
{
	GD game;
	
	public GameWrapper(GD game)
	{
		this.game = game;
	}
}
