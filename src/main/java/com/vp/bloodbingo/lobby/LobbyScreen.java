/*
 * Runs the lobby screen's six buttons (help, rank, play, more, shop, my account): it registers
 * them with the renderer, passes touches to them, draws them with a version line, and acts on a
 * click. All methods share the game object's renderer.buttons array, which is indexed by ButtonId
 * codes. The web view's isShowing flag and the requestPending flag gate input. A click may open
 * the help page, load the rank page with account and device values, queue a join-lobby packet plus
 * an item request, or switch the play scene's state.
 */
package com.vp.bloodbingo.lobby;

import com.vp.engine.ui.ButtonEvent;
import com.vp.engine.ui.Painter;
import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.PlayState;
import com.vp.bloodbingo.R;
import com.vp.bloodbingo.resource.ButtonId;
import com.vp.bloodbingo.resource.ImageId;
import com.vp.bloodbingo.model.CountRecord;
import com.vp.bloodbingo.model.HeaderState;
import com.vp.bloodbingo.message.GetItemRequest;
import com.vp.bloodbingo.message.PlayerInfoPacket;
import com.vp.bloodbingo.network.MessageType;

import javax.microedition.khronos.opengles.GL11;

public final class LobbyScreen
{
  /**
   * Every method dereferences this field, so a null game passed to the constructor fails with
   * NullPointerException on the first call.
   */
  GD game = null;

  public LobbyScreen(GD game)
  {
    this.game = game;
  }

  /**
   * render, dispatchTouch and handleClick look up renderer.buttons by these same ButtonId
   * codes, so registration has to happen first.
   */
  public final void registerButtons()
  {
    this.game.renderer.setupButton(ButtonId.E_BTNOBJ_LOBBY_HELP.getCode(), ImageId.IMG_BTN_CHANNEL_HELP_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
    this.game.renderer.setupButton(ButtonId.E_BTNOBJ_LOBBY_RANK.getCode(), ImageId.IMG_BTN_CHANNEL_RANK_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
    this.game.renderer.setupButton(ButtonId.E_BTNOBJ_LOBBY_PLAY.getCode(), ImageId.IMG_BTN_BINGO_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
    this.game.renderer.setupButton(ButtonId.E_BTNOBJ_LOBBY_MORE.getCode(), ImageId.IMG_BTN_MORE_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
    this.game.renderer.setupButton(ButtonId.E_BTNOBJ_LOBBY_SHOP.getCode(), ImageId.IMG_BTN_SHOP_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
    this.game.renderer.setupButton(ButtonId.E_BTNOBJ_LOBBY_MYACCOUNT.getCode(), ImageId.IMG_BTN_ACCONT_NORMAL.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
  }

  /**
   * Touches are dropped while the web view is showing. Otherwise all six buttons get the same
   * point in turn, with no early exit after one of them.
   */
  public final void dispatchTouch(Painter painter, float x, float y)
  {
    if (!this.game.mainActivity.webView.isShowing)
    {
      this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_HELP.getCode()].onTouch(painter, x, y);
      this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_RANK.getCode()].onTouch(painter, x, y);
      this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_PLAY.getCode()].onTouch(painter, x, y);
      this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_MORE.getCode()].onTouch(painter, x, y);
      this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_SHOP.getCode()].onTouch(painter, x, y);
      this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_MYACCOUNT.getCode()].onTouch(painter, x, y);
    }
  }

