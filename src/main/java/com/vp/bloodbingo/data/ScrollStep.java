/*
 * A plain pair of numbers, set by the constructor and read directly; GD builds one with spacing
 * 155 for the channel icons.
 */
package com.vp.bloodbingo.data;

/**
 * One step of a horizontal scroll list: the distance between two entries, and the y the scroll
 * moves to, which stays 0 because the list only moves sideways.
 */
public final class ScrollStep
{
	public float spacing;
	public float y;

	public ScrollStep(float spacing, float y)
	{
		this.spacing = spacing;
		this.y = y;
	}
}
