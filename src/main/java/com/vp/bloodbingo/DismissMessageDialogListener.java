/*
 * Handles the OK button of the plain message dialog by dismissing it, whichever button index is
 * passed.
 */
package com.vp.bloodbingo;

import android.content.DialogInterface;

final class DismissMessageDialogListener
 implements DialogInterface.OnClickListener
{
 DismissMessageDialogListener(ShowMessageDialog showmessagedialog)
 {
  dialog = showmessagedialog;
 }

 public final void onClick(DialogInterface dialoginterface, int i)
 {
  dialoginterface.dismiss();
 }

 final ShowMessageDialog dialog;
}
