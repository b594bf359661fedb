/*
 * Engine phases that GameEngine switches on each frame, coded 0 to 4.
 */
package com.vp.bloodbingo;

	public enum GameState
	{
		E_GAME_NULL(0x00),
		E_GAME_LOADING(0x01),
		E_GAME_ONEINIT(0x02),
		E_GAME_PLAY(0x03),
		E_GAME_EXIT(0x04);
		
		private final int code;
		
		private GameState( final int c ) { code = c; }
		
	}
