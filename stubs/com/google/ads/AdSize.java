/*
 * Stand-in for the ad library's banner sizes, which no registry here serves.
 */
package com.google.ads;

/**
 * Banner sizes: a the phone banner, c the large-screen banner.
 */
public class AdSize
{
	/**
	 * A bare instance with no width or height, unlike the library's banner sizes.
	 */
	public static final AdSize a = new AdSize();
	public static final AdSize c = new AdSize();
}
