/*
 * Runs the lounge screen, which shows the rooms of the current lobby tier as a strip of tables
 * that scrolls sideways. Rooms are PaddedHeader records held in an ObjectPool: addRoom and
 * addEmptyRoom add them, updateRoom and sortRooms change and reorder them, and selectedIndex and
 * targetIndex track the table at rest and the one being scrolled to. initButtons sets up the
 * lounge buttons and number texts and then calls reset. Each frame, update advances the scroller
 * and commits the selection, and dispatchTouch and handleInput turn clicks into requests queued on
 * game.connection. draw renders the tables and decides which buttons are enabled. Every request
 * sets game.requestPending, and handleInput ignores clicks while it is set.
 */
package com.vp.bloodbingo.lobby;

import com.vp.sprite.Sprite;
import com.vp.sprite.Vector3;
import com.vp.engine.ui.ButtonEvent;
import com.vp.engine.ui.FontType;
import com.vp.engine.ui.NumberText;
import com.vp.engine.ui.ObjectPool;
import com.vp.engine.ui.Painter;
import com.vp.engine.ui.TextAlign;
import com.vp.bloodbingo.GD;
import com.vp.bloodbingo.PlayState;
import com.vp.bloodbingo.R;
import com.vp.bloodbingo.RoomState;
import com.vp.bloodbingo.ball.MoveAnimation;
import com.vp.bloodbingo.network.MessageType;
import com.vp.bloodbingo.message.ChangeLobbyRequest;
import com.vp.bloodbingo.message.LobbyInfoRequest;
import com.vp.bloodbingo.message.OutLobbyMessage;
import com.vp.bloodbingo.message.RoomInfoRequest;
import com.vp.bloodbingo.message.RoomListPacket;
import com.vp.bloodbingo.message.ScoreRequest;
import com.vp.bloodbingo.model.CountRecord;
import com.vp.bloodbingo.model.CounterRecord;
import com.vp.bloodbingo.model.Header5;
import com.vp.bloodbingo.model.IdentifiedKey;
import com.vp.bloodbingo.model.PaddedHeader;
import com.vp.bloodbingo.model.SingleRecord;
import com.vp.bloodbingo.resource.ButtonId;
import com.vp.bloodbingo.resource.ImageId;
import com.vp.bloodbingo.resource.SoundId;

import javax.microedition.khronos.opengles.GL11;

/**
 * One instance works against a single game object. It reads and writes that object's shared fields
 * lobbyTier, requestPending, tableScroll, renderer.buttons and mainActivity.popup.
 */
public final class LoungeScreen {
	final Vector3 centerPos = new Vector3(0.0f, -77.0f, 0.0f);
	final Vector3 rightLowPos = new Vector3(130.0f, -66.0f, 0.0f);;
	final Vector3 leftLowPos = new Vector3(-130.0f, -66.0f, 0.0f);
	final Vector3 rightHighPos = new Vector3(172.0f, 38.0f, 0.0f);
	final Vector3 leftHighPos = new Vector3(-172.0f, 38.0f, 0.0f);
	final Vector3 rightTopPos = new Vector3(76.0f, 92.0f, 0.0f);
	final Vector3 leftTopPos = new Vector3(-76.0f, 92.0f, 0.0f);
	private GD game = null;
	/**
	 * Pool index is the table's slot on the strip, and slot i is drawn i * tableScroll.x to the
	 * right. addRoom and addEmptyRoom keep the pool at 100 entries or fewer.
	 */
	public ObjectPool rooms = null;
	/**
	 * rotation.x is the strip's current scroll offset, and moving stays true while it animates
	 * toward a moveTo target.
	 */
	public MoveAnimation scroller = null;
	/**
	 * Pool index of the table the strip rests on. It changes only in update, after the scroller
	 * stops at targetIndex.
	 */
	public int selectedIndex = 0;
	/**
	 * Slot the arrow buttons last sent the scroller to. It becomes selectedIndex once the scroller
	 * comes to rest there.
	 */
	public int targetIndex = 0;

