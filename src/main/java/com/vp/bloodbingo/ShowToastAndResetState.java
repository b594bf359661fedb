package com.vp.bloodbingo;

import android.widget.Toast;

final class ShowToastAndResetState
 implements Runnable
{
 ShowToastAndResetState(MainActivity mainactivity, int i)
 {
  activity = mainactivity;
  messageId = i;
 }

 /**
  * Shows the message, closes whichever requests exist, then returns to login. Unlike
  * LoginResetDialogListener it skips the login check.
  */
 public final void run()
 {
  activity.toast = Toast.makeText(activity.game.mainActivity, activity.getString(messageId), 0);
  activity.toast.setGravity(16, 0, 0);
  activity.toast.show();
  if(activity.game.loginConnection != null)
  {
   activity.game.loginConnection.close();
  }
  if(activity.game.connection != null)
  {
   activity.game.connection.close();
  }
  if(activity.game.renderer.playScene.currentState != PlayState.E_PLAY_LOGIN)
   activity.game.renderer.playScene.setState(PlayState.E_PLAY_LOGIN);
 }

 final MainActivity activity;
 private final int messageId;
}
