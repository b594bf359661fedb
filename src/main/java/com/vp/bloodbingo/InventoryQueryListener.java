/*
 * Handles the result of an inventory query by consuming at most one owned product. A failed query
 * is reported and stops. Otherwise nine SKUs are checked in a fixed order, and the first one owned
 * is consumed asynchronously with the activity's shared consume listener, whose callback then
 * sends the buy-coin request to the shop. Each match returns at once, so a single call never
 * consumes more than one purchase.
 */
package com.vp.bloodbingo;

final class InventoryQueryListener implements com.vp.billing.QueryInventoryListener {
	final MainActivity	activity;

	InventoryQueryListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onQueryInventoryFinished(com.vp.billing.BillingResult result, com.vp.billing.Inventory inventory) {
		activity.game.log();
		// Is it a failure?
		if (result.isFailure()) {
			activity.reportError("Failed to query inventory: " + result);
			// Returning here means the inventory is never read after a failed query.
			return;
		}
		activity.game.log();
		// Consume the first owned coin purchase found
		if (inventory.hasPurchase("tcoin_10000")) {
			activity.game.log();
			// The purchase object comes from the same inventory that reported it as owned.
			activity.billingHelper.consumeAsync(inventory.getPurchase("tcoin_10000"), activity.consumeListener);
			return;
		}
		if (inventory.hasPurchase("tcoin_30000")) {
			activity.game.log();
			activity.billingHelper.consumeAsync(inventory.getPurchase("tcoin_30000"), activity.consumeListener);
			return;
		}
		if (inventory.hasPurchase("tcoin_50000")) {
			activity.game.log();
			activity.billingHelper.consumeAsync(inventory.getPurchase("tcoin_50000"), activity.consumeListener);
			return;
		}
		if (inventory.hasPurchase("tcoin_100000")) {
			activity.game.log();
			activity.billingHelper.consumeAsync(inventory.getPurchase("tcoin_100000"), activity.consumeListener);
			return;
		}
		// The 1000-coin pack is checked after the larger packs: with both tcoin_10000 and
		// tcoin_1000 owned, only tcoin_10000 is consumed by this call.
		if (inventory.hasPurchase("tcoin_1000")) {
			activity.game.log();
			activity.billingHelper.consumeAsync(inventory.getPurchase("tcoin_1000"), activity.consumeListener);
			return;
		}
		if (inventory.hasPurchase("tcoin_stemp_1")) {
			activity.game.log();
			activity.billingHelper.consumeAsync(inventory.getPurchase("tcoin_stemp_1"), activity.consumeListener);
			return;
		}
		if (inventory.hasPurchase("tcoin_stemp_3")) {
			activity.game.log();
			activity.billingHelper.consumeAsync(inventory.getPurchase("tcoin_stemp_3"), activity.consumeListener);
			return;
		}
		if (inventory.hasPurchase("tcoin_goldbox50_3")) {
			activity.game.log();
			activity.billingHelper.consumeAsync(inventory.getPurchase("tcoin_goldbox50_3"), activity.consumeListener);
			return;
		}
		if (inventory.hasPurchase("tcoin_goldbox100_3")) {
			activity.game.log();
			activity.billingHelper.consumeAsync(inventory.getPurchase("tcoin_goldbox100_3"), activity.consumeListener);
			return;
		}
		// Reached only when none of the nine SKUs is owned; nothing is consumed.
		activity.game.log();
	}
}