	NumberText roomNumberText = null;
	NumberText userCountText = null;
	NumberText maxCountText = null;
	/**
	 * Used both as the scale of the arrow buttons and as each color channel of the play button.
	 */
	final float initialScale = 0.5f;
	/**
	 * Seconds since the last tier action. Tier clicks act only when it is above 0.5, and update
	 * pins it at 1.5 once it passes that.
	 */
	public float holdTime;
	/**
	 * Scratch record for the field-by-field swap in sortRooms, reused on each swap instead of
	 * allocating a new one.
	 */
	Header5 swapBuffer = null;

	public LoungeScreen(GD g) {
		game = g;
		// Field initializers have already run, so rooms and scroller are still null here and both
		// checks always create them.
		if (rooms == null) {
			rooms = new ObjectPool(game);
		}
		if (scroller == null) {
			scroller = new MoveAnimation(game);
		}

		roomNumberText = new NumberText(game);
		userCountText = new NumberText(game);
		maxCountText = new NumberText(game);

		swapBuffer = new Header5(game);
	}

	/**
	 * Returns the first field of the entry at selectedIndex, or -1 when selectedIndex is past the
	 * end. An addEmptyRoom placeholder also yields -1, so callers treat an out-of-range index and
	 * an empty table alike.
	 */
	private int selectedRoomId() {
		int id = -1;
		for (int i = 0; i < rooms.size(); i++) {
			PaddedHeader item = (PaddedHeader) rooms.get(i);
			if (selectedIndex == i) {
				id = item.first;

				break;
			}
		}

		return id;
	}

	/**
	 * Linear search that returns the earliest entry whose first field equals id. An id of -1
	 * returns the first placeholder, if there is one.
	 */
	public final PaddedHeader findRoomById( int id) {
		boolean found = false;
		PaddedHeader room = null;
		for (int i = 0; i < rooms.size(); i++) {
			room = ((PaddedHeader) rooms.get(i));
			if (room.first == id) {
				found = true;
				break;
			}
		}
		// The found flag is needed because room still holds the last element checked when the loop
		// ends without a match.
		if (found) {
			return room;
		}

		return null;
	}

