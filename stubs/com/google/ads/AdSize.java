/*
 * Stand-in for the ad library's banner sizes, which no registry here serves.
 */
package com.google.ads;

/**
 * Banner sizes: a the phone banner, c the large-screen banner.
 */
public class AdSize
{
	public static final AdSize a = new AdSize(320, 50);
	public static final AdSize c = new AdSize(728, 90);

	public final int width;
	public final int height;

	private AdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
