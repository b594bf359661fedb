/*
 * Stand-in for the store's billing client, which no registry here serves.
 */
package com.vp.billing;

/**
 * Told when a purchase flow ends; the purchase is null when it failed.
 */
public interface OnPurchaseFinishedListener
{
	void onPurchaseFinished(BillingResult result, Purchase purchase);
}
