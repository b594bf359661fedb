/*
 * Runs the lobby screen, which shows seven game icons in a horizontally scrolling strip, a coin
 * counter and a help web page. initLobby must run before the other methods, because it creates the
 * scroll animation and sets up the icon, arrow and number-text widgets held in the shared renderer
 * button table. Each frame, updateScroll advances the strip and settles pageIndex, and drawLobby
 * draws the screen and sets which icons are visible. Touches pass through handleTouch into the
 * buttons, and handleClick then acts on whichever button reports a click. loadState, refreshCoins
 * and loadFlags copy coins, stats and flags from the shared save data.
 */
package com.vp.bloodbingo.lobby;

import com.vp.engine.ui.ButtonEvent;
import com.vp.engine.ui.FontType;
import com.vp.engine.ui.NumberText;
import com.vp.engine.ui.Painter;
import com.vp.engine.ui.TextAlign;
import com.vp.bloodbingo.ButtonObject;
import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.PlayState;
import com.vp.bloodbingo.ball.MoveAnimation;
import com.vp.bloodbingo.resource.ButtonId;
import com.vp.bloodbingo.resource.ImageId;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL11;

public final class LobbyMenu
{

	GD game;
	NumberText text;
	int savedCount;
	public String cachedName;
	/**
	 * Cached copy of the saved coin total, and the value drawLobby shows. It lags behind the save
	 * data until loadState or refreshCoins runs.
	 */
	int coins;
	int level;
	int jitter;
	public boolean optionOne;
	boolean optionTwo;
	boolean optionThree;
	boolean pendingRefresh;
	int pendingCount;
	String pendingMessage;
	/**
	 * One entry per lobby icon, in the same order as the seven consecutive button ids starting at
	 * the bingo button. True means the matching app was found installed.
	 */
	boolean installed[];
	/**
	 * Drives the strip position: rotation.x is the horizontal offset, and moving is true while an
	 * animation runs.
	 */
	public MoveAnimation scroll;
	/**
	 * Page the strip has settled on, counted in icon spacings from 0 to 4. It changes only when
	 * the scroll stops on targetPage.
	 */
	public int pageIndex;
	/**
	 * Page the arrows asked for. It can run ahead of pageIndex while an animation is in progress.
	 */
	public int targetPage;

	public LobbyMenu(GD bloodbingo)
	{
		game = null;
		text = null;
		savedCount = 0;
		cachedName = "";
		coins = 0;
		level = 0;
		jitter = 0;
		optionOne = false;
		optionTwo = false;
		optionThree = false;
		pendingRefresh = false;
		pendingCount = 0;
		pendingMessage = "";
		installed = null;
		scroll = null;
		pageIndex = 0;
		targetPage = 0;
		game = bloodbingo;
		text = new NumberText(game);
		// The array is always null here because it was just cleared, so a fresh seven-entry array
		// is made and every game starts out as not installed.
		if (installed == null)
		{
			installed = new boolean[7];
		}
		Arrays.fill(installed, false);
	}

