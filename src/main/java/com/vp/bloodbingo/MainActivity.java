/*
 * Builds the game in onCreate: GD, the music controller and the renderer come first, then a
 * FrameLayout that stacks the GL surface, the hidden login and join forms, the channel panel and
 * the web page, in that order. Game code reaches the Android views only through methods here that
 * post Runnables with runOnUiThread, or through the volatile flags of the small nested state
 * classes. onPause saves the current screen and onResume reloads every image before restoring it.
 * The back key, billing purchases and phone-call music pauses also pass through this class.
 */
package com.vp.bloodbingo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.ads.AdView;
import com.vp.billing.BillingHelper;
import com.vp.bloodbingo.resource.MusicId;
import com.vp.bloodbingo.resource.SoundId;

import java.util.Arrays;

/**
 * The launcher activity. It creates the game, loads it into a GL surface, passes touches and the
 * back key to the game, and owns the Android views the screens use: the login and member-join
 * forms, the channel panel, the web page popup, the ad layout, dialogs and toasts.
 */
public final class MainActivity extends Activity
{
	/** The layout the game is drawn for; views placed over it scale with the screen. */
	private static final float LAYOUT_WIDTH = 800.0f;
	private static final float LAYOUT_HEIGHT = 480.0f;
	/**
	 * Request code handed to every purchase flow that buy starts.
	 */
	private static final int PURCHASE_REQUEST = 10001;

	public GD game;
	public GLSurfaceView surface;
	public GameRenderer gameRenderer;
	FrameLayout root;

	public Toast toast;
	public LinearLayout adLayout;
	public AdView adView;

	public BillingHelper billingHelper;
	/** Answers the inventory query made once billing is set up. */
	public InventoryQueryListener billingSetupListener;
	public ConsumeFinishedListener consumeListener;

	public FormPanel loginForm;
	public FormPanel joinForm;
	public FormPanel channelScreen;
	public WebPopup webView;
	public Overlay overlay = new Overlay();
	public DialogState dialog = new DialogState();
	public PopupState popup = new PopupState();
	public UiState uiState = new UiState();
	public MusicController controller;

	TelephonyManager telephony;
	PhoneCallListener phoneListener;
	/**
	 * Set by onPause and cleared by onResume; MusicController.resume also reads it, so music held
	 * during a call is not restarted while the activity is in the background.
	 */
	boolean wasPaused = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// GD must come first: the controller and the renderer both take it, and its constructor
		// reads resources from this activity.
		game = new GD(this);
		controller = new MusicController(game);
		gameRenderer = new GameRenderer(game);
		// The engine and the loader must exist before the surface calls the renderer.
		gameRenderer.initLoading();

