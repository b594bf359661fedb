/*
 * Handles OK on the message dialog that leads back to login. The dialog is always dismissed. Only
 * while logged in, it also closes any open connections and switches to the login state.
 */
package com.vp.bloodbingo;

import android.content.DialogInterface;

final class LoginResetDialogListener
 implements DialogInterface.OnClickListener
{
 LoginResetDialogListener(ShowMessageDialogThenLogin showmessagedialogthenlogin)
 {
  dialog = showmessagedialogthenlogin;
 }

 public final void onClick(DialogInterface dialoginterface, int i)
 {
  dialoginterface.dismiss();
  if(dialog.activity.game.connection.loggedIn)
  {
   if(dialog.activity.game.loginConnection != null)
   {
    dialog.activity.game.loginConnection.close();
   }
   if(dialog.activity.game.connection != null)
   {
    dialog.activity.game.connection.close();
   }
   // This check keeps setState from overwriting previousState with the state that is already
   // current.
   if(dialog.activity.game.renderer.playScene.currentState != PlayState.E_PLAY_LOGIN)
    dialog.activity.game.renderer.playScene.setState(PlayState.E_PLAY_LOGIN);
  }
 }

 final ShowMessageDialogThenLogin dialog;
}
