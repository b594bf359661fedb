/*
 * Holds the running counts that number the SoundId and MusicId constants, one count for each.
 */
package com.vp.bloodbingo.resource;

public final class AudioIdCounter
{
    public static int nextSoundId = 0;
    public static int nextMusicId = 0;
}
