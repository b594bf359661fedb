/*
 * Drives each frame of the game: updateFrame first advances the connection, timers and game logic
 * for the current GameState, then draws for that same state. LOADING creates the bitmap font.
 * ONEINIT initialises every lobby scene and the play host, builds one RenderState per image and
 * switches to PLAY. PLAY updates buttons, dispatches clicks and per-frame updates to the scene
 * named by playScene.currentState, advances sprite animations and draws that scene. Touches reach
 * onTouch from TouchHandler and are routed by the same scene switch. Images, buttons, effects and
 * sound channels are held here in arrays indexed by the resource id enums.
 */
package com.vp.bloodbingo;

import com.vp.bloodbingo.ball.TimedSprite;
import com.vp.bloodbingo.lobby.LobbyScreen;
import com.vp.bloodbingo.lobby.LoginScene;
import com.vp.bloodbingo.lobby.MemberJoinScene;
import com.vp.bloodbingo.lobby.MyAccountMenu;
import com.vp.bloodbingo.lobby.ScreenHost;
import com.vp.bloodbingo.lobby.ShopPanel;
import com.vp.bloodbingo.resource.ButtonId;
import com.vp.bloodbingo.resource.EffectId;
import com.vp.bloodbingo.resource.ImageId;
import com.vp.bloodbingo.resource.MusicId;
import com.vp.bloodbingo.resource.ResourceCache;
import com.vp.bloodbingo.state.RenderState;
import com.vp.bloodbingo.state.SnapshotFactory;
import com.vp.engine.sound.SoundControl;
import com.vp.engine.sound.SoundEffect;
import com.vp.sprite.Color;
import com.vp.sprite.GameHolder;
import com.vp.sprite.GameWrapper;
import com.vp.sprite.Sprite;
import com.vp.sprite.Vector3;
import com.vp.engine.ui.ButtonEvent;
import com.vp.engine.ui.ButtonState;
import com.vp.engine.ui.ButtonStateKind;
import com.vp.engine.ui.ButtonType;
import com.vp.engine.ui.FontRenderer;
import com.vp.engine.ui.FontType;
import com.vp.engine.ui.Painter;
import com.vp.engine.ui.SpriteState;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL11;

public final class GameEngine
{
	GD game = null;
	
	public SnapshotFactory spriteFactory = null;
	public ResourceCache resourceCache = null;
	public Sprite[] images = null;
	public SoundControl sound = null;
	public SoundEffect[] channels = null;
	
	/**
	 * Loading progress counters read by drawLoadingScreen; resetState zeroes loadedSoFar but
	 * leaves loadTotal as it is.
	 */
	int loadTotal = 0;
	int loadedSoFar = 0;
	String loadingText = "";

	/**
	 * Starts as E_GAME_NULL, where updateFrame only polls the connection and advances the timers.
	 */
	public GameState state = GameState.E_GAME_NULL;
	
	/**
	 * Both timers advance at the start of every updateFrame, before any state check.
	 */
	public SpriteState timer = null;
	public SpriteState effectTimer = null;
	
	public GameHolder gameHolder = null;
	
	public GameWrapper gameWrapper = null;
	
	/**
	 * Holds RenderState entries, one per image index, appended at ONEINIT. The loop in updateFrame
	 * iterates over a copy-on-write snapshot, so additions during the loop do not throw.
	 */
	public CopyOnWriteArrayList spriteList = null;
	
	/**
	 * Indexed by ButtonId codes below E_BTNOBJ_MAX; resetState, setupButton and the PLAY update
	 * all index it that way.
	 */
	public ButtonObject buttons[] = null;
	
	/**
	 * Indexed by EffectId codes below E_EFFECT_MAX, each of which resetState stops in turn.
	 */
	public TimedSprite effects[] = null;
	
	public TouchHandler touchHandler = null;
	
	public MessageBox messageBox = null;
	
	public PlayStateManager playScene = null;
	
	public FontRenderer font = null;
	
	public GameEngine(GD parent) {
		game = parent;
	}
	
