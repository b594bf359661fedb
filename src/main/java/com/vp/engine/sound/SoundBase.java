/*
 * Wraps one MediaPlayer, keeping its volume and loop settings in fields so they carry over each
 * time setFile builds a new player.
 */
package com.vp.engine.sound;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.vp.bloodbingo.MainActivity;

/**
 * One music track played from the assets through a MediaPlayer: setFile prepares it, resume
 * starts or continues it, pause holds it.
 */
public class SoundBase
{
	protected MainActivity activity;
	
	private MediaPlayer player = null;
	private boolean prepared = false;
	private float volume = 1f;
	private boolean loop = false;
	
	public SoundBase(MainActivity activity, int soundId)
	{
		this.activity = activity;
	}
	
	/**
	 * path is the asset path. A file that cannot be opened or prepared leaves the track silent.
	 */
	public final void setFile(String path)
	{
		// The old player is released first, so only one player is held at a time.
		release();
		player = new MediaPlayer();
		try
		{
			AssetFileDescriptor fd = activity.getAssets().openFd(path);
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			player.setVolume(volume, volume);
			player.setLooping(loop);
			// MediaPlayer.prepare is synchronous, so setFile returns only once the file is ready
			// or has failed.
			player.prepare();
			prepared = true;
		}
		catch (Exception e)
		{
			// After a failure, player stays set but unprepared. resume, pause and isPlaying then
			// do nothing, while setScale and setLoop still reach the player.
			prepared = false;
		}
	}
	
	/**
	 * Volume from 0 to 1, for both channels.
	 */
	public final void setScale(float scale)
	{
		volume = scale;
		if (player != null)
			player.setVolume(volume, volume);
	}
	
	public final void setLoop(boolean loop)
	{
		this.loop = loop;
		if (player != null)
			player.setLooping(loop);
	}
	
	public final void resume()
	{
		// prepared is true only after a successful setFile, which also means player is non-null.
		if (prepared && !player.isPlaying())
			player.start();
	}
	
	public final void pause()
	{
		if (prepared && player.isPlaying())
			player.pause();
	}
	
	public final boolean isPlaying()
	{
		return prepared && player.isPlaying();
	}
	
	public final void release()
	{
		if (player != null)
			player.release();
		player = null;
		prepared = false;
	}
}
