package com.vp.engine.sound;

import com.vp.bloodbingo.MainActivity;

/*	
	SoundEffect sets up a sound's file, volume scale and loop flag.
 */

public final class SoundEffect extends SoundBase
{
	/**
	 * The base gets the id first; file, volume scale and loop flag follow.
	 */
	public SoundEffect(MainActivity mainActivity, String _file, int _soundid, float _scale, boolean _loop)
	{
		super(mainActivity, _soundid);
		
		setFile(_file);
		setScale(_scale);
		setLoop(_loop);
	}
}
