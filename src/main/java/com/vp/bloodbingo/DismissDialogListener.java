/*
 * Handles the OK button of the formatted score dialog by dismissing the dialog, whichever button
 * index is passed.
 */
package com.vp.bloodbingo;

import android.content.DialogInterface;

final class DismissDialogListener
 implements DialogInterface.OnClickListener
{
 final ShowFormattedScoreDialog dialog;

 DismissDialogListener(ShowFormattedScoreDialog showformattedscoredialog)
 {
  dialog = showformattedscoredialog;
 }

 public final void onClick(DialogInterface dialoginterface, int i)
 {
  dialoginterface.dismiss();
 }
}
