package com.vp.bloodbingo;

import android.content.DialogInterface;

import com.vp.bloodbingo.message.OutRoomMessage;

final class ConfirmPlayingLeaveListener
 implements DialogInterface.OnClickListener
{
 ConfirmPlayingLeaveListener(ShowFormattedSecondScoreDialog showformattedsecondscoredialog)
 {
  dialog = showformattedsecondscoredialog;
 }

 /**
  * Sends an out-room message only while logged in and with a game in progress.
  * The dialog closes in every case.
  */
 public final void onClick(DialogInterface dialoginterface, int i)
 {
  if(dialog.activity.game.connection.loggedIn)
  {
   if(dialog.activity.game.renderer.playScene.currentState == PlayState.E_PLAY_PLAYING)
   {
    OutRoomMessage outroommessage = new OutRoomMessage(dialog.activity.game);
    outroommessage.sendOutRoom();
    dialog.activity.game.connection.add(outroommessage);
   } else
   {
    PlayState playstate = dialog.activity.game.renderer.playScene.currentState;
    PlayState playstate1 = PlayState.E_PLAY_LOUNGE;
   }
  }
  dialoginterface.dismiss();
 }

 final ShowFormattedSecondScoreDialog dialog;
}