	/**
	 * Probes each of the seven apps and creates its icon button the same way in both branches,
	 * then either marks it installed or halves its alpha. Entries are only ever set to true here,
	 * so clearing them is left to the constructor. The method then places all icons at one
	 * position, sets up the two grey arrow buttons and resets the strip to page 0.
	 */
	public final void initLobby()
	{
		// Icons of games that are not installed are dimmed
		if (game.mainActivity.isInstalled("com.vp.bingohd"))
		{
			game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_LOBBY_BINGO.getCode(), ImageId.IMG_ICON_BINGO.getCode(), ButtonEvent.E_BTNEVENT_MOVE, 3F, 7F);
			installed[0] = true;
		} else
		{
			game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_LOBBY_BINGO.getCode(), ImageId.IMG_ICON_BINGO.getCode(), ButtonEvent.E_BTNEVENT_MOVE, 3F, 7F);
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_BINGO.getCode()].setAlpha(0.5F);
		}
		if (game.mainActivity.isInstalled("com.vp.badugi"))
		{
			game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_LOBBY_BADUGI.getCode(), ImageId.IMG_ICON_BADUGI.getCode(), ButtonEvent.E_BTNEVENT_MOVE, 3F, 7F);
			installed[1] = true;
		} else
		{
			game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_LOBBY_BADUGI.getCode(), ImageId.IMG_ICON_BADUGI.getCode(), ButtonEvent.E_BTNEVENT_MOVE, 3F, 7F);
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_BADUGI.getCode()].setAlpha(0.5F);
		}
		if (game.mainActivity.isInstalled("com.vp.baccarat2"))
		{
			game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_LOBBY_BACCARAT2.getCode(), ImageId.IMG_ICON_BACCARAT2.getCode(), ButtonEvent.E_BTNEVENT_MOVE, 3F, 7F);
			installed[2] = true;
		} else
		{
			game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_LOBBY_BACCARAT2.getCode(), ImageId.IMG_ICON_BACCARAT2.getCode(), ButtonEvent.E_BTNEVENT_MOVE, 3F, 7F);
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_BACCARAT2.getCode()].setAlpha(0.5F);
		}
		if (game.mainActivity.isInstalled("com.vp.roulette"))
		{
			game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_LOBBY_ROULETTE.getCode(), ImageId.IMG_ICON_ROULETTE.getCode(), ButtonEvent.E_BTNEVENT_MOVE, 3F, 7F);
			installed[3] = true;
		} else
		{
			game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_LOBBY_ROULETTE.getCode(), ImageId.IMG_ICON_ROULETTE.getCode(), ButtonEvent.E_BTNEVENT_MOVE, 3F, 7F);
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_ROULETTE.getCode()].setAlpha(0.5F);
		}
		if (game.mainActivity.isInstalled("com.vp.videopoker"))
		{
			game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_LOBBY_VIDEOPOKER.getCode(), ImageId.IMG_ICON_VIDEO.getCode(), ButtonEvent.E_BTNEVENT_MOVE, 3F, 7F);
			installed[4] = true;
		} else
		{
			game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_LOBBY_VIDEOPOKER.getCode(), ImageId.IMG_ICON_VIDEO.getCode(), ButtonEvent.E_BTNEVENT_MOVE, 3F, 7F);
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_VIDEOPOKER.getCode()].setAlpha(0.5F);
		}
		if (game.mainActivity.isInstalled("com.vp.baccarat"))
		{
			game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_LOBBY_BACCARAT.getCode(), ImageId.IMG_ICON_BACCARAT.getCode(), ButtonEvent.E_BTNEVENT_MOVE, 3F, 7F);
			installed[5] = true;
		} else
		{
			game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_LOBBY_BACCARAT.getCode(), ImageId.IMG_ICON_BACCARAT.getCode(), ButtonEvent.E_BTNEVENT_MOVE, 3F, 7F);
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_BACCARAT.getCode()].setAlpha(0.5F);
		}
		if (game.mainActivity.isInstalled("com.vanilla.blackjack200"))
		{
			game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_LOBBY_BLACKJACK.getCode(), ImageId.IMG_ICON_BLACKJACK.getCode(), ButtonEvent.E_BTNEVENT_MOVE, 3F, 7F);
			installed[6] = true;
		} else
		{
			game.renderer.setupButtonAt(ButtonId.E_BTNOBJ_LOBBY_BLACKJACK.getCode(), ImageId.IMG_ICON_BLACKJACK.getCode(), ButtonEvent.E_BTNEVENT_MOVE, 3F, 7F);
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_BLACKJACK.getCode()].setAlpha(0.5F);
		}
		// The loop reaches each icon as base id plus i, so the seven lobby button ids must stay
		// consecutive and in the same order as installed.
		for (int i = 0; i < 7; i++)
		{
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_BINGO.getCode() + i].setPosition(-248F, 196.5F);
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_BINGO.getCode() + i].setColor(1.0F, 1.0F, 1.0F, 0.25F);
		}

		game.renderer.setupButton(ButtonId.E_BTNOBJ_ICON_SCROLL_LEFT.getCode(), ImageId.IMG_ICON_SCROLL_LEFT.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
		game.renderer.setupButton(ButtonId.E_BTNOBJ_ICON_SCROLL_RIGHT.getCode(), ImageId.IMG_ICON_SCROLL_RIGHT.getCode(), ButtonEvent.E_BTNEVENT_2IMAGE);
		game.renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_LEFT.getCode()].setAlpha(1.0F);
		game.renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_RIGHT.getCode()].setAlpha(1.0F);
		game.renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_LEFT.getCode()].setColor(0.5F, 0.5F, 0.5F, 1.0F);
		game.renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_RIGHT.getCode()].setColor(0.5F, 0.5F, 0.5F, 1.0F);
		game.renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_LEFT.getCode()].highlight = false;
		game.renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_RIGHT.getCode()].highlight = false;
		text.setup(ImageId.IMG_CHANNEL_NUMBER.getCode(), 1.04375F, TextAlign.DT_CENTER.getValue() | TextAlign.DT_TOP.getValue(), FontType.E_MYFONT_COMMA);
		text.setSpacing(-1F);
		// The animation object is built once and reused on later calls, and reset prepares it for
		// page 0.
		if (scroll == null)
			scroll = new MoveAnimation(game);
		scroll.reset();
		pageIndex = 0;
		targetPage = 0;
	}

	/**
	 * Advances the scroll and, once it stops, converts the offset back into a page number.
	 */
	public final void updateScroll(float deltaTime)
	{
		scroll.update(deltaTime);
		if (!scroll.moving)
		{
			// Adding 1 before the division keeps a slightly short stop on the right page: with
			// spacing 100 and x 199.6 it gives (int)2.006 = 2, not 1.
			int page = (int)((scroll.rotation.x + 1.0F) / game.iconScroll.spacing);
			// pageIndex is committed only when the strip has reached the requested page, so a stop
			// anywhere else leaves it unchanged.
			if (targetPage == page)
				pageIndex = targetPage;
		}
	}

	/**
	 * Changes only the save data. The displayed coins field stays stale until refreshCoins or
	 * loadState copies the total back.
	 */
	public final void addCoins(int amount)
	{
		game.saveData.coins += amount;
	}

	/**
	 * Forwards a touch to the buttons unless the web popup or the shop is up. The arrows always
	 * receive it, but the icons are skipped while the strip is moving, so icon presses during a
	 * scroll are ignored.
	 */
	public final void handleTouch(Painter painter, float touchX, float touchY)
	{
		if (game.mainActivity.webView.isShowing)
			return;
		if (game.renderer.playScene.currentState == PlayState.E_PLAY_SHOP)
		{
			return;
		} else
		{
			game.renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_LEFT.getCode()].onTouch(painter, touchX, touchY);
			game.renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_RIGHT.getCode()].onTouch(painter, touchX, touchY);
			if (scroll.moving)
			{
				return;
			} else
			{
				for (int i = 0; i < 7; i++)
				{
					game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_BINGO.getCode() + i].onTouch(painter, touchX, touchY);
				}

				return;
			}
		}
	}

	/**
	 * Draws the state's background, then the coin number and two zeros, placed higher in the shop
	 * than elsewhere. Outside the shop it also draws the icon strip and the arrows.
	 */
	public final void drawLobby(GL11 gl)
	{
		PlayState state = game.renderer.playScene.currentState;
		if (state == PlayState.E_PLAY_SHOP) {
			game.renderer.drawImage(gl, ImageId.IMG_SHOP_BG.getCode());
		} else if (state == PlayState.E_PLAY_MORE) {
			game.renderer.drawImage(gl, ImageId.IMG_MORE_BG.getCode());
		} else {
			game.renderer.drawImage(gl, ImageId.IMG_CHANNEL_BG.getCode());
		}
		if (state == PlayState.E_PLAY_SHOP) {
			text.draw(gl, coins, 129.0F, 195.0F);
			text.draw(gl, 0, 241.0F, 195.0F);
			text.draw(gl, 0, 335.0F, 195.0F);
		} else {
			text.draw(gl, coins, 129.0F, 116.0F);
			text.draw(gl, 0, 241.0F, 116.0F);
			text.draw(gl, 0, 335.0F, 116.0F);
		}
		if (state == PlayState.E_PLAY_SHOP)
			return;
		for (int i = 0; i < 7; i++) {
			int btnIdx = ButtonId.E_BTNOBJ_LOBBY_BINGO.getCode() + i;
			ButtonObject btn = game.renderer.buttons[btnIdx];
			// Each icon sits one spacing to the right of the previous one, shifted left by the
			// scroll offset: with spacing 100 and x 200, icon 2 lands at 0 and icon 0 at -200.
			btn.offsetX = -scroll.rotation.x + i * game.iconScroll.spacing;
			btn.draw(gl);
		}

		// Only the three icons of the current page accept input while the list is at rest
		if (!scroll.moving) {
			for (int i = 0; i < 7; i++) {
				int btnIdx = ButtonId.E_BTNOBJ_LOBBY_BINGO.getCode() + i;
				// With pageIndex p, indices p through p+2 stay visible. For p = 4 that is icons 4,
				// 5 and 6, the last three.
				if (pageIndex - 1 < i) {
					if (i < pageIndex + 3)
						game.renderer.buttons[btnIdx].setVisible(true);
					else
						game.renderer.buttons[btnIdx].setVisible(false);
				} else {
					game.renderer.buttons[btnIdx].setVisible(false);
				}
			}

		} else {
			for (int i = 0; i < 7; i++) {
				game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_BINGO.getCode() + i].setVisible(false);
			}

		}
		if (pageIndex > 0)
			game.renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_LEFT.getCode()].setVisible(true);
		else
			game.renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_LEFT.getCode()].setVisible(false);
		game.renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_LEFT.getCode()].draw(gl);
		// Page 4 already shows the last icon, so the right arrow is hidden there, just as the left
		// one is hidden at page 0.
		if (pageIndex < 4)
			game.renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_RIGHT.getCode()].setVisible(true);
		else
			game.renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_RIGHT.getCode()].setVisible(false);
		game.renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_RIGHT.getCode()].draw(gl);
	}

	/**
	 * Acts on at most one clicked button per call, testing the arrows first and then the icons. It
	 * does nothing while the web popup is showing, a request is pending or the shop is open.
	 */
	public final void handleClick()
	{
		if (game.mainActivity.webView.isShowing)
			return;
		if (game.requestPending)
			return;
		if (game.renderer.playScene.currentState == PlayState.E_PLAY_SHOP)
		{
			return;
		} else
		{
			if (game.renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_LEFT.getCode()].isClicked())
			{
				getClass().getName();
				GD.resetState();
				// The guard reads pageIndex, which stays put until the scroll settles, so repeated
				// presses during one animation keep moving targetPage. The clamp keeps it within 0
				// to 4.
				if (pageIndex > 0)
				{
					targetPage--;
					if (targetPage < 0)
						targetPage = 0;
					// Starts an animation toward the page's offset at speed 500; for example, page
					// 3 with spacing 100 targets x 300.
					scroll.moveTo(targetPage * game.iconScroll.spacing, game.iconScroll.y);
					scroll.moveSpeed = 500F;
				}
			} else
			if (game.renderer.buttons[ButtonId.E_BTNOBJ_ICON_SCROLL_RIGHT.getCode()].isClicked())
			{
				getClass().getName();
				GD.resetState();
				if (pageIndex < 4)
				{
					targetPage++;
					if (targetPage > 4)
					{
						targetPage = 4;
					}
					scroll.moveTo(targetPage * game.iconScroll.spacing, game.iconScroll.y);
					scroll.moveSpeed = 500F;
				}
			} else
			// Installed games are launched, the others open their store page
			if (!scroll.moving)
				if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_BINGO.getCode()].isClicked())
				{
					getClass().getName();
					GD.resetState();
					// Icon clicks are honoured only at rest. An installed app is launched by its
					// package name; otherwise a store details page for it is opened through
					// openUrl.
					if (installed[0])
					{
						game.mainActivity.launchApp("com.vp.bingohd");
					} else
					{
						game.mainActivity.openUrl("market://details?id=com.vp.bingohd");
					}
				} else
				if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_BADUGI.getCode()].isClicked())
				{
					getClass().getName();
					GD.resetState();
					if (installed[1])
					{
						game.mainActivity.launchApp("com.vp.badugi");
					} else
					{
						game.mainActivity.openUrl("market://details?id=com.vp.badugi");
					}
				} else
				if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_BACCARAT2.getCode()].isClicked())
				{
					getClass().getName();
					GD.resetState();
					if (installed[2])
					{
						game.mainActivity.launchApp("com.vp.baccarat2");
					} else
					{
						game.mainActivity.openUrl("market://details?id=com.vp.baccarat2");
					}
				} else
				if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_ROULETTE.getCode()].isClicked())
				{
					getClass().getName();
					GD.resetState();
					if (installed[3])
					{
						game.mainActivity.launchApp("com.vp.roulette");
					} else
					{
						game.mainActivity.openUrl("market://details?id=com.vp.roulette");
					}
				} else
				if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_VIDEOPOKER.getCode()].isClicked())
				{
					getClass().getName();
					GD.resetState();
					if (installed[4])
					{
						game.mainActivity.launchApp("com.vp.videopoker");
					} else
					{
						game.mainActivity.openUrl("market://details?id=com.vp.videopoker");
					}
				} else
				if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_BACCARAT.getCode()].isClicked())
				{
					getClass().getName();
					GD.resetState();
					if (installed[5])
					{
						game.mainActivity.launchApp("com.vp.baccarat");
					} else
					{
						game.mainActivity.openUrl("market://details?id=com.vp.baccarat");
					}
				} else
				if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_BLACKJACK.getCode()].isClicked())
				{
					getClass().getName();
					GD.resetState();
					if (installed[6])
					{
						game.mainActivity.launchApp("com.vanilla.blackjack200");
					} else
					{
						game.mainActivity.openUrl("market://details?id=com.vanilla.blackjack200");
					}
				}
			return;
		}
	}

	/**
	 * Copies two stat slots, the coins and the nickname from save data, decoding the nickname with
	 * the text codec.
	 */
	public final void loadState()
	{
		savedCount = game.saveData.stats[5];
		cachedName = game.textCodec.decode(game.saveData.nickname);
		coins = game.saveData.coins;
		level = game.saveData.stats[6];
		// Level 3 yields 30 plus a random 0 to 29, so 30 to 59.
		jitter = level * 10 + (int)(Math.random() * 30D);
	}

	public final void refreshCoins()
	{
		coins = game.saveData.coins;
	}

	/**
	 * Each flag is true when its stat slot is nonzero, for slots 0, 1 and 2.
	 */
	public final void loadFlags()
	{
		if (game.saveData.stats[0] == 0)
			optionOne = false;
		else
			optionOne = true;
		if (game.saveData.stats[1] == 0)
			optionTwo = false;
		else
			optionTwo = true;
		if (game.saveData.stats[2] == 0)
			optionThree = false;
		else
			optionThree = true;
	}

	/**
	 * Loads the help page in the web popup, passing game code 201, the decoded certificate, the
	 * saved sequence, the coupon code, the device id and the phone number as query parameters.
	 */
	public final void showHelpPage()
	{
		String certificate = game.textCodec.decode(game.saveData.webCert);
		Object args[] = new Object[7];
		args[0] = game.webPages.helpUrl;
		args[1] = Integer.valueOf(201);
		args[2] = certificate;
		args[3] = game.saveData.sequence;
		args[4] = game.couponCode;
		args[5] = game.androidId;
		args[6] = game.phoneNumber;
		// Builds the request URL and loads it in the web popup
		String url = String.format("%s?gamecode=%d&web_cert=%s&seq=%d&cc=%s&android_id=%s&phonenumber=%s", args);
		game.mainActivity.webView.loadUrl(url);
		// The loading indicator is turned off after the request starts only in the more-games
		// state; other states leave it as it was.
		if (game.renderer.playScene.currentState == PlayState.E_PLAY_MORE)
		{
			game.mainActivity.showLoading(false);
			return;
		} else
		{
			return;
		}
	}
}
