/*
 * Holds the state that every screen shares, and MainActivity.onCreate builds it before the
 * renderer exists. The constructor creates the text codec, the one Connection that both connection
 * fields point at, and the music player. It then copies the web page addresses, country code,
 * display density, device ID and version name out of the activity's resources and system services.
 * Screen code reads and writes the public fields directly. setScreenSize rescales the 800 by 480
 * layout once the surface knows its size.
 */
package com.vp.bloodbingo;

import android.content.res.AssetManager;
import android.provider.Settings;

import com.vp.bloodbingo.data.ScrollStep;
import com.vp.bloodbingo.data.SurfaceState;
import com.vp.bloodbingo.data.TierRules;
import com.vp.bloodbingo.data.UserData;
import com.vp.bloodbingo.data.WebPages;
import com.vp.bloodbingo.model.KeyBundle;
import com.vp.bloodbingo.model.SessionState;
import com.vp.bloodbingo.network.Connection;
import com.vp.bloodbingo.network.TextCodec;
import com.vp.media.audio.MusicPlayer;
import com.vp.sprite.Color;
import com.vp.sprite.Vector3;

import javax.microedition.khronos.opengles.GL11;

/**
 * The game's hub: the activity, the engine, the two server connections, the member's data and
 * the screen size, flags and layout values every screen reads.
 */
public final class GD
{
	/** Cells on a bingo card, 5 by 5. */
	public final int cellCount = 25;
	/** Item time records kept for each member. */
	public final int itemRecordCount = 10;
	/** Bytes in a raw blob payload. */
	public final int blobSize = 10;

	/**
	 * The activity that built this object; the constructor's resource reads, getAssets and
	 * getSystemService all go through it.
	 */
	public MainActivity mainActivity;
	/** The engine: images, buttons, sounds and the play state of every screen. */
	public GameEngine renderer;
	public GL11 gl;
	public SurfaceState session = new SurfaceState();

	/** The game connection. */
	public Connection connection;
	/** The login and member-join connection: the game connection itself. */
	public Connection loginConnection;
	public TextCodec textCodec;
	public MusicPlayer musicPlayer;

	/** The member's data; the renderer creates it with the engine. */
	public UserData saveData;
	public KeyBundle dataStore;
	public TierRules statsData = new TierRules();
	public WebPages webPages = new WebPages();

	/** Login ID and password, as encoded bytes. */
	public byte[] loginId = new byte[32];
	public byte[] loginPassword = new byte[32];

	public float screenWidth = 800.0f;
	public float screenHeight = 480.0f;
	public float scaleFactorX = 1.0f;
	public float scaleFactorY = 1.0f;
	/** Display density, 1 for 160 dpi. */
	public float density = 1.0f;

	/** Loading text position. */
	public float loadingTextX = -60.0f;
	public float loadingTextY = -200.0f;
	/** Version text position on the channel screen. */
	public float versionX = 300.0f;
	public float versionY = -225.0f;

	public Color loadingTextColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);
	public Color versionColor = new Color(0.8f, 0.8f, 0.8f, 1.0f);
	public Color exitButtonColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);
	/** Game icons of the channel screen: 155 apart, scrolled along y 0. */
	public ScrollStep iconScroll = new ScrollStep(155.0f, 0.0f);
	/** Room tables of the lounge: x is the distance between tables, y the scroll's y. */
	public Vector3 tableScroll = new Vector3(230.0f, 0.0f, 0.0f);

	/** Lobby tier: 0 normal, 1 expert, 2 premier. */
	public int lobbyTier = 0;
	/** Antenna bars missing, 0 to 4. */
	public int connectState = 0;
	public SessionState sessionState;
	/** Seconds since the last notice request. */
	public float elapsedTime = 0.0f;
	/** Server time that item periods are checked against. */
	public long startTime = 0L;
	public long lastTickTime = 0L;

	public boolean soundEnabled = false;
	public boolean musicEnabled = false;
	public boolean autoLogin = false;
	public boolean loginPending = false;
	public boolean connecting = false;
	public boolean running = false;
	public boolean joinPending = false;
	public boolean requestPending = false;
	public boolean noticeShown = false;

	public String androidId = "";
	public String phoneNumber = "";
	public String couponCode = "";
	public String countryCode = "";
	public String versionName = "";

	public GD(MainActivity activity)
	{
		mainActivity = activity;
		textCodec = new TextCodec();
		connection = new Connection(this);
		// Both fields hold one object, so closing either one closes the other as well.
		loginConnection = connection;
		musicPlayer = new MusicPlayer();

		webPages.helpUrl = activity.getString(R.string.url_help);
		webPages.rankPageUrl = activity.getString(R.string.url_rank);
		webPages.moreUrl = activity.getString(R.string.url_more);
		webPages.freeUrl = activity.getString(R.string.url_free);
		webPages.sponsorUrl = activity.getString(R.string.url_sponsor);
		webPages.couponUrl = activity.getString(R.string.url_coupon);
		countryCode = activity.getString(R.string.country_code);
		density = activity.getResources().getDisplayMetrics().density;
		// Settings.Secure can return null for ANDROID_ID; the next lines turn that into an empty
		// string, so later code never sees a null ID.
		androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (androidId == null)
			androidId = "";
		try
		{
			// If the package manager can't find this package, versionName stays empty instead of
			// the exception escaping the constructor.
			versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		}
		catch (android.content.pm.PackageManager.NameNotFoundException e)
		{
			versionName = "";
		}
	}

	/**
	 * Stores the surface size, width the longer side, and scales the 800 by 480 layout to it.
	 */
	public final void setScreenSize(int width, int height)
	{
		screenWidth = width;
		screenHeight = height;
		// Example: a 1280 by 720 surface gives scaleFactorX 1.6 and scaleFactorY 1.5; the two
		// factors differ whenever the surface isn't 5 to 3.
		scaleFactorX = width / 800.0f;
		scaleFactorY = height / 480.0f;
	}

	/** An integer as 16.16 fixed point, for the glxxxx calls. */
	public static int shiftToHighWord(int value)
	{
		// Example: 3 becomes 196608, which is 3.0 in 16.16 fixed point; only values from -32768 to
		// 32767 keep their sign after the shift.
		return value << 16;
	}

	public final AssetManager getAssets()
	{
		return mainActivity.getAssets();
	}

	public final Object getSystemService(String name)
	{
		return mainActivity.getSystemService(name);
	}

	/*
	 * Trace points. Callers build their message before the call but pass none, so nothing is
	 * written.
	 */
	public static void log()
	{
	}

	public static void logError()
	{
	}

	public static void logMessage()
	{
	}

	public static void debugLog()
	{
	}

	/** Trace point of a handled button click; writes nothing. */
	public static void resetState()
	{
	}
}