  /**
   * Unlike dispatchTouch and handleClick, drawing does not check the web view, so the buttons are
   * drawn every frame.
   */
  public final void render(GL11 gl)
  {
    this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_HELP.getCode()].draw(gl);
    this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_RANK.getCode()].draw(gl);
    this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_PLAY.getCode()].draw(gl);
    this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_MORE.getCode()].draw(gl);
    this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_SHOP.getCode()].draw(gl);
    this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_MYACCOUNT.getCode()].draw(gl);
    // Color and style are reset so the version line does not take settings from earlier text
    // draws; versionName "1.2" prints "Ver.1.2" at versionX, versionY.
    this.game.renderer.font.setColor(this.game.versionColor);
    this.game.renderer.font.prepare();
    String versionText = String.format("Ver.%s", new Object[] { this.game.versionName });
    this.game.renderer.font.drawText(gl, versionText, this.game.versionX, this.game.versionY);
  }

  public final void handleClick()
  {
    // Clicks are ignored while the web view is open or requestPending is set. The else-if chain acts on
    // at most one button per call, checked as help, rank, play, more, shop, my account.
    if ((!this.game.mainActivity.webView.isShowing) && (!this.game.requestPending))
    {
      // Every branch calls GD.resetState() before its own action.
      if (this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_HELP.getCode()].isClicked())
      {
        getClass().getName();
        GD.resetState();
        this.game.renderer.playScene.lobbyMenu.showHelpPage();
      }
      else if (this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_RANK.getCode()].isClicked())
      {
        getClass().getName();
        GD.resetState();
        // The certificate is kept encoded in saveData and is decoded through textCodec just before
        // it goes into the query string.
        String certificate = this.game.textCodec.decode(this.game.saveData.certificate);
        Object[] args = new Object[7];
        args[0] = this.game.webPages.rankPageUrl;
        // game code
        args[1] = Integer.valueOf(201);
        args[2] = certificate;
        args[3] = this.game.saveData.sequence;
        args[4] = this.game.couponCode;
        args[5] = this.game.androidId;
        args[6] = this.game.phoneNumber;
        // The seven placeholders take args in order. The two %d slots need integral values
        // (args[1] is an Integer), otherwise String.format throws
        // IllegalFormatConversionException.
        String url = String.format("%s?gamecode=%d&web_cert=%s&seq=%d&cc=%s&android_id=%s&phonenumber=%s", args);
        this.game.mainActivity.webView.loadUrl(url);
      }
      else if (this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_PLAY.getCode()].isClicked())
      {
        getClass().getName();
        GD.resetState();
        // The packet is built in steps: set messageType, write the header, then write the body
        // bytes.
        PlayerInfoPacket joinPacket = new PlayerInfoPacket(this.game);
        CountRecord countRecord = new CountRecord(this.game);
        // lobbyTier is the only value copied into the record before it is serialized.
        countRecord.count = this.game.lobbyTier;
        // The header is written from messageType before the body, which carries the stage index as a
        // CountRecord.
        joinPacket.messageType = MessageType.CLIENT_MSG_JOIN_LOBBY.getCode();
        joinPacket.writeHeader(joinPacket.messageType);
        // Exactly countRecord.size() bytes of the serialized record are appended after the header.
        joinPacket.writeBytes(countRecord.serialize(), countRecord.size());
        // The join packet is added to the connection before the item request below, so it goes in
        // first.
        this.game.connection.add(joinPacket);
        // With requestPending true, handleClick ignores every lobby button until it is cleared, so
        // another tap cannot enqueue a second join.
        this.game.requestPending = true;
        // The item request is filled from a new HeaderState and queued right after the join.
        GetItemRequest itemRequest = new GetItemRequest(this.game);
        itemRequest.requestItem(new HeaderState(this.game));
        this.game.connection.add(itemRequest);
      }
      else if (this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_MORE.getCode()].isClicked())
      {
        getClass().getName();
        GD.resetState();
        // More, shop and my account only change the play scene's state and do not open the web
        // view.
        this.game.renderer.playScene.setState(PlayState.E_PLAY_MORE);
      }
      else if (this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_SHOP.getCode()].isClicked())
      {
        getClass().getName();
        GD.resetState();
        this.game.renderer.playScene.setState(PlayState.E_PLAY_SHOP);
      }
      else if (this.game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_MYACCOUNT.getCode()].isClicked())
      {
        getClass().getName();
        GD.resetState();
        this.game.renderer.playScene.setState(PlayState.E_PLAY_MYACCOUNT);
      }
    }
  }

  public final void showExitDialog()
  {
    // Only shows the exit message. Unlike handleClick, it checks neither the web view nor
    // requestPending.
    this.game.mainActivity.showMessage(R.string.EXIT_WANT);
  }
}
