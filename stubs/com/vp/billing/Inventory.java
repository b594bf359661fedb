/*
 * Stand-in for the store's billing client, which no registry here serves.
 */
package com.vp.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The items the player owns and has not consumed yet, by SKU.
 */
public class Inventory
{
	private final Map<String, Purchase> purchases = new HashMap<>();

	Inventory(Map<String, Purchase> owned)
	{
		purchases.putAll(owned);
	}

	public boolean hasPurchase(String sku)
	{
		return purchases.containsKey(sku);
	}

	public Purchase getPurchase(String sku)
	{
		return purchases.get(sku);
	}
}
