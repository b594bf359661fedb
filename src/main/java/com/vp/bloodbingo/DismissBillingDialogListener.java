/*
 * Handles the OK button of the billing message dialog by dismissing the dialog, whichever button
 * index is passed.
 */
package com.vp.bloodbingo;

import android.content.DialogInterface;

final class DismissBillingDialogListener
 implements DialogInterface.OnClickListener
{
 DismissBillingDialogListener(ShowBillingMessageDialog showbillingmessagedialog)
 {
  dialog = showbillingmessagedialog;
 }

 public final void onClick(DialogInterface dialoginterface, int i)
 {
  dialoginterface.dismiss();
 }

 final ShowBillingMessageDialog dialog;
}
