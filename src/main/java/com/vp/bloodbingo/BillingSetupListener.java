/*
 * Handles the end of in-app billing setup. A failed result goes to the activity's error report
 * with a prefix and stops there. Success starts an asynchronous inventory query that reports to
 * the activity's billingSetupListener field.
 */
package com.vp.bloodbingo;

import com.vp.billing.BillingResult;
import com.vp.billing.OnSetupFinishedListener;

final class BillingSetupListener
 implements OnSetupFinishedListener
{
 BillingSetupListener(MainActivity mainactivity)
 {
  activity = mainactivity;
 }

 @Override
 public final void onSetupFinished(BillingResult result)
 {
  GD.log();
  if(!result.isSuccess())
  {
   activity.reportError((new StringBuilder("Problem setting up in-app billing: ")).append(result).toString());
   return;
  }
  GD.log();
  activity.billingHelper.queryInventoryAsync(activity.billingSetupListener);
 }

 final MainActivity activity;
}
