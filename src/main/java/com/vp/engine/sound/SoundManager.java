/*
 * Plays sounds keyed by integer id through one Android SoundPool. addSound records each id with
 * its loop flag. loadSounds must run after all addSound calls: it sizes the pool to that count,
 * opens each id's asset file and stores the returned sample id. play and stop then map each id to
 * its latest stream, and the volume and file location come from the renderer's resource cache
 * entry for the id. dispose clears and drops the maps, after which play and stop return at once,
 * while release stops the listed sounds and frees the pool.
 */
package com.vp.engine.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.resource.ResourceEntry;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Set;

public final class SoundManager implements SoundControl 
{
	private final boolean muted = false;
	
	boolean ready = false;
	SoundPool soundPool;
	private Context	context;
	/**
	 * Maps id to loop flag; its keys are the ids that loadSounds loads.
	 */
	private HashMap loopFlags;
	private HashMap activeIds;
	/**
	 * Maps id to the sample id returned by SoundPool.load.
	 */
	private HashMap sampleIds;
	private HashMap playIds;
	private LinkedList pendingIds;
	
	GD game = null;
	
	public SoundManager(GD  game)
	{
		this.game = game;
		this.context = this.game.mainActivity;
		pendingIds = new LinkedList();
		activeIds = new HashMap();
		sampleIds = new HashMap();
		playIds = new HashMap();
		loopFlags = new HashMap();
		ready = false;
	}
	
	@Override
	public final void release()
	{
		// Each listed sound is paused and stopped, then the pool is released in finally, which
		// runs even if a stop throws; all exceptions are swallowed.
		try 
		{
			Set<Integer> set = activeIds.keySet();
			
			for (int i : set)
			{
				soundPool.pause((Integer)sampleIds.get(i));
				soundPool.stop((Integer)sampleIds.get(i));
			}
		}
		catch (Exception e){
			
		}
		finally
		{
			try
			{ 
				soundPool.release();
			} catch (Exception e){
				
			}
		}
	}

	@Override
	public final void play(int nIndexID) 
	{
		// dispose sets pendingIds to null, so this returns at once after the manager is disposed.
		if (pendingIds == null)
			return;
		else
		{
			try
			{
				// The entry's scale is used as both left and right volume, and a true loop flag
				// maps to -1 (repeat forever) and false to 0 (play once). An id that was never
				// loaded fails to unbox, and the catch turns the call into a no-op.
				float volume = game.renderer.resourceCache.getSound(nIndexID).scale;
				// sampleIds holds the sample id from load; the new playback stream id goes into
				// playIds for stop, and replaying an id overwrites the earlier one.
				int stream_id = soundPool.play((Integer)sampleIds.get(nIndexID), volume, volume, 1, (Boolean)loopFlags.get(nIndexID) ? -1 : 0, 1);
				playIds.put(nIndexID, stream_id);
			}
			catch (Exception e)
			{

			}
		}
	}
	
	@Override
	public final void addSound(int nIndexID, boolean loop)
	{	
		// Stores the flag and breaks after the first success. An Exception or Error is logged,
		// garbage collection is requested and the put is retried, up to ten tries. A repeated id
		// overwrites its flag.
		for (int s = 0; s < 10; s++)
		{
			try
			{
		    	loopFlags.put(nIndexID, loop);
		    	break;
			} 
			catch (Exception e)
			{
				String message = "error : addSoundPath soundid " + nIndexID;
				GD.log();
				System.gc();
				continue;
			}
			catch (Error e)
			{
				String message = "error : addSoundPath soundid " + nIndexID;
				GD.log();
				System.gc();
				continue;
			}
		}

	}

	@Override
	public final void loadSounds()
    {
		int nMax = loopFlags.size();

		// The pool holds at most one stream per registered sound; the 100 is the source-quality
		// argument.
		soundPool = new SoundPool(nMax, AudioManager.STREAM_MUSIC, 100);

		Set<Integer> set = loopFlags.keySet();
	    for (int key : set)
		{
	    	int nIndexID = key;
			try 
			{
				ResourceEntry node = game.renderer.resourceCache.getSound(nIndexID);
				
				// A missing entry logs and ends the whole loop, so ids not yet visited stay
				// unloaded.
				if(node == null)
				{
					String message = "error : loadSound GetSoundNode nIndexID " + nIndexID;
					GD.logError();
					break;
				}
				
				String filePath;
				// Directories containing "ball" get a country-code subfolder: directory "s/ball/",
				// code "ab" and file "1.ogg" give "s/ball/ab/1.ogg".
				if (node.directory.indexOf("ball") != -1) {
					filePath = String.format("%s%s/%s", node.directory, game.countryCode, node.fileName);
				} else {
					filePath = String.format("%s%s", node.directory, node.fileName);
				}
				
				AssetFileDescriptor assetFileDescriptor = game.mainActivity.getAssets().openFd(filePath);
				
				int soundId = soundPool.load(assetFileDescriptor, 1);
				assetFileDescriptor.close();
				sampleIds.put(nIndexID, soundId);
			}
			catch (IOException e) {
				// An unreadable asset is only printed; that id gets no sample id, and play then
				// skips it.
				e.printStackTrace();
			}
	    }
    }

	@Override
	public final void stop(int nIndexID) {
		if (pendingIds == null)
			return;
		else
		{
			try
			{
				// Only the latest stream started for the id is stopped, and its mapping is removed
				// so a second stop does nothing.
				Integer nStreamID = (Integer)playIds.get(nIndexID);
				if(nStreamID != null)
				{
					soundPool.pause(nStreamID);
					soundPool.stop(nStreamID);
					playIds.remove(nIndexID);
				}
			}
			catch (Exception e) {

			}
		}
	}

	@Override
	public final void dispose() 
	{
		// The pool itself stays alive here; release is what frees it.
		if (loopFlags != null) 
		{ 
			loopFlags.clear(); 
			loopFlags = null; 
		}
		
		if (playIds != null) 
		{ 
			playIds.clear(); 
			playIds = null; 
		}
		
		if (sampleIds != null) 
		{
			sampleIds.clear(); 
			sampleIds = null; 
		}
		
		if (activeIds != null) 
		{
			activeIds.clear(); 
			activeIds = null; 
		}
		
		if (pendingIds != null) 
		{ 
			pendingIds.clear(); 
			pendingIds = null; 
		}
	}
}