	/**
	 * Bar width is width * (1 - loadedSoFar / loadTotal): 3 of 4 loaded leaves 25% of the width.
	 * loadTotal is clamped to at least 1, so the division never divides by zero.
	 */
	private final void drawLoadingScreen(GL11 gl) {
		drawImage(gl, ImageId.IMG_LOADING_BG.getCode());
		Sprite loadingBar = images[ImageId.IMG_LOADING_BAR.getCode()];
		if (loadingBar != null) {
			if (loadTotal <= 0) loadTotal = 1;
			loadingBar.setBounds(0.f, 0.f, loadingBar.getWidth() * (1.f - ((float) loadedSoFar / (float) loadTotal)), 0f);
			loadingBar.draw(gl);
		}
		
		game.renderer.font.setColor(game.loadingTextColor);
		
		game.renderer.font.prepare();
		
		// Example: loadingText "sounds" is drawn as "(sounds)" at the configured loading text
		// position.
		String buf = String.format("(%s)", loadingText);
		game.renderer.font.drawText(gl, buf, game.loadingTextX, game.loadingTextY);
	}
	
	/**
	 * The sound and music flags are cleared only when the buttons exist. game.loginId and
	 * game.loginPassword must already be allocated.
	 */
	public final void resetState() {
		loadedSoFar = 0;
		loadingText = "";
		
		if (buttons != null) {
			for (int i=0; i<ButtonId.E_BTNOBJ_MAX.getCode(); i++) {
				buttons[i].cancel();
			}
			
			game.soundEnabled = false;
			game.musicEnabled = false;
		}
		
		if (effects != null) {
			for (int i=0; i<EffectId.E_EFFECT_MAX.getCode(); i++) {
				effects[i].stop();
			}
		}
		
		if (sound != null)
			sound.release();
		
		game.renderer.pauseChannel(MusicId.MUSIC_BGM.getCode());
		game.renderer.pauseChannel(MusicId.LOBBY_BGM.getCode());
		
		// Zeroes the login byte arrays in place, keeping their lengths.
		Arrays.fill(game.loginId, (byte)0);
		Arrays.fill(game.loginPassword, (byte)0);
	}
	
	public final void playSound(int id) {
		sound.play(id);
	}
	
	/**
	 * Resets button id to an image button that uses imgIndex for every state image, with fixed
	 * 100x100 bounds, unit scale, no rotation and opaque white, then applies it. The button takes
	 * the image's position when imgIndex is not -1 and the image is loaded; otherwise its previous
	 * position stays.
	 */
	public final void setupButton(int id, int imgIndex, ButtonEvent evt) {
		ButtonObject btn = buttons[id];
		ButtonState state = btn.state;
		
		for (int i=0; i<state.imageIds.length; i++)
			state.imageIds[i] = imgIndex;
		state.type = ButtonType.E_BTNTYPE_IMAGE;
		
		state.text = "";
		state.stateKind = ButtonStateKind.E_BTNSTATE_NORMAL;
		
		if (state.imageIds[0] != -1) {
			Sprite img = images[state.imageIds[0]];
			if (img != null)
				state.position.set(img.position);
		}
	
		state.bounds.set(0, 0, 100, 100);
		state.scale.set(1.f, 1.f, 1.f);
		state.rotation.set(0.f, 0.f, 0.f);
		state.color.set(1.f, 1.f, 1.f, 1.f);
		state.fontType = FontType.E_FONT_NORMAL;
		
		state.event = evt;
		buttons[id].apply();
	}
	