	public final void initButtons() {
		game.renderer.setupButton(ButtonId.E_BTNOBJ_LOUNGE_BACK.getCode(),
				ImageId.IMG_BTN_MORE_BACK_NORMAL.getCode(),
				ButtonEvent.E_BTNEVENT_2IMAGE);

		game.renderer.setupButton(ButtonId.E_BTNOBJ_LOUNGE_NORMAL.getCode(),
				ImageId.IMG_LOUNGE_NORMAL_BUTTON.getCode(),
				ButtonEvent.E_BTNEVENT_2IMAGE);
		game.renderer.setupButton(ButtonId.E_BTNOBJ_LOUNGE_EXPERT.getCode(),
				ImageId.IMG_LOUNGE_EXPERT_BUTTON.getCode(),
				ButtonEvent.E_BTNEVENT_2IMAGE);
		game.renderer.setupButton(ButtonId.E_BTNOBJ_LOUNGE_PREMIER.getCode(),
				ImageId.IMG_LOUNGE_PREMIER_BUTTON.getCode(),
				ButtonEvent.E_BTNEVENT_2IMAGE);

		// Stacks the three tier buttons in one column at x -100, 83 px apart: y -25, -108 and
		// -191.
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_NORMAL.getCode()].setPosition(
				-100.0f, -25.0f);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_EXPERT.getCode()].setPosition(
				-100.0f, -108.0f);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PREMIER.getCode()].setPosition(
				-100.0f, -191.0f);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_NORMAL.getCode()].setColor(
				1.0f, 1.0f, 1.0f, 1.0f);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_EXPERT.getCode()].setColor(
				1.0f, 1.0f, 1.0f, 1.0f);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PREMIER.getCode()].setColor(
				1.0f, 1.0f, 1.0f, 1.0f);

		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_NORMAL.getCode()].setFocusImage(ImageId.IMG_LOUNGE_NORMAL_BUTTON_FOCUS.getCode());
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_EXPERT.getCode()].setFocusImage(ImageId.IMG_LOUNGE_EXPERT_BUTTON_FOCUS.getCode());
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PREMIER.getCode()].setFocusImage(ImageId.IMG_LOUNGE_PREMIER_BUTTON_FOCUS.getCode());
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_NORMAL.getCode()].pressEffect = false;
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_EXPERT.getCode()].pressEffect = false;
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PREMIER.getCode()].pressEffect = false;

		game.renderer.setupButton(ButtonId.E_BTNOBJ_LOUNGE_PLAY.getCode(),
				ImageId.IMG_LOUNGE_BUTTON_PLAY.getCode(),
				ButtonEvent.E_BTNEVENT_2IMAGE);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PLAY.getCode()].setColor(
				initialScale, initialScale, initialScale, 1.0f);

		game.renderer.setupButton(ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_LEFT.getCode(),
				ImageId.IMG_LOUNGE_TABLELIST_BUTTON_LEFT.getCode(),
				ButtonEvent.E_BTNEVENT_2IMAGE);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_LEFT.getCode()]
				.setScale(initialScale);

		game.renderer.setupButton(ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_RIGHT.getCode(),
				ImageId.IMG_LOUNGE_TABLELIST_BUTTON_RIGHT.getCode(),
				ButtonEvent.E_BTNEVENT_2IMAGE);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_RIGHT.getCode()]
				.setScale(initialScale);

		game.renderer.setupButton(ButtonId.E_BTNOBJ_LOUNGE_SHOP.getCode(),
				ImageId.IMG_BTN_SHOP_NORMAL.getCode(),
				ButtonEvent.E_BTNEVENT_2IMAGE);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_SHOP.getCode()].setPosition(-300.5f,
				-109.0f);

		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_LEFT.getCode()].pressEffect = false;
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_RIGHT.getCode()].pressEffect = false;
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_LEFT.getCode()]
				.setColor(0.5f, 0.5f, 0.5f, 1.0f);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_RIGHT.getCode()]
				.setColor(0.5f, 0.5f, 0.5f, 1.0f);

		// The room number is placed on its own. userCount is right-aligned at x 130 and max count
		// is left-aligned at x 157, so the two numbers sit on either side of the 27 px gap between
		// them.
		roomNumberText.setup(ImageId.IMG_LOUNGE_ROOM_NUMBER.getCode(),
				1.0f, TextAlign.DT_LEFT.getValue()
						| TextAlign.DT_TOP.getValue(),
				FontType.E_MYFONT_NORMAL);
		roomNumberText.setPosition(195.0f, -169.0f);

		userCountText.setup(ImageId.IMG_CHANNEL_NUMBER.getCode(),
				1.0f, TextAlign.DT_RIGHT.getValue()
						| TextAlign.DT_TOP.getValue(),
				FontType.E_MYFONT_NORMAL);
		userCountText.setPosition(130.0f, -196.0f);

		maxCountText.setup(ImageId.IMG_CHANNEL_NUMBER.getCode(), 1.0f,
				TextAlign.DT_LEFT.getValue()
						| TextAlign.DT_TOP.getValue(),
				FontType.E_MYFONT_NORMAL);
		maxCountText.setPosition(157.0f, -196.0f);

		// Clears any rooms already listed, so calling initButtons again also empties the strip.
		reset();
	}

	/**
	 * Advances the scroll animation, commits the selection, sends a lobby refresh when one is
	 * flagged, and ticks holdTime.
	 */
	public final void update( float elapseTime) {
		scroller.update(elapseTime);
		if (!scroller.moving) {
			// tableScroll.x is the distance between tables, so position / spacing gives the
			// table index. The +1 lets a stop just short of a multiple still round to it. With
			// spacing 300, a stop at 599.8 gives 600.8 / 300 = 2, where plain truncation would
			// give 1.
			int new_index = (int) ((scroller.rotation.x + 1.0f) / game.tableScroll.x);
			// If the resting index differs from targetIndex, selectedIndex keeps its old value.
			if (targetIndex == new_index) {
				selectedIndex = targetIndex;
			}
		}

		// The flag is cleared here, so each time it is set produces exactly one LobbyInfoRequest.
		if (game.mainActivity.popup.refreshLobby) {
			game.mainActivity.popup.refreshLobby = false;
			LobbyInfoRequest req = new LobbyInfoRequest(game);
			req.requestLobbyInfo();
			game.connection.add(req);
		}

		// Caps one frame's step at 1 second, so a long stall adds at most 1 to holdTime.
		if (elapseTime > 1.0f)
			holdTime += 1.0f;
		else
			holdTime += elapseTime;

		// Pins the value so it cannot grow without end. With 0.2 s frames holdTime goes 0.2, 0.4,
		// 0.6, then becomes 1.5.
		if (holdTime > 0.5f)
			holdTime = 1.5f;
	}

	/**
	 * Sends nothing while a popup is open. The play button gets the touch only while the strip is
	 * at rest, so a press during a scroll is never delivered to it.
	 */
	public final void dispatchTouch( Painter painter, float x, float y) {
		if (game.mainActivity.popup.open) {
			return;
		}

		game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_HELP.getCode()]
				.onTouch(painter, x, y);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_BACK.getCode()]
				.onTouch(painter, x, y);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_NORMAL.getCode()]
				.onTouch(painter, x, y);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_EXPERT.getCode()]
				.onTouch(painter, x, y);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PREMIER.getCode()]
				.onTouch(painter, x, y);

		if (!scroller.moving) {
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PLAY.getCode()]
					.onTouch(painter, x, y);
		}

		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_LEFT.getCode()]
				.onTouch(painter, x, y);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_RIGHT.getCode()]
				.onTouch(painter, x, y);

		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_SHOP.getCode()].onTouch(
				painter, x, y);
	}

	/**
	 * Draws the buttons, then the form image, then the tables. The play and arrow buttons come
	 * last, after their enabled state is set for this frame.
	 */
	public final void draw( GL11 gl) {
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_BACCARAT.getCode()]
				.draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_BLACKJACK.getCode()]
				.draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_ROULETTE.getCode()]
				.draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_VIDEOPOKER.getCode()]
				.draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_HELP.getCode()].draw(gl);
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_BACK.getCode()].draw(gl);

		// A tier shows its focus image only while it is the current stage and requestPending is false.
		if (game.lobbyTier == 0 && !game.requestPending) {
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_NORMAL.getCode()]
					.setImage(ImageId.IMG_LOUNGE_NORMAL_BUTTON_FOCUS.getCode());
		} else {
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_NORMAL.getCode()]
					.setImage(ImageId.IMG_LOUNGE_NORMAL_BUTTON.getCode());
		}
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_NORMAL.getCode()].draw(gl);

		if (game.lobbyTier == 1 && !game.requestPending) {
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_EXPERT.getCode()]
					.setImage(ImageId.IMG_LOUNGE_EXPERT_BUTTON_FOCUS.getCode());
		} else {
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_EXPERT.getCode()]
					.setImage(ImageId.IMG_LOUNGE_EXPERT_BUTTON.getCode());
		}
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_EXPERT.getCode()].draw(gl);

		if (game.lobbyTier == 2 && !game.requestPending) {
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PREMIER.getCode()]
					.setImage(ImageId.IMG_LOUNGE_PREMIER_BUTTON_FOCUS
							.getCode());
		} else {
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PREMIER.getCode()]
					.setImage(ImageId.IMG_LOUNGE_PREMIER_BUTTON.getCode());
		}
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PREMIER.getCode()]
				.draw(gl);

		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_SHOP.getCode()].draw(gl);

		game.renderer.drawImage(gl, ImageId.IMG_LOUNGE_FORM.getCode());

		// Loops over every table, including ones off screen. Their seats are placed from
		// scroller.rotation.x and clipped below.
		for (int i = 0; i < rooms.size(); i++) {
			PaddedHeader room = (PaddedHeader) rooms
					.get(i);
			// Stops at the first null entry, so no later tables are drawn.
			if (room == null) {
				break;
			}
			if (i == selectedIndex) {
				// Only the selected table fills the number texts. Its shown number is first + 1,
				// so room 0 reads 1 and a placeholder with -1 reads 0. The maximum shown is fixed
				// at 10, the size of the seat grid.
				roomNumberText.draw(gl, room.first + 1);
				userCountText.draw(gl, room.third);
				maxCountText.draw(gl, 10);
			}
			// Sum of the third and fourth fields: the number of seats drawn as taken, out of the
			// 10 empty seats drawn first.
			int allMembers = room.third + room.fourth;
			int off = ImageId.IMG_LOUNGE_TABLE_PLAYER_OFF
					.getCode();
			Sprite offimg = game.renderer.images[off];
			// Seats form two rows of five, 54 px apart. With scroll 0 on table 0, seat k = 7 lands
			// in column 2 and row 1, at x 92 + 108 = 200 and y -47 - 54 = -101.
			for (int k = 0; k < 10; k++) {
				offimg.position.x = 92.0f + ((k % 5) * 54.0f)
						+ -this.scroller.rotation.x + i
								* game.tableScroll.x;
				offimg.position.y = -47.0f - ((k / 5) * 54.0f);
				// Clips seats to the window between x 85 and 315. A seat at x 60 overhangs by 25.
				// It is drawn with 25 as the left bound if it is wider than 25, and skipped
				// otherwise. The right edge works the same way using position.x - 315.
				float left = 85.0f - offimg.position.x;
				if (0.0f < left) {
					if (left < offimg.getWidth()) {
						offimg.setBounds(left, 0.0f, 0.0f, 0.0f);
					} else {
						continue;
					}
				} else {
					float right = offimg.position.x - 315.0f;
					if (0.0f < right) {
						if (right < offimg.getWidth()) {
							offimg.setBounds(0.0f, 0.0f, right, 0.0f);
						} else {
							continue;
						}
					} else {
						// The sprite is shared by every seat and table, so inside the window its
						// bounds are reset to zero. Otherwise a trim left from an earlier seat
						// would carry over.
						offimg.setBounds(0.0f, 0.0f, 0.0f, 0.0f);
					}
				}

				game.renderer.drawImage(gl, off);
			}

			int idx = ImageId.IMG_LOUNGE_TABLE_PLAYER.getCode();
			Sprite img = game.renderer.images[idx];
			// Draws the taken-seat sprite over the first allMembers seats, using the same layout
			// and clipping as the empty seats.
			for (int k = 0; k < allMembers; k++) {
				img.position.x = 92.0f + ((k % 5) * 54.0f)
						+ -this.scroller.rotation.x + i
								* game.tableScroll.x;
				img.position.y = -47.0f - ((k / 5) * 54.0f);
				float left = 85.0f - img.position.x;
				if (0.0f < left) {
					if (left < img.getWidth()) {
						img.setBounds(left, 0.0f, 0.0f, 0.0f);
					} else {
						continue;
					}
				} else {
					float right = img.position.x - 315.0f;
					if (0.0f < right) {
						if (right < img.getWidth()) {
							img.setBounds(0.0f, 0.0f, right, 0.0f);
						} else {
							continue;
						}
					} else {
						img.setBounds(0.0f, 0.0f, 0.0f, 0.0f);
					}
				}

				game.renderer.drawImage(gl, idx);
			}
		}

		// Play is enabled whenever the strip is at rest: handleInput joins a waiting table, shows a
		// toast for a playing one and makes a room for an empty table or none.
		if (!scroller.moving) {
			PaddedHeader r = findRoomById(selectedRoomId());
			if (r != null) {
				if (r.third > 0) {
					if (r.second == RoomState.ROOM_STATE_WAITING
							.getValue()) {
						game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PLAY
								.getCode()].setEnabled(true);
					} else {
						game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PLAY
								.getCode()].setEnabled(true);
					}
				} else {
					game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PLAY
							.getCode()].setEnabled(true);
				}
			} else {
				game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PLAY
						.getCode()].setEnabled(true);
			}
		} else {
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PLAY.getCode()]
					.setEnabled(false);
		}
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PLAY.getCode()]
				.draw(gl);

		// The arrows are enabled only when a neighbouring slot exists. With an empty pool, both
		// stay disabled because 0 > 0 and 0 < -1 are false.
		if (selectedIndex > 0) {
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_LEFT
					.getCode()].setEnabled(true);
		} else {
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_LEFT
					.getCode()].setEnabled(false);
		}
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_LEFT
				.getCode()].draw(gl);

		if (selectedIndex < rooms.size() - 1) {
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_RIGHT
					.getCode()].setEnabled(true);
		} else {
			game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_RIGHT
					.getCode()].setEnabled(false);
		}
		game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_RIGHT
				.getCode()].draw(gl);

	}

	/**
	 * A null argument is replaced by a new PaddedHeader. At 100 entries it returns false and adds
	 * nothing.
	 */
	public final boolean addRoom( PaddedHeader room) {
		if (rooms.size() >= 100) {
			return false;
		}
		if (room == null) {
			room = new PaddedHeader(game);
		}
		rooms.add(room);

		return true;
	}

	/**
	 * Header5 fields first to fifth hold roomId, state, userCount, guestCount and option. Returns
	 * false for a null update or an unknown id. It never adds a room.
	 */
	public final boolean updateRoom( Header5 update) {
		boolean result = false;
		if (update != null) {
			PaddedHeader r = findRoomById(update.first);
			if (r != null) {
				// Copies fields two to five. The first field, the one matched by findRoomById, is
				// left as it is.
				r.second = update.second;
				r.third = update.third;
				r.fourth = update.fourth;
				r.fifth = update.fifth;

				result = true;
			}
		}

		return result;
	}

	/**
	 * Also closes the popup. Both indices return to 0 as the scroller resets, so the strip starts
	 * at the first table.
	 */
	public final void reset() {
		game.mainActivity.popup.open = false;

		scroller.reset();
		rooms.clear();
		selectedIndex = 0;
		targetIndex = 0;
		holdTime = 0.0f;
	}

	/**
	 * Appends a placeholder whose first field is -1. countEmptyRooms counts placeholders,
	 * sortRooms never removes them, and Play on one makes a new room.
	 */
	public final boolean addEmptyRoom() {
		if (rooms.size() >= 100) {
			return false;
		}
		PaddedHeader room = new PaddedHeader(game);
		// Reset runs before the id is set, so the other fields begin from their reset values.
		room.reset();
		room.first = -1;
		rooms.add(room);

		return true;
	}

	/**
	 * One pass that removes rooms with a real id and no members, and swaps each playing room with
	 * the first waiting room after it. Entries in other states are never swapped. [P, W, P, W]
	 * becomes [W, P, P, W] after slot 0, then [W, W, P, P] after slot 1. The fields are copied
	 * between entries, so pool objects never change index.
	 */
	public final void sortRooms() {
		int len = rooms.size();
		for (int i = 0; i < len; i++) {
			PaddedHeader room = (PaddedHeader) rooms.get(i);
			if (room.first != -1 && (room.third + room.fourth == 0)) {
				// After removal, len is refreshed and i is stepped back, so the entry now at slot
				// i is checked on the next pass.
				rooms.remove(i);
				len = rooms.size();
				i--;
			} else {
				if (room.second == RoomState.ROOM_STATE_PLAYING
						.getValue()) {
					for (int k = i + 1; k < len; k++) {
						PaddedHeader r = (PaddedHeader) rooms
								.get(k);
						if (r.second == RoomState.ROOM_STATE_WAITING
								.getValue()) {
							swapBuffer.first = room.first;
							swapBuffer.second = room.second;
							swapBuffer.third = room.third;
							swapBuffer.fourth = room.fourth;
							swapBuffer.fifth = room.fifth;

							room.first = r.first;
							room.second = r.second;
							room.third = r.third;
							room.fourth = r.fourth;
							room.fifth = r.fifth;

							r.first = swapBuffer.first;
							r.second = swapBuffer.second;
							r.third = swapBuffer.third;
							r.fourth = swapBuffer.fourth;
							r.fifth = swapBuffer.fifth;

							// slot i is checked again, so a room traded into it with nobody in it
							// is removed too
							i--;
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Counts entries whose first field is -1, the marker addEmptyRoom uses.
	 */
	public final int countEmptyRooms() {
		int empty = 0;
		for (int i = 0; i < rooms.size(); i++) {
			PaddedHeader room = (PaddedHeader) rooms.get(i);
			if (room.first == -1) {
				empty++;
			}
		}

		return empty;
	}

	/**
	 * Reads clicks set by dispatchTouch. The help, back and tier buttons form one else-if chain,
	 * while play and the arrow and shop buttons are checked separately, so one call can act on a
	 * tier click and a play click together.
	 */
	public final void handleInput() {
		// While a popup is open or requestPending is set, every click is ignored. Each request sent below
		// sets requestPending.
		if (game.mainActivity.popup.open
				|| game.requestPending) {
			return;
		}

		if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOBBY_HELP.getCode()]
				.isClicked()) {
			GD.resetState();

			game.renderer.playScene.lobbyMenu.showHelpPage();
		} else if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_BACK
				.getCode()].isClicked()) {
			GD.resetState();

			goBack();
		} else if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_NORMAL
				.getCode()].isClicked()) {
			// A click less than 0.5 s after the last tier action is dropped. The reset to 0 at the
			// end restarts that wait.
			if (holdTime > 0.5f) {				
				// Picking a different tier sends ChangeLobbyRequest with that tier's number.
				// Picking the current tier sends RoomInfoRequest for it, which reloads its room
				// list.
				if (game.lobbyTier != 0) {
					GD.resetState();
					ChangeLobbyRequest req = new ChangeLobbyRequest(game);
					CountRecord rec = new CountRecord(game);
					rec.count = 0;
					req.requestChangeLobby(rec);
					game.connection.add(req);

					game.requestPending = true;
				} else {
					RoomInfoRequest msg = new RoomInfoRequest(game);
					CountRecord rec = new CountRecord(game);
					rec.count = game.lobbyTier;
					msg.requestRoomInfo(rec);
					game.connection.add(msg);

					game.requestPending = true;
				}

				game.renderer.playSound(SoundId.SND_LOBBY_LEVEL
						.getCode());

				holdTime = 0.0f;
			}
		} else if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_EXPERT
				.getCode()].isClicked()) {
			if (holdTime > 0.5f) {
				if (game.lobbyTier != 1) {
					GD.resetState();
					ChangeLobbyRequest req = new ChangeLobbyRequest(game);
					CountRecord rec = new CountRecord(game);
					rec.count = 1;
					req.requestChangeLobby(rec);
					game.connection.add(req);

					game.requestPending = true;
				} else {
					RoomInfoRequest msg = new RoomInfoRequest(game);
					CountRecord rec = new CountRecord(game);
					rec.count = game.lobbyTier;
					msg.requestRoomInfo(rec);
					game.connection.add(msg);

					game.requestPending = true;
				}

				game.renderer.playSound(SoundId.SND_LOBBY_LEVEL
						.getCode());

				holdTime = 0.0f;
			}
		} else if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PREMIER
				.getCode()].isClicked()) {
			if (holdTime > 0.5f) {
				if (game.lobbyTier != 2) {
					GD.resetState();
					ChangeLobbyRequest req = new ChangeLobbyRequest(game);
					CountRecord rec = new CountRecord(game);
					rec.count = 2;
					req.requestChangeLobby(rec);
					game.connection.add(req);

					game.requestPending = true;
				} else {
					RoomInfoRequest msg = new RoomInfoRequest(game);
					CountRecord rec = new CountRecord(game);
					rec.count = game.lobbyTier;
					msg.requestRoomInfo(rec);
					game.connection.add(msg);

					game.requestPending = true;
				}

				game.renderer.playSound(SoundId.SND_LOBBY_LEVEL
						.getCode());

				holdTime = 0.0f;
			}
		}

		if (!scroller.moving
				&& game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_PLAY
						.getCode()].isClicked()) {
			GD.resetState();

			// lobbyTier indexes joinMinimum, so it must stay a valid tier index.
			if (game.saveData.coins < game.statsData.joinMinimum[game.lobbyTier]) {
				game.mainActivity
						.showAlert(R.string.JOIN_MIN);
				return;
			}

			// make_room becomes true when there is no selected id, as with a placeholder or an
			// out-of-range index, or when the room has no members in its third field. A waiting
			// room with members is joined. A room in any other state only shows a toast, sends no
			// request and leaves requestPending unset.
			boolean make_room = false;
			int id = selectedRoomId();
			if (id != -1) {
				PaddedHeader room = findRoomById(id);
				if (room.third > 0) {
					if (room.second == RoomState.ROOM_STATE_WAITING
							.getValue()) {
						RoomListPacket msg = new RoomListPacket(game);
						IdentifiedKey id_msg = new IdentifiedKey(game);
						id_msg.id = id;

						// Frame layout: a header for the message type, then the serialized
						// IdentifiedKey, size() bytes long.
						msg.messageType = MessageType.CLIENT_MSG_JOINROOM.getCode();
						msg.writeHeader(msg.messageType);
						msg.writeBytes(id_msg.serialize(), id_msg.size());

						game.connection.add(msg);
						game.requestPending = true;
					} else {
						game.mainActivity
								.showToast(R.string.PLAY_WAIT);
					}
				} else {
					make_room = true;
				}
			} else {
				make_room = true;
			}

			if (make_room) {
				ScoreRequest msg = new ScoreRequest(game);
				CounterRecord rec = new CounterRecord(game);
				// The make-room request carries 10, matching the 10-seat grid drawn for each
				// table.
				rec.count = 10;

				msg.messageType = MessageType.CLIENT_MSG_MAKEROOM.getCode();
				msg.writeHeader(msg.messageType);
				msg.writeBytes(rec.serialize(), rec.size());

				game.connection.add(msg);
				game.requestPending = true;
			}
		}

		if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_LEFT
				.getCode()].isClicked()) {
			GD.resetState();
			// Only works at rest and with a table to the left. With tableScroll.x at 300, moving
			// left from slot 2 targets slot 1 and scrolls to x 300. selectedIndex follows later,
			// in update.
			if (!scroller.moving && selectedIndex > 0) {
				targetIndex = selectedIndex - 1;
				this.scroller.moveTo(targetIndex
						* game.tableScroll.x,
						game.tableScroll.y);
				scroller.moveSpeed = 1500.0f;

				game.renderer.playSound(SoundId.SND_ROOM_MOVE_BUTTON
						.getCode());
			}
		} else if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_ROOMLIST_RIGHT
				.getCode()].isClicked()) {
			GD.resetState();
			// Mirror of the left arrow, bounded by the last pool index.
			if (!scroller.moving && selectedIndex < rooms.size() - 1) {
				targetIndex = selectedIndex + 1;
				this.scroller.moveTo(targetIndex
						* game.tableScroll.x,
						game.tableScroll.y);
				scroller.moveSpeed = 1500.0f;

				game.renderer.playSound(SoundId.SND_ROOM_MOVE_BUTTON
						.getCode());
			}
		} else if (game.renderer.buttons[ButtonId.E_BTNOBJ_LOUNGE_SHOP
				.getCode()].isClicked()) {
			GD.resetState();

			// Only switches the play scene state. No request is sent and requestPending is left as
			// it is.
			game.renderer.playScene.setState(PlayState.E_PLAY_SHOP);
		}
	}

	public final void goBack() {
		// Tells the server which tier is being left. requestPending then blocks input until it is
		// cleared.
		OutLobbyMessage msg = new OutLobbyMessage(game);
		SingleRecord rec = new SingleRecord(game);
		// Sends the current lobbyTier. goBack itself changes neither lobbyTier nor the room list.
		rec.value = game.lobbyTier;
		msg.sendOutLobby(rec);
		game.connection.add(msg);

		game.requestPending = true;
	}

}
