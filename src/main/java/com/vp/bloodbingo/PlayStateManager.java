/*
 * Tracks the current and previous screen states and applies the side effects of each change. These
 * include showing or hiding the login, join and channel screens, swapping lobby and game music,
 * toggling the ad, and sending a notice request once elapsed time passes 60. restoreState rebuilds
 * a state from shared preferences by calling setState twice, so the previous state is set as well.
 * The GD passed in supplies the activity, renderer, connection and timer used throughout.
 */
package com.vp.bloodbingo;

import android.content.SharedPreferences;

import com.vp.bloodbingo.lobby.LobbyMenu;
import com.vp.bloodbingo.lobby.LobbyScreen;
import com.vp.bloodbingo.lobby.LoginScene;
import com.vp.bloodbingo.lobby.LoungeScreen;
import com.vp.bloodbingo.lobby.MemberJoinScene;
import com.vp.bloodbingo.lobby.MoreMenu;
import com.vp.bloodbingo.lobby.MyAccountMenu;
import com.vp.bloodbingo.lobby.ScreenHost;
import com.vp.bloodbingo.lobby.ShopPanel;
import com.vp.bloodbingo.message.NoticeMessage;
import com.vp.bloodbingo.resource.MusicId;
import com.vp.bloodbingo.resource.SoundId;

public final class PlayStateManager
{

 public PlayStateManager(GD gd)
 {
  game = null;
  changeTime = 0L;
  lobbyMenu = null;
  loginScene = null;
  memberJoinScene = null;
  lobbyScreen = null;
  moreMenu = null;
  shopPanel = null;
  myAccountMenu = null;
  loungeScreen = null;
  screenHost = null;
  // currentState and previousState start null, so the first setState with a real state counts as a
  // change.
  game = gd;
 }

 public final PlayState getState()
 {
  return currentState;
 }

 public final void setState(PlayState playstate)
 {
  // previousState is overwritten even when the state is unchanged, so passing the current state
  // makes both fields equal.
  previousState = currentState;
  currentState = playstate;
  if(currentState != previousState)
  {
   // Cleared on every real change, whatever the target state.
   game.musicEnabled = false;
   // Leaving a game stops the start sound and swaps game music for lobby music, and entering
   // E_PLAY_PLAYING does the reverse.
   if(previousState == PlayState.E_PLAY_PLAYING)
   {
    GameEngine gameengine = game.renderer;
    int i = SoundId.SND_PLAY_START.getCode();
    gameengine.sound.stop(i);
    game.renderer.pauseChannel(MusicId.MUSIC_BGM.getCode());
    game.renderer.resumeChannel(MusicId.LOBBY_BGM.getCode());
   }
   // The ad is shown on entering E_PLAY_MORE; leaving it hides the ad and the more panel.
   if(previousState == PlayState.E_PLAY_MORE)
    game.mainActivity.setAdVisible(false);
   if(previousState == PlayState.E_PLAY_MORE)
    game.mainActivity.setOverlayVisible(false);
   switch(currentState)
   {
   // E_PLAY_NULL has no screen work and returns here.
   default:
    return;

   case E_PLAY_LOGIN:
    GD.log();
    // The login form appears only while the renderer is in its play state; otherwise the forms are
    // left as they are.
    if(game.renderer.state == GameState.E_GAME_PLAY)
    {
     game.mainActivity.loginForm.show();
     game.mainActivity.joinForm.hide();
     game.mainActivity.channelScreen.hide();
    }
    break;

   case E_PLAY_MEMBERJOIN:
    GD.log();
    game.mainActivity.joinForm.show();
    game.mainActivity.loginForm.hide();
    game.mainActivity.channelScreen.hide();
    break;

   case E_PLAY_CHANNEL:
    GD.log();
    game.mainActivity.channelScreen.show();
    game.mainActivity.loginForm.hide();
    game.mainActivity.joinForm.hide();
    // The lobby menu reloads its state and flags on every entry to the channel state.
    game.renderer.playScene.lobbyMenu.loadState();
    game.renderer.playScene.lobbyMenu.loadFlags();
    // Arriving from no state counts as arriving from login, and previousState keeps that value
    // afterwards.
    if(previousState == PlayState.E_PLAY_NULL)
     previousState = PlayState.E_PLAY_LOGIN;
    if(previousState == PlayState.E_PLAY_LOGIN)
    {
     // Only the way in from login refreshes the lobby and resumes lobby music here.
     game.mainActivity.refreshLobby();
     game.renderer.resumeChannel(MusicId.LOBBY_BGM.getCode());
    }
    float f = game.elapsedTime;
    // elapsedTime resets once it passes 60, even when a version code of 104 or less sends no
    // notice.
    if(f > 60F)
    {
     game.elapsedTime = 0F;
     if(game.mainActivity.getVersionCode() > 104)
     {
      NoticeMessage noticemessage = new NoticeMessage(game);
      noticemessage.sendNotice();
      game.connection.add(noticemessage);
     }
    }
    break;

   case E_PLAY_MORE:
    GD.log();
    game.mainActivity.loginForm.hide();
    game.mainActivity.joinForm.hide();
    game.mainActivity.channelScreen.hide();
    // The ad view is requested before it is made visible.
    game.mainActivity.createAdView();
    game.mainActivity.setAdVisible(true);
    break;

   case E_PLAY_SHOP:
    GD.log();
    game.mainActivity.loginForm.hide();
    game.mainActivity.joinForm.hide();
    game.mainActivity.channelScreen.hide();
    game.renderer.playScene.shopPanel.reload();
    break;

   case E_PLAY_MYACCOUNT:
    GD.log();
    game.mainActivity.loginForm.hide();
    game.mainActivity.joinForm.hide();
    game.mainActivity.channelScreen.hide();
    break;

   case E_PLAY_LOUNGE:
    GD.log();
    game.mainActivity.loginForm.hide();
    game.mainActivity.joinForm.hide();
    game.mainActivity.channelScreen.show();
    float f1 = game.elapsedTime;
    if(f1 > 60F)
    {
     game.elapsedTime = 0F;
     if(game.mainActivity.getVersionCode() > 104)
     {
      NoticeMessage noticemessage1 = new NoticeMessage(game);
      noticemessage1.sendNotice();
      game.connection.add(noticemessage1);
     }
    }
    break;

   case E_PLAY_PLAYING:
    GD.log();
    game.mainActivity.channelScreen.hide();
    // screenHost must have been set by now, because the constructor leaves it null.
    screenHost.reset();
    game.renderer.pauseChannel(MusicId.LOBBY_BGM.getCode());
    game.renderer.resumeChannel(MusicId.MUSIC_BGM.getCode());
    break;
   }
  }
 }

