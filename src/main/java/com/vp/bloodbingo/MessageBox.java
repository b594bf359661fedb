/*
 * Keeps only the GD given to its constructor and has no methods.
 */
package com.vp.bloodbingo;

/**
 * The engine's message box, kept with the game it belongs to.
 */
public final class MessageBox
{
	GD game = null;

	public MessageBox(GD parent)
	{
		game = parent;
	}
}
