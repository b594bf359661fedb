/*
 * Handles the outcome of an in-app purchase. A failure goes to the activity's error report with a
 * prefix. A success whose SKU matches one of nine known coin products is passed to the billing
 * helper for asynchronous consumption, and the activity's consume listener receives the result.
 * Any other SKU gets no consume call from this code.
 */
package com.vp.bloodbingo;

import com.vp.billing.BillingResult;
import com.vp.billing.OnPurchaseFinishedListener;
import com.vp.billing.Purchase;

final class PurchaseFinishedListener
 implements OnPurchaseFinishedListener
{
 PurchaseFinishedListener(MainActivity mainactivity)
 {
  activity = mainactivity;
 }

 @Override
 public final void onPurchaseFinished(BillingResult result, Purchase info)
 {
  Purchase purchase = info;
  String s = (new StringBuilder("Purchase finished: ")).append(result).append(", purchase: ").append(purchase).toString();
  GD.log();
  // A failed result is passed to reportError and stops here, before any consume call.
  if(result.isFailure())
  {
   activity.reportError((new StringBuilder("Error purchasing: ")).append(result).toString());
   return;
  }
  GD.log();
  // On success the purchase must be non-null, since getSku is called on it directly. SKUs are
  // compared exactly, and the nine strings differ, so at most one consume call is made per
  // purchase.
  if(purchase.getSku().equals("tcoin_10000"))
  {
   GD.log();
   activity.billingHelper.consumeAsync(purchase, activity.consumeListener);
  }
  if(purchase.getSku().equals("tcoin_30000"))
  {
   GD.log();
   activity.billingHelper.consumeAsync(purchase, activity.consumeListener);
  }
  if(purchase.getSku().equals("tcoin_50000"))
  {
   GD.log();
   activity.billingHelper.consumeAsync(purchase, activity.consumeListener);
  }
  if(purchase.getSku().equals("tcoin_100000"))
  {
   GD.log();
   activity.billingHelper.consumeAsync(purchase, activity.consumeListener);
  }
  if(purchase.getSku().equals("tcoin_1000"))
  {
   GD.log();
   activity.billingHelper.consumeAsync(purchase, activity.consumeListener);
  }
  if(purchase.getSku().equals("tcoin_stemp_1"))
  {
   GD.log();
   activity.billingHelper.consumeAsync(purchase, activity.consumeListener);
  }
  if(purchase.getSku().equals("tcoin_stemp_3"))
  {
   GD.log();
   activity.billingHelper.consumeAsync(purchase, activity.consumeListener);
  }
  if(purchase.getSku().equals("tcoin_goldbox50_3"))
  {
   GD.log();
   activity.billingHelper.consumeAsync(purchase, activity.consumeListener);
  }
  if(purchase.getSku().equals("tcoin_goldbox100_3"))
  {
   GD.log();
   activity.billingHelper.consumeAsync(purchase, activity.consumeListener);
  }
 }

 final MainActivity activity;
}
