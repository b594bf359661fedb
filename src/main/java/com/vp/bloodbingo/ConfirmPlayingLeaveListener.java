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
  * Sends an out-room message only with a session open (sessionState not 0) and a game in progress.
  * The dialog closes in every case.
  */
 public final void onClick(DialogInterface dialoginterface, int i)
 {
  if(dialog.activity.game.sessionState != 0)
  {
   if(dialog.activity.game.renderer.stateManager.currentState == PlayState.E_PLAY_PLAYING)
   {
    OutRoomMessage outroommessage = new OutRoomMessage(dialog.activity.game);
    outroommessage.sendOutRoom();
    dialog.activity.game.pendingRequest.send(outroommessage);
   } else
   {
    PlayState playstate = dialog.activity.game.renderer.stateManager.currentState;
    PlayState playstate1 = PlayState.E_PLAY_LOUNGE;
   }
  }
  dialoginterface.dismiss();
 }

 final ShowFormattedSecondScoreDialog dialog;
}