 public final boolean restoreState()
 {
  SharedPreferences sharedpreferences = game.mainActivity.getSharedPreferences("BLOODBINGO.PLAYSTATE_INFO", 0);
  int i = sharedpreferences.getInt("PlayState", 0);
  int j = sharedpreferences.getInt("PrevPlayState", 0);
  String s = (new StringBuilder("StateLoad() state ")).append(i).append(" prev ").append(j).toString();
  GD.log();
  // A zero in either code means nothing was saved, so the state is left untouched and false is
  // returned.
  if(i == 0 || j == 0)
   return false;
  // Only the saved current code decides the outcome, and the saved previous code serves just the
  // zero check. For example, a saved 5 (E_PLAY_SHOP) gives previous 3 and then current 5. A saved
  // 8 (E_PLAY_PLAYING) gives 1 and then 3, so a lounge or game is never resumed directly.
  int l;
  int k;
  if(i == PlayState.E_PLAY_CHANNEL.getValue())
  {
   k = PlayState.E_PLAY_LOGIN.getValue();
   l = i;
  } else
  if(i == PlayState.E_PLAY_LOGIN.getValue() || i == PlayState.E_PLAY_MEMBERJOIN.getValue())
  {
   k = PlayState.E_PLAY_LOGIN.getValue();
   l = PlayState.E_PLAY_CHANNEL.getValue();
  } else
  if(i == PlayState.E_PLAY_MORE.getValue() || i == PlayState.E_PLAY_SHOP.getValue())
  {
   k = PlayState.E_PLAY_CHANNEL.getValue();
   l = i;
  } else
  if(i == PlayState.E_PLAY_MYACCOUNT.getValue() || i == PlayState.E_PLAY_LOUNGE.getValue() || i == PlayState.E_PLAY_PLAYING.getValue())
  {
   k = PlayState.E_PLAY_LOGIN.getValue();
   l = PlayState.E_PLAY_CHANNEL.getValue();
  } else
  {
   k = PlayState.E_PLAY_LOGIN.getValue();
   l = PlayState.E_PLAY_CHANNEL.getValue();
  }
  String s1 = (new StringBuilder("change StateLoad() state ")).append(l).append(" prev ").append(k).toString();
  GD.log();
  // The previous-state code is applied first through setState, so the second call sees it as the
  // state being left. Entering E_PLAY_CHANNEL after E_PLAY_LOGIN therefore runs the lobby refresh
  // path.
  PlayState aplaystate[] = PlayState.values();
  int i1 = aplaystate.length;
  for(int j1 = 0; j1 < i1; j1++)
  {
   PlayState playstate2 = aplaystate[j1];
   if(playstate2.getValue() == k)
   {
    setState(playstate2);
    break;
   }
  }

  PlayState aplaystate1[] = PlayState.values();
  int k1 = aplaystate1.length;
  // Returns true as soon as the target state has been applied.
  for(int l1 = 0;; l1++)
  {
   if(l1 >= k1)
    break;
   PlayState playstate1 = aplaystate1[l1];
   if(playstate1.getValue() == l)
   {
    setState(playstate1);
    return true;
   }
  }
  return false;
 }

 GD game;
 public PlayState currentState;
 public PlayState previousState;
 public long changeTime;
 public LobbyMenu lobbyMenu;
 public LoginScene loginScene;
 public MemberJoinScene memberJoinScene;
 public LobbyScreen lobbyScreen;
 public MoreMenu moreMenu;
 public ShopPanel shopPanel;
 public MyAccountMenu myAccountMenu;
 public LoungeScreen loungeScreen;
 public ScreenHost screenHost;
}
