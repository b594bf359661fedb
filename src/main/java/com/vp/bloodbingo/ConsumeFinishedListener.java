/*
 * Receives the billing library's consume callback. On success it asks the shop panel to send a
 * buy-coin request with the purchase token and SKU; a failed consume is passed to the activity's
 * error report instead.
 */
package com.vp.bloodbingo;

final class ConsumeFinishedListener implements com.vp.billing.ConsumeListener {
	final MainActivity	activity;

	ConsumeFinishedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConsumeFinished(com.vp.billing.Purchase purchase, com.vp.billing.BillingResult result) {
		String message = "Consumption finished. Purchase: " + purchase +
			", result: " + result;
		activity.game.log();
		if (result.isSuccess()) {
			activity.game.log();
			// Only a successful consume reaches the shop, which gets the purchase
			// token and SKU.
			activity.game.renderer.playScene.shopPanel.sendBuyCoinRequest(purchase.getToken(), purchase.getSku());
		} else {
			// The error text carries the result's string form.
			activity.reportError("Error while consuming: " + result);
		}
		activity.game.log();
	}
}
