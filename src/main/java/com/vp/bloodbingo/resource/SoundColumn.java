/*
 * Names column indices for sound rows, each given outright; eCOLSND_MAX, 6, counts the columns
 * before it.
 */
package com.vp.bloodbingo.resource;

public enum SoundColumn
{
	eCOLSND_ID(0),
	eCOLSND_LOOP(1),
	eCOLSND_BUFF_COUNT(2),
	eCOLSND_VOLUME(3),
	eCOLSND_DIR(4),
	eCOLSND_FILENAME(5),
	eCOLSND_MAX(6);
	
	private final int index;
	
	SoundColumn(final int index)
	{
		this.index = index;
	}
	
	public final int getIndex()
	{
		return this.index;
	}
}