	public final void setupButtonAt(int id, int imgIndex, ButtonEvent evt, float x, float y) {
		// x and y, the shift of the image while held, are written after setupButton, whose apply()
		// sets them to 0.
		setupButton(id, imgIndex, evt);
		buttons[id].x = x;
		buttons[id].y = y;
	}
	
	
	/**
	 * Routes a touch, already in centre-based coordinates, to the active scene; touches outside
	 * PLAY are dropped. Every scene except NULL and PLAYING passes the touch to lobbyMenu first,
	 * and in PLAYING the bottom panel sees it before the game round.
	 */
	public final void onTouch(Painter evt, float x, float y) {
		if (state != GameState.E_GAME_PLAY)
			return;
		
		PlayStateManager mgr = playScene;
		if (mgr.currentState != PlayState.E_PLAY_NULL && mgr.currentState != PlayState.E_PLAY_PLAYING)
			mgr.lobbyMenu.handleTouch(evt, x, y);
		
		switch (mgr.currentState) {
			case E_PLAY_NULL:
				break;
				
			case E_PLAY_LOGIN:
				mgr.loginScene.dispatchTouch(evt, x, y);
			break;
			
			case E_PLAY_MEMBERJOIN:
				mgr.memberJoinScene.dispatchTouch(evt, x, y);
			break;
				
			case E_PLAY_CHANNEL:
				mgr.lobbyScreen.dispatchTouch(evt, x, y);
			break;
				
			case E_PLAY_MORE:
				mgr.moreMenu.dispatchTouch(evt, x, y);
				break;
				
			case E_PLAY_SHOP:
				mgr.shopPanel.handleTouch(evt, x, y);
				break;
				
			case E_PLAY_MYACCOUNT:
				mgr.myAccountMenu.dispatchTouch(evt, x, y);
				break;
				
			case E_PLAY_LOUNGE:
				mgr.loungeScreen.dispatchTouch(evt, x, y);
				break;
				
			case E_PLAY_PLAYING: {
				ScreenHost host = mgr.screenHost;
				host.bottomPanel.handleTouch(evt, x, y);
				host.gameRound.handleTouch(evt, x, y);
				break;
			}
				
			default:
				break;
		}
	}
	
	/**
	 * Null image slots are skipped, so an unloaded image draws nothing.
	 */
	public final void drawImage(GL11 gl, int imgIndex) {
		Sprite spr = images[imgIndex];
		if (spr == null) return;
		
		spr.draw(gl);
	}
	
	/**
	 * The new position is written into the shared sprite and stays for later draws of the same
	 * image.
	 */
	public final void drawImageAt(GL11 gl, int imgIndex, float x, float y) {
		Sprite spr = images[imgIndex];
		if (spr == null) return;
	
		spr.position.x = x;
		spr.position.y = y;
		
		spr.draw(gl);
	}
	
	/**
	 * Tint, scale, rotation and position are stored on the shared sprite, so they carry over to
	 * later plain drawImage calls.
	 */
	public final void drawImageWithFilters(GL11 gl, int imgIndex, Vector3 pos, Color color, Vector3 scale, Vector3 rot) {
		Sprite spr = images[imgIndex];
		if (spr == null) return;
		
		spr.setTint(color);
		spr.setScale(scale);
		spr.setRotation(rot);
		spr.setPosition(pos);
		
		spr.draw(gl);
	}
	
