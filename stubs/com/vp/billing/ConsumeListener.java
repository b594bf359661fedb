/*
 * Stand-in for the store's billing client, which no registry here serves.
 */
package com.vp.billing;

/**
 * Told when consuming a purchase ends.
 */
public interface ConsumeListener
{
	void onConsumeFinished(Purchase purchase, BillingResult result);
}
