/*
 * Stand-in for the store's billing client, which no registry here serves. It answers as a store
 * where nothing was paid: the player owns nothing and every purchase fails, except the SKUs a
 * test marks paid with markPaid.
 */
package com.vp.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Sets up billing, queries the owned items, runs purchase flows and consumes purchases. Every
 * answer reaches its listener on the main thread, after the call returns.
 */
public class BillingHelper
{
	private static final Set<String> paid = new HashSet<>();
	private static final Map<String, Purchase> owned = new HashMap<>();
	private static int tokens = 0;

	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * The context is ignored: no store is reached, and every answer comes from the static sets,
	 * which all helpers share for the whole run.
	 */
	public BillingHelper(Context context)
	{
	}

	/** Makes the next purchase flows of this SKU succeed, as if the player had paid. */
	public static synchronized void markPaid(String sku)
	{
		paid.add(sku);
	}

	public void startSetup(final OnSetupFinishedListener listener)
	{
		handler.post(() -> listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful.")));
	}

	public void queryInventoryAsync(final QueryInventoryListener listener)
	{
		final Inventory inventory;
		synchronized (BillingHelper.class)
		{
			inventory = new Inventory(owned);
		}
		handler.post(() -> listener.onQueryInventoryFinished(new BillingResult(BillingResult.OK, "Inventory refresh successful."), inventory));
	}

	public void launchPurchaseFlow(Activity activity, final String sku, int requestCode, final OnPurchaseFinishedListener listener)
	{
		final Purchase purchase;
		synchronized (BillingHelper.class)
		{
			if (paid.contains(sku))
			{
				purchase = new Purchase(sku, "token-" + (++tokens));
				owned.put(sku, purchase);
			}
			else
			{
				purchase = null;
			}
		}
		if (purchase != null)
		{
			handler.post(() -> listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "Success"), purchase));
		}
		else
		{
			handler.post(() -> listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELED, "Purchase not paid"), null));
		}
	}

	public void consumeAsync(final Purchase purchase, final ConsumeListener listener)
	{
		final boolean wasOwned;
		synchronized (BillingHelper.class)
		{
			wasOwned = owned.remove(purchase.getSku()) != null;
		}
		final BillingResult result = wasOwned
				? new BillingResult(BillingResult.OK, "Successful consume of sku " + purchase.getSku())
				: new BillingResult(BillingResult.ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku());
		handler.post(() -> listener.onConsumeFinished(purchase, result));
	}
}
