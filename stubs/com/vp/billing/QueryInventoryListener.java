/*
 * Stand-in for the store's billing client, which no registry here serves.
 */
package com.vp.billing;

/**
 * Told when an inventory query ends.
 */
public interface QueryInventoryListener
{
	void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
