/*
 * Kinds of resource, each with a fixed code: null 0, image 1, sound 2.
 */
package com.vp.bloodbingo.resource;

public enum ResourceType
{
	eRESOURCE_NULL(0),
	eRESOURCE_IMAGE(1),
	eRESOURCE_SOUND(2);
	
	private final int code;
	
	ResourceType(final int code)
	{
		this.code = code;
	}
	
	public final int getCode()
	{
		return this.code;
	}
}
