/*
 * Stand-in for the store's billing client, which no registry here serves.
 */
package com.vp.billing;

/**
 * Told when billing setup ends.
 */
public interface OnSetupFinishedListener
{
	void onSetupFinished(BillingResult result);
}
