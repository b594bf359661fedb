/*
 * Numbers the music tracks from AudioIdCounter.nextMusicId, apart from the sound count: MUSIC_BGM
 * 0, LOBBY_BGM 1, MUSIC_MAX 2.
 */
package com.vp.bloodbingo.resource;

public enum MusicId
{
	MUSIC_BGM(AudioIdCounter.nextMusicId++),
	LOBBY_BGM(AudioIdCounter.nextMusicId++),
	MUSIC_MAX(AudioIdCounter.nextMusicId++);
	
	private final int code;
	
	MusicId(final int code)
	{
		this.code = code;
	}
	
	public final int getCode()
	{
		return this.code;
	}
	
}
