/*
 * Six public strings, empty until the GD constructor copies each one from a string resource.
 */
package com.vp.bloodbingo.data;

/**
 * Base addresses of the web pages the game opens: help, rank, the more board, free charge,
 * sponsor and coupon. They are read from the resource settings.
 */
public final class WebPages
{
	public String helpUrl = "";
	public String rankPageUrl = "";
	public String moreUrl = "";
	public String freeUrl = "";
	public String sponsorUrl = "";
	public String couponUrl = "";
}
