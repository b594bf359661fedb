/*
 * Declares register, load, play, stop, clear and release operations for sounds keyed by integer
 * id.
 */
package com.vp.engine.sound;

public interface SoundControl
{
	public void loadSounds();
	public void addSound(int nIndexID, boolean loop);
	public void play(int nIndexID);
	public void stop(int nIndexID);
	public void dispose();
	public void release();
}
