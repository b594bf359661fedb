/*
 * Stand-in for the store's billing client, which no registry here serves.
 */
package com.vp.billing;

/**
 * One bought item: its SKU and the purchase token the store gave it.
 */
public class Purchase
{
	private final String sku;
	private final String token;

	public Purchase(String sku, String token)
	{
		this.sku = sku;
		this.token = token;
	}

	public String getSku()
	{
		return sku;
	}

	public String getToken()
	{
		return token;
	}

	@Override
	public String toString()
	{
		return "Purchase: " + sku + " token " + token;
	}
}
