package com.vp.bloodbingo.data;

/**
 * Base addresses of the web pages the game opens: help, rank, the more board, free charge,
 * sponsor and coupon. They are read from the resource settings.
 */
public final class WebPages
{
	public String serverUrl = "";
	public String rankPageUrl = "";
	public String moreCode = "";
	public String freeCode = "";
	public String sponsorCode = "";
	public String couponCode = "";
}