	/**
	 * Runs one frame as an update pass, then a draw pass, both chosen by state. scale is the frame
	 * step, clamped to at most 1.0 as updateInterval (1.7 becomes 1.0, 0.4 stays 0.4). elapsed
	 * goes unchanged to the timers, the touch handler and the sprite animations.
	 */
	public final void updateFrame(GL11 gl, long elapsed, float scale) {
		
		if (game.connection != null)
			game.connection.update();
		
		long globalTime = elapsed;
		float updateInterval = scale;
		if (updateInterval > 1.0f)
			updateInterval = 1.0f;
			
		timer.update(globalTime);
		effectTimer.update(globalTime);
		
		if (state == GameState.E_GAME_NULL)
			return;
		
		// Until playScene exists, no phase logic or drawing runs.
		if (playScene == null)
			return;
		
		if (state == GameState.E_GAME_LOADING) {
			// The font is created once; a failed font load only prints the stack trace, and the
			// renderer is kept.
			if (font == null) {
				font = new FontRenderer(this.game, this.game.gl);
				
				try {
					font.load("Image/Font/ArialAlpha.bff", this.game.gl);
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				font.setScreenScale(this.game.scaleFactorX, this.game.scaleFactorY, this.game.screenHeight);
			}
			
		} else if (state == GameState.E_GAME_ONEINIT) {
			game.log();
			
			// ONEINIT runs once: it ends by setting state to PLAY, so each scene and the play host
			// are initialised a single time per entry into this phase.
			PlayStateManager mgr = playScene;
			mgr.lobbyMenu.initLobby();
			mgr.loginScene.init();
			mgr.memberJoinScene.init();
			mgr.lobbyScreen.registerButtons();
			mgr.moreMenu.initButtons();
			mgr.shopPanel.setupButtons();
			mgr.myAccountMenu.initButtons();
			mgr.loungeScreen.initButtons();
			ScreenHost account = mgr.screenHost;
			account.topPanel.reset();
			account.bottomPanel.layoutButtons();
			account.bingoBoard.resetAll();
			account.gameRound.initialize();
			account.effectManager.init();
			account.reset();
			// A screen saved on pause comes back; otherwise no screen is chosen yet.
			if (!mgr.restoreState())
				mgr.setState(PlayState.E_PLAY_NULL);
			
			game.log();
		
			// Builds one RenderState per image index, with layer equal to the index and top set to
			// the frame count. Every images slot must be loaded by now, since spr is used without
			// a null check.
			for (int i=0; i<ImageId.IMG_MAX.getCode(); i++) {
				RenderState s = new RenderState();
				s.mode = 0x0;
				s.index = 0;
				s.flags = 0x00;
				s.visible = true;
				s.dirty = true;
				s.layer = i;
				
				Sprite spr = images[s.layer];
				s.zOrder = 0;
				s.transform.setFrameTime(spr.fps);
				s.left = 0;
				s.top = spr.getFrameCount();
				s.right = 0;
				s.mask = 0xFFFFFFF;
				s.scale.set(1.f, 1.f, 1.f);
				s.translation.set(0.f, 0.f, 0.f);
				s.rotation.set(spr.position);
				s.alpha = 1.f;
				
				spriteList.add(s);
			}
			
			touchHandler.reset();
			
			if (game.autoLogin) {
				game.mainActivity.controller.pause();
				game.mainActivity.controller.stop();
			}
			
			// PLAY is entered before connecting, so the next frame takes the PLAY branch whether
			// or not the network is up. Without a network, only a toast is shown and no connection
			// starts.
			this.state = GameState.E_GAME_PLAY;
			
			if (game.mainActivity.isNetworkAvailable()) {
				if (game.connection != null) {
					game.connection.connect();
					game.connection.prepare();
					// While loginPending is set, the second login check below does not redirect.
					game.loginPending = true;
					game.connection.start();
				}
			} else {
				game.mainActivity.showToast(R.string.NETWORK_NOT_USE);	
			}
			
		} else if (state == GameState.E_GAME_PLAY) {
			// The touch handler's clock follows the frame time, which onTouchDown and onTouchUp
			// copy into moveTime and lastTime.
			touchHandler.frameTime = globalTime;
			boolean active = false;
			
			// Buttons update with the clamped step; a frame in which no button is active clears
			// musicEnabled.
			for (int i=0; i<ButtonId.E_BTNOBJ_MAX.getCode(); i++) {
				ButtonObject btn = touchHandler.game.renderer.buttons[i];
				btn.update(updateInterval);
				if (btn.active) active = true;
			}
			
			if (!active) {
				touchHandler.game.musicEnabled = false;
			}
			
			GameEngine renderer = touchHandler.game.renderer;
			if (renderer.state == GameState.E_GAME_PLAY) {
				PlayState current;
				// This first login check does not look at loginPending. While loggedIn is false,
				// it sends any scene other than login, member join and my account to login.
				if (!renderer.game.connection.loggedIn
						&& (current = renderer.game.renderer.playScene.currentState) != PlayState.E_PLAY_LOGIN
						&& current != PlayState.E_PLAY_MEMBERJOIN
						&& current != PlayState.E_PLAY_MYACCOUNT) {
					renderer.game.renderer.playScene.setState(PlayState.E_PLAY_LOGIN);
				} else {
					PlayStateManager mgr = renderer.playScene;
					// For click handling, lobbyMenu goes first for every scene except NULL and
					// PLAYING, matching onTouch.
					if (mgr.currentState != PlayState.E_PLAY_NULL
							&& mgr.currentState != PlayState.E_PLAY_PLAYING)
						mgr.lobbyMenu.handleClick();
					
					switch (mgr.currentState) {
						case E_PLAY_NULL:
							break;
							
						case E_PLAY_LOGIN:
							mgr.loginScene.handleInput();
						break;
						
						case E_PLAY_MEMBERJOIN:
							mgr.memberJoinScene.handleInput();
						break;
						
						case E_PLAY_CHANNEL:
							mgr.lobbyScreen.handleClick();
						break;
						
						case E_PLAY_MORE:
							mgr.moreMenu.handleClicks();
							break;
							
						case E_PLAY_SHOP:
							mgr.shopPanel.handleButtonClick();
							break;
							
						case E_PLAY_MYACCOUNT:
							mgr.myAccountMenu.handleClicks();
							break;
							
						case E_PLAY_LOUNGE:
							mgr.loungeScreen.handleInput();
							break;
							
						case E_PLAY_PLAYING: {
							ScreenHost account = mgr.screenHost;
							account.bottomPanel.handleClick();
							account.gameRound.onNumberSelected();
							break;
						}
							
						default:
							break;
					}
				}
			}
	
			// Advance sprite animation frames, counting completed loops.
			for (RenderState s : (CopyOnWriteArrayList<RenderState>) spriteList) {
				Sprite spr = images[s.layer];
				if (spr != null) {
					spr.state.setFrameTime(spr.fps);
					if (spr.state.update(globalTime)) {
						int offset = spr.frameOffset;
						
						// frameOffset counts completed loops and mask caps them: repeat 1 steps
						// forward, -1 steps backward, and any other value holds the frame.
						// Example: 4 frames, currentFrame 3 and frameStep 2 give 5, wrapped to 1
						// with frameOffset up by one. When frameOffset reaches mask, the frame is
						// pinned to the last frame (forward) or frame 0 (backward), and stepping
						// stops.
						if (offset < spr.mask) {
							if (spr.repeat == 1) {
								spr.currentFrame += spr.frameStep;
								while (spr.currentFrame > (spr.frames.size() - 1)) {
									spr.currentFrame -= spr.frames.size();
									spr.frameOffset++;
									
									if (spr.frameOffset == spr.mask)
									{
										spr.currentFrame = spr.frames.size() - 1;
										break;
									}
								}
							} else if (spr.repeat == -1) {
								spr.currentFrame -= spr.frameStep;
								while (spr.currentFrame < 0) {
									spr.currentFrame += spr.frames.size();
									spr.frameOffset++;
									
									if (spr.frameOffset == spr.mask)
									{
										spr.currentFrame = 0;
										break;
									}
								}
							}
						}
					}
				}
			}

			PlayStateManager mgr = playScene;
			
			// elapsedTime sums clamped steps and is capped: once it passes 60 it is set to 61
			// (60.4 becomes 61), so it stays above 60 from then on.
			mgr.game.elapsedTime += updateInterval;
			if (mgr.game.elapsedTime > 60.0f) {
				mgr.game.elapsedTime = 61.0f;
			}
			
			if (mgr.game.connection != null
					&& !mgr.game.connection.loggedIn
					&& !mgr.game.loginPending
					&& mgr.currentState != PlayState.E_PLAY_LOGIN
					&& mgr.currentState != PlayState.E_PLAY_MEMBERJOIN
					&& mgr.currentState != PlayState.E_PLAY_MYACCOUNT) {
				mgr.game.renderer.playScene.setState(PlayState.E_PLAY_LOGIN);
			} else {
				if (mgr.currentState != PlayState.E_PLAY_NULL
						&& mgr.currentState != PlayState.E_PLAY_PLAYING)
					mgr.lobbyMenu.updateScroll(updateInterval);
				
				// Per-scene update; PLAYING receives both the raw elapsed time and the clamped
				// step.
				switch (mgr.currentState) {
					case E_PLAY_NULL:
						break;
						
					case E_PLAY_LOGIN:
						LoginScene login = mgr.loginScene;
					break;
					
					case E_PLAY_MEMBERJOIN:
						MemberJoinScene member = mgr.memberJoinScene;
					break;
					
					case E_PLAY_CHANNEL:
						LobbyScreen lobby = mgr.lobbyScreen;
					break;
					
					case E_PLAY_MORE:
						mgr.moreMenu.resumePlayMore();
						break;
						
					case E_PLAY_SHOP:
						ShopPanel shop = mgr.shopPanel;
						break;
						
					case E_PLAY_MYACCOUNT:
						MyAccountMenu auth = mgr.myAccountMenu;
						break;
						
					case E_PLAY_LOUNGE:
						mgr.loungeScreen.update(updateInterval);
						break;
						
					case E_PLAY_PLAYING:
						mgr.screenHost.update(globalTime, updateInterval);
						break;
						
					default:
						break;
				}
				
				mgr.changeTime++;

				if (mgr.changeTime == -1) mgr.changeTime = 0;
			}
		} else if (state == GameState.E_GAME_EXIT);
		
		// The draw pass is gated by the same two checks as the update pass, since no branch above
		// returns early.
		if (state == GameState.E_GAME_NULL)
			return;
		
		if (playScene == null)
			return;
		
		// LOADING, ONEINIT, and PLAY with no scene chosen all show the loading screen; EXIT draws
		// nothing.
		if (state == GameState.E_GAME_LOADING)
			drawLoadingScreen(gl);
		else if (state == GameState.E_GAME_ONEINIT)
			drawLoadingScreen(gl);
		else if (state == GameState.E_GAME_PLAY) {
			if (playScene.currentState == PlayState.E_PLAY_NULL) {
				drawLoadingScreen(gl);
				return;
			}
			
			PlayStateManager mgr = playScene;
			// lobbyMenu draws first, so the scene renders over the lobby frame.
			if (mgr.currentState != PlayState.E_PLAY_NULL
					&& mgr.currentState != PlayState.E_PLAY_PLAYING)
				mgr.lobbyMenu.drawLobby(gl);
			
			switch (mgr.currentState) {
				case E_PLAY_NULL:
					break;
					
				case E_PLAY_LOGIN:
					mgr.loginScene.render(gl);
				break;
				
				case E_PLAY_MEMBERJOIN:
					mgr.memberJoinScene.render(gl);
				break;
				
				case E_PLAY_CHANNEL:
					mgr.lobbyScreen.render(gl);
				break;
				
				case E_PLAY_MORE:
					mgr.moreMenu.renderButtons(gl);
					break;
					
				case E_PLAY_SHOP:
					mgr.shopPanel.draw(gl);
					break;
					
				case E_PLAY_MYACCOUNT:
					mgr.myAccountMenu.renderButtons(gl);
					break;
					
				case E_PLAY_LOUNGE:
					mgr.loungeScreen.draw(gl);
					break;
					
				case E_PLAY_PLAYING:
					mgr.screenHost.renderPing(gl, updateInterval);
					break;
					
				default:
					break;
			}
			
			// Channel and lounge draw the notice bar last, over the scene, when noticeShown is
			// set. Its double height and half-transparent grey tint are written into the shared
			// sprite each time.
			switch (mgr.currentState) {
				case E_PLAY_CHANNEL:
				case E_PLAY_LOUNGE:
					if (mgr.game.noticeShown) {
						int imgIndex = ImageId.IMG_NOTICE_BAR.getCode();
						
						mgr.game.renderer.images[imgIndex].setScaleY(2.0f);
						mgr.game.renderer.images[imgIndex].setTint(0.5f, 0.5f, 0.5f, 0.5f);
						mgr.game.renderer.images[imgIndex].draw(gl);
					}
					break;
					
				default:
					break;
			}
		}
		else if (state == GameState.E_GAME_EXIT);
	}
	
	/**
	 * channels is indexed by the codes resetState passes (MusicId values); an empty slot is
	 * skipped.
	 */
	public final void resumeChannel(int id) {
		if (channels[id] != null)
			channels[id].resume();
	}
	
	public final void pauseChannel(int id) {
		if (channels[id] != null)
			channels[id].pause();
	}
}
