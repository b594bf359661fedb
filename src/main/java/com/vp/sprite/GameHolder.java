/*
 * Stores the GD instance passed to the constructor and nothing more.
 */
package com.vp.sprite;

import com.vp.bloodbingo.GD;

public final class GameHolder {

	private GD game = null;
	
	public GameHolder(GD  _game) {
		game = _game;
	}

}