		root = new FrameLayout(this);
		surface = new GLSurfaceView(this);
		surface.setId(R.id.game_surface);
		surface.setRenderer(gameRenderer);
		// Touches reach the game only through onGameTouch, which refuses them until the engine has
		// a touch handler.
		surface.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return onGameTouch(event);
			}
		});
		// -1 is MATCH_PARENT: the surface fills the root, and every later child is drawn above it
		// in the order it is added.
		root.addView(surface, new FrameLayout.LayoutParams(-1, -1));

		LinearLayout loginLayout = new LinearLayout(this);
		loginLayout.setId(R.id.login_form);
		loginLayout.setOrientation(LinearLayout.VERTICAL);
		// The order of the addEdit calls is the top-to-bottom order of the boxes.
		EditText loginId = addEdit(loginLayout, R.id.login_id, InputType.TYPE_CLASS_TEXT);
		EditText loginPassword = addEdit(loginLayout, R.id.login_password, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// The two edit boxes the login screen draws, 180 by 26 at (240, -38) and (240, -72).
		place(loginLayout, 240.0f, -55.0f, 180.0f, 60.0f);
		loginForm = new FormPanel(this, loginLayout, loginId, loginPassword, null, null, true);

		LinearLayout joinLayout = new LinearLayout(this);
		joinLayout.setId(R.id.join_form);
		joinLayout.setOrientation(LinearLayout.VERTICAL);
		EditText joinId = addEdit(joinLayout, R.id.join_id, InputType.TYPE_CLASS_TEXT);
		EditText joinPassword = addEdit(joinLayout, R.id.join_password, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		EditText joinConfirm = addEdit(joinLayout, R.id.join_password_confirm, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		EditText joinEmail = addEdit(joinLayout, R.id.join_email, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		// The four edit boxes of the member-join screen, from (240, -38) down to (240, -140).
		place(joinLayout, 240.0f, -89.0f, 180.0f, 128.0f);
		joinForm = new FormPanel(this, joinLayout, joinId, joinPassword, joinConfirm, joinEmail, false);

		FrameLayout channelLayout = new FrameLayout(this);
		channelLayout.setId(R.id.channel_panel);
		// Added after both forms, so the channel panel, and then the web page, are drawn above
		// them.
		root.addView(channelLayout, new FrameLayout.LayoutParams(-1, -1));
		channelScreen = new FormPanel(this, channelLayout, null, null, null, null, false);

		WebView page = new WebView(this);
		page.setId(R.id.web_popup);
		// The page starts hidden; WebPopup.loadUrl shows it and close hides it again.
		page.setVisibility(View.GONE);
		root.addView(page, new FrameLayout.LayoutParams(-1, -1));
		webView = new WebPopup(this, page);

		setContentView(root);

		// Both listeners are built before billing setup starts, so they already exist by the time
		// any setup callback can run.
		consumeListener = new ConsumeFinishedListener(this);
		billingSetupListener = new InventoryQueryListener(this);
		billingHelper = new BillingHelper(this);
		billingHelper.startSetup(new BillingSetupListener(this));

		telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		phoneListener = new PhoneCallListener(this);
		// Call-state callbacks run from here until onDestroy unregisters them with LISTEN_NONE.
		telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		surface.onPause();
		gameRenderer.saveState();
		// Only a resume that follows a pause reloads; the first onResume after onCreate finds this
		// false, because onCreate has already started loading.
		wasPaused = true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		surface.onResume();
		// The GL context is lost while paused, so every image is loaded again; the screen saved
		// by saveState comes back when the loading ends.
		if (wasPaused)
		{
			wasPaused = false;
			// The saved screen is rebuilt from no screen, as at the start.
			game.renderer.playScene.currentState = PlayState.E_PLAY_NULL;
			gameRenderer.initLoading();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Call-state callbacks are stopped first, so none reaches the music controller while the
		// game is torn down.
		telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		// Connection.close can be called twice on the same object: the second call finds no socket
		// and only clears the already empty queues.
		if (game.loginConnection != null)
			game.loginConnection.close();
		if (game.connection != null)
			game.connection.close();
		gameRenderer.releaseResources();
		super.onDestroy();
	}

	/** Passes a touch on the game surface to the touch handler, in screen pixels. */
	final boolean onGameTouch(MotionEvent event)
	{
		// Until the engine and its touch handler exist, returning false leaves the event to the
		// view, and the rest of that gesture is not delivered here.
		if (game.renderer == null || game.renderer.touchHandler == null)
			return false;
		TouchHandler touch = game.renderer.touchHandler;
		// getActionMasked removes the pointer index, so extra fingers (ACTION_POINTER_DOWN and
		// ACTION_POINTER_UP) fall to default; getX and getY read the first pointer.
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				touch.onTouchDown(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				touch.onTouchMove(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_UP:
			// A cancelled gesture is passed on as a lift at its last position, so the handler
			// always sees the press end.
			case MotionEvent.ACTION_CANCEL:
				touch.onTouchUp(event.getX(), event.getY());
				break;
			default:
				break;
		}
		return true;
	}

	/**
	 * Back closes an open web page; otherwise each screen goes back its own way, and the login
	 * and channel screens ask whether to exit.
	 */
	@Override
	public void onBackPressed()
	{
		// super.onBackPressed is never called, so back never finishes the activity by itself, and
		// it does nothing at all while loading or in any engine state other than play.
		if (game.renderer == null || game.renderer.state != GameState.E_GAME_PLAY)
			return;
		PlayStateManager scene = game.renderer.playScene;
		// An open web page takes the back key before any screen does.
		if (webView.isShowing)
		{
			// The more screen closes its page itself and shows its panel again.
			if (scene.currentState == PlayState.E_PLAY_MORE)
				webView.backRequested = true;
			else
				closeWebView();
			return;
		}
		// Screens not listed fall to default, where back is ignored.
		switch (scene.currentState)
		{
			case E_PLAY_LOGIN:
				// The login screen asks first; showMessage sends EXIT_WANT to the exit dialog,
				// whose OK finishes the activity.
				showMessage(R.string.EXIT_WANT);
				break;
			case E_PLAY_MEMBERJOIN:
				scene.memberJoinScene.gotoChannel();
				break;
			case E_PLAY_CHANNEL:
				scene.lobbyScreen.showExitDialog();
				break;
			case E_PLAY_MORE:
				scene.moreMenu.goBack();
				break;
			case E_PLAY_SHOP:
				scene.shopPanel.goBack();
				break;
			case E_PLAY_MYACCOUNT:
				scene.myAccountMenu.goBack();
				break;
			case E_PLAY_LOUNGE:
				scene.loungeScreen.goBack();
				break;
			case E_PLAY_PLAYING:
				scene.screenHost.bottomPanel.exitGame();
				break;
			default:
				break;
		}
	}

	//----------------------------------------------------------------------------------------------
	// Dialogs and toasts

	public final void showToast(int messageId)
	{
		// Every dialog and toast method posts its task with runOnUiThread, so any thread,
		// including the game's render thread, may call it.
		runOnUiThread(new ToastTask(this, messageId));
	}

	/**
	 * A dialog with the message: the exit question asks to end the game, the bet minimum shows
	 * the tier's minimum bet and leaves the room, any other message only has OK.
	 */
	public final void showMessage(int messageId)
	{
		if (messageId == R.string.EXIT_WANT)
			runOnUiThread(new ExitDialogTask(this, messageId));
		else if (messageId == R.string.BETTING_MIN)
			runOnUiThread(new ShowFormattedSecondScoreDialog(this, messageId));
		else
			runOnUiThread(new ShowMessageDialog(this, messageId));
	}

	/** A dialog with the current tier's minimum money formatted into the message. */
	public final void showAlert(int messageId)
	{
		// lobbyTier is read when the call is made, so a tier change after the call doesn't alter
		// the dialog already posted.
		showAlert(messageId, game.lobbyTier);
	}

	/** A dialog with that tier's minimum money formatted into the message. */
	public final void showAlert(int messageId, int tier)
	{
		runOnUiThread(new ShowFormattedScoreDialog(this, messageId, tier));
	}

	/** A failure dialog for a refused login; its OK lets the player try again (clears loginPending). */
	public final void showLoginFailure(int messageId)
	{
		runOnUiThread(new ShowFailureDialogUnmuteA(this, messageId));
	}

	/** A failure dialog for a refused member join; its OK clears joinPending. */
	public final void showJoinFailure(int messageId)
	{
		runOnUiThread(new ShowFailureDialogResetVibrate(this, messageId));
	}

	/** A dialog whose OK, when logged in, closes the connection and returns to login. */
	public final void showMessageThenLogin(int messageId)
	{
		runOnUiThread(new ShowMessageDialogThenLogin(this, messageId));
	}

	/** Shows a billing problem to the player. */
	public final void reportError(String message)
	{
		runOnUiThread(new ShowBillingMessageDialog(this, "Error: " + message));
	}

	//----------------------------------------------------------------------------------------------
	// Web pages, other apps and the ad

	public final void closeWebView()
	{
		webView.close();
	}

	/** Turns the page loading flag on or off. */
	public final void showLoading(boolean loading)
	{
		// Only sets the volatile flag; the popup's onPageFinished clears it again when a page
		// finishes.
		webView.loading = loading;
	}

	public final void setOverlayVisible(boolean visible)
	{
		overlay.visible = visible;
	}

	/** Prepares the more screen's ad layout; it stays hidden until setAdVisible(true). */
	public final void createAdView()
	{
		runOnUiThread(new CreateAdViewRunnable(this));
	}

	public final void setAdVisible(boolean visible)
	{
		runOnUiThread(new SetAdVisibilityRunnable(this, visible));
	}

	/** Opens an address, such as a store page, in the app that handles it. */
	public final void openUrl(String url)
	{
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public final boolean isInstalled(String packageName)
	{
		try
		{
			// The lookup is the test: a package that isn't installed throws NameNotFoundException,
			// which gives false.
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	public final void launchApp(String packageName)
	{
		// getLaunchIntentForPackage gives null for a package that has no launcher entry or isn't
		// installed, and then nothing starts.
		Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null)
			startActivity(intent);
	}

	public static boolean isLargeScreen(Context context)
	{
		// The size bits compare as ordered numbers, so both large and xlarge screens count.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public final boolean isLandscape(Context context)
	{
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	//----------------------------------------------------------------------------------------------
	// Device and game information

	public final boolean isNetworkAvailable()
	{
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the info is null, which counts as unavailable.
		return info != null && info.isConnected();
	}

	/** The Android release, sent with the member's e-mail when joining. */
	public final String getClientInfo()
	{
		return Build.VERSION.RELEASE;
	}

	/** The app's version code; the notice and date requests need a version above 104. */
	public final int getVersionCode()
	{
		try
		{
			// 0 is returned when the package can't be found, and 0 is never above 104, so the
			// version-gated requests are then not made.
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return 0;
		}
	}

	/** Asks the lounge to request the lobby info again. */
	public final void refreshLobby()
	{
		// Only sets the volatile flag; the lounge reads it and makes the request itself.
		popup.refreshLobby = true;
	}

	/** A call rings or is answered: the game's music pauses; when the line is idle again it resumes. */
	public final void onPhoneStateChanged()
	{
		// Ringing and off-hook both pause, and only CALL_STATE_IDLE resumes; a call that rings and
		// is then answered pauses twice, which the OR in pause() survives.
		if (telephony.getCallState() != TelephonyManager.CALL_STATE_IDLE)
			controller.pause();
		else
			controller.resume();
	}

	//----------------------------------------------------------------------------------------------
	// Billing

	public final void buyCoins10k()
	{
		buy("tcoin_10000");
	}

	public final void buyCoins30k()
	{
		buy("tcoin_30000");
	}

	public final void buyCoins50k()
	{
		buy("tcoin_50000");
	}

	public final void buyCoins100k()
	{
		buy("tcoin_100000");
	}

	public final void buyRandomCoins()
	{
		buy("tcoin_1000");
	}

	public final void buyStamp1()
	{
		buy("tcoin_stemp_1");
	}

	public final void buyStamp2()
	{
		buy("tcoin_stemp_3");
	}

	public final void buyGoldBox50()
	{
		buy("tcoin_goldbox50_3");
	}

	public final void buyGoldBox100()
	{
		buy("tcoin_goldbox100_3");
	}

	/**
	 * The purchase flow is started on the UI thread through runOnUiThread, whatever thread calls
	 * buy, and each purchase gets a new PurchaseFinishedListener; the product id string, not the
	 * method name, says what is bought.
	 */
	private void buy(final String sku)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				billingHelper.launchPurchaseFlow(MainActivity.this, sku, PURCHASE_REQUEST, new PurchaseFinishedListener(MainActivity.this));
			}
		});
	}

	//----------------------------------------------------------------------------------------------
	// Layout

	private EditText addEdit(LinearLayout parent, int id, int inputType)
	{
		EditText edit = new EditText(this);
		edit.setId(id);
		edit.setSingleLine(true);
		edit.setInputType(inputType);
		edit.setPadding(4, 0, 4, 0);
		edit.setTextSize(12.0f);
		// Height 0 with weight 1 shares the group's height equally: the login group's 60 gives two
		// rows of 30 and the join group's 128 gives four rows of 32, before scaling.
		parent.addView(edit, new LinearLayout.LayoutParams(-1, 0, 1.0f));
		return edit;
	}

	/**
	 * Adds a hidden view centred on a point of the 800 by 480 layout (origin at the centre, y up),
	 * scaled to the display.
	 */
	private void place(View view, float centerX, float centerY, float width, float height)
	{
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Width takes the longer side and height the shorter, so the placement is worked out for
		// landscape even if the metrics are read in portrait.
		float w = Math.max(metrics.widthPixels, metrics.heightPixels);
		float h = Math.min(metrics.widthPixels, metrics.heightPixels);
		float sx = w / LAYOUT_WIDTH;
		float sy = h / LAYOUT_HEIGHT;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (width * sx), (int) (height * sy));
		// Example on 1280 by 720: sx is 1.6 and sy is 1.5, so the login group is 288 by 90, with
		// leftMargin (400 + 240 - 90) * 1.6 = 880 and topMargin (240 + 55 - 30) * 1.5 = 397.
		params.leftMargin = (int) ((LAYOUT_WIDTH / 2.0f + centerX - width / 2.0f) * sx);
		// centerY is subtracted because layout y grows upward, while the margin grows downward.
		params.topMargin = (int) ((LAYOUT_HEIGHT / 2.0f - centerY - height / 2.0f) * sy);
		// Every placed group starts GONE; FormPanel.show makes it visible.
		view.setVisibility(View.GONE);
		root.addView(view, params);
	}

	//----------------------------------------------------------------------------------------------

	/**
	 * An Android view group shown over the game on some screens, with its edit boxes (null where
	 * the group has none). The login group fills in the saved ID and password when it is shown
	 * empty.
	 */
	public static final class FormPanel
	{
		final MainActivity activity;
		final boolean fillsLogin;
		public final View view;
		public final EditText idEdit;
		public final EditText passwordEdit;
		public final EditText passwordConfirmEdit;
		public final EditText emailEdit;

		FormPanel(MainActivity activity, View view, EditText idEdit, EditText passwordEdit, EditText passwordConfirmEdit, EditText emailEdit, boolean fillsLogin)
		{
			this.activity = activity;
			this.view = view;
			this.idEdit = idEdit;
			this.passwordEdit = passwordEdit;
			this.passwordConfirmEdit = passwordConfirmEdit;
			this.emailEdit = emailEdit;
			this.fillsLogin = fillsLogin;
		}

		/** Shows the group. */
		public final void show()
		{
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// Only an empty ID box is filled, so text the player typed survives a hide and
					// a show; the saved password is decoded at the same time.
					if (fillsLogin && idEdit.getText().length() == 0)
					{
						GD game = activity.game;
						idEdit.setText(game.textCodec.decode(game.loginId));
						passwordEdit.setText(game.textCodec.decode(game.loginPassword));
					}
					view.setVisibility(View.VISIBLE);
				}
			});
		}

		/** Hides the group. */
		public final void hide()
		{
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					view.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * The web page popup. It is showing from loadUrl until close, and loading until the page has
	 * finished or the popup is closed; backRequested is set by the back key for the more screen.
	 */
	public static final class WebPopup
	{
		final Activity activity;
		final WebView page;
		/**
		 * These flags are written on the UI thread (the page client, the back key) and by callers
		 * of loadUrl and close; volatile makes each write seen by whichever thread polls them.
		 */
		public volatile boolean isShowing = false;
		public volatile boolean loading = false;
		public volatile boolean backRequested = false;

		WebPopup(Activity activity, WebView page)
		{
			this.activity = activity;
			this.page = page;
			page.setWebViewClient(new WebViewClient()
			{
				@Override
				public void onPageFinished(WebView view, String url)
				{
					// Runs on the UI thread when a page finishes; this is what ends the loading
					// that loadUrl set.
					loading = false;
				}
			});
		}

		public final void loadUrl(final String url)
		{
			// The flags are set at once, before the posted task runs, so a check made right after
			// loadUrl already sees the popup showing and loading.
			isShowing = true;
			loading = true;
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					page.setVisibility(View.VISIBLE);
					page.loadUrl(url);
				}
			});
		}

		final void close()
		{
			// As in loadUrl, the flags drop at once, while the view itself is hidden only when the
			// posted task runs.
			isShowing = false;
			loading = false;
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					page.stopLoading();
					page.setVisibility(View.GONE);
				}
			});
		}
	}

	/** Whether the more screen's panel is up again after a web page was closed. */
	public static final class Overlay
	{
		public volatile boolean visible = false;
	}

	/** Whether a dialog over the shop is open. */
	public static final class DialogState
	{
		public volatile boolean visible = false;
	}

	/** The lounge's popup state and its request to fetch the lobby info again. */
	public static final class PopupState
	{
		public volatile boolean open = false;
		public volatile boolean refreshLobby = false;
	}

	/** Input locks of the play buttons. */
	public static final class UiState
	{
		public volatile boolean touchLocked = false;
		public volatile boolean inputBlocked = false;
	}

	/** The game's sound as a whole. */
	public static final class MusicController
	{
		final GD game;
		/** The tracks that were playing when pause() held them. */
		final boolean[] held = new boolean[MusicId.MUSIC_MAX.getCode()];

		MusicController(GD game)
		{
			this.game = game;
		}

		/** Pauses the game and lobby music. */
		public final void pause()
		{
			// Before the engine or its channels exist there is nothing to hold, and held is left
			// as it was.
			if (game.renderer == null || game.renderer.channels == null)
				return;
			for (int i = 0; i < held.length; i++)
				held[i] |= game.renderer.channels[i] != null && game.renderer.channels[i].isPlaying();
			// Every playing channel is recorded, but only the game and lobby tracks are paused.
			game.renderer.pauseChannel(MusicId.MUSIC_BGM.getCode());
			game.renderer.pauseChannel(MusicId.LOBBY_BGM.getCode());
		}

		/**
		 * Starts again the music that pause() held. In the background it is only forgotten: the
		 * activity's resume brings back the music of the restored screen.
		 */
		public final void resume()
		{
			for (int i = 0; i < held.length; i++)
				if (held[i] && !game.mainActivity.wasPaused)
					game.renderer.resumeChannel(i);
			Arrays.fill(held, false);
		}

		/** Stops every sound effect that is playing. */
		public final void stop()
		{
			if (game.renderer == null || game.renderer.sound == null)
				return;
			// Every sound id from 0 up to SND_MAX is stopped, whether it is playing or not.
			for (int i = 0; i < SoundId.SND_MAX.getCode(); i++)
				game.renderer.sound.stop(i);
		}
	}
}
