/*
 * Runs a GLSurfaceView game loop that first loads assets a step at a time, one step per frame, and
 * then hands every frame to the engine. initLoading builds the engine's object graph once, loads
 * image and sound entries into the resource cache, and resets the load cursors. While the engine
 * is in the loading state, onDrawFrame does one of these per frame, in order: turn one image (all
 * its frames) into OpenGL textures and a sprite, load one sound, or load one music track. When
 * nothing is left it moves the engine to ONEINIT. The surface callbacks store the GL handle, set
 * the projection and open the frame gate, and they use the loader created in initLoading, so
 * initLoading must run first. saveState writes the play scene's states to preferences, and
 * releaseResources tears the graph down and deletes textures.
 */
package com.vp.bloodbingo;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;

import com.vp.engine.sound.SoundEffect;
import com.vp.engine.sound.SoundManager;
import com.vp.sprite.Frame;
import com.vp.sprite.GameHolder;
import com.vp.sprite.GameWrapper;
import com.vp.sprite.QuadMesh;
import com.vp.sprite.Sprite;
import com.vp.engine.ui.ButtonSprites;
import com.vp.engine.ui.SpriteState;
import com.vp.bloodbingo.data.UserData;
import com.vp.bloodbingo.lobby.LobbyMenu;
import com.vp.bloodbingo.lobby.LobbyScreen;
import com.vp.bloodbingo.lobby.LoginScene;
import com.vp.bloodbingo.lobby.LoungeScreen;
import com.vp.bloodbingo.lobby.MemberJoinScene;
import com.vp.bloodbingo.lobby.MoreMenu;
import com.vp.bloodbingo.lobby.MyAccountMenu;
import com.vp.bloodbingo.lobby.ScreenHost;
import com.vp.bloodbingo.lobby.ShopPanel;
import com.vp.bloodbingo.model.KeyBundle;
import com.vp.bloodbingo.model.SessionState;
import com.vp.bloodbingo.resource.ButtonId;
import com.vp.bloodbingo.resource.EffectId;
import com.vp.bloodbingo.resource.ImageId;
import com.vp.bloodbingo.resource.ImageInfo;
import com.vp.bloodbingo.resource.MusicId;
import com.vp.bloodbingo.resource.ResourceCache;
import com.vp.bloodbingo.resource.ResourceEntry;
import com.vp.bloodbingo.resource.ResourceType;
import com.vp.bloodbingo.state.RenderState;
import com.vp.bloodbingo.ball.TimedSprite;
import com.vp.bloodbingo.state.SnapshotFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public final class GameRenderer implements GLSurfaceView.Renderer
{
	/**
	 * Index in the cache's image list of the next image onDrawFrame loads, and the slot of
	 * gameState.images that image fills.
	 */
	private int        image_info;  
	/**
	 * Textures created so far while loading: one per file for numbered frames, and one per image
	 * when all frames come from a single file.
	 */
	private int        texture_info;
	/**
	 * Frame total read from the cache in initLoading; the image phase ends as soon as texture_info
	 * reaches it.
	 */
	private int        total_textureCount;  	
	private int        total_imageCount;
	/**
	 * sound_count and music_count are the cache totals; sound_index and music_index are the next
	 * entries to load, one per frame.
	 */
	private int        sound_count;  
	private int        music_count; 
	private int        sound_index;  
	private int        music_index; 
	/**
	 * Wall-clock milliseconds of the previous drawn frame; 0 means no frame has been timed yet.
	 */
	private long	   lastTime;

	/**
	 * The engine every method works through; it is null until the first initLoading and null again
	 * after releaseResources.
	 */
	private GameEngine   gameState;
	
	/**
	 * Created by initLoading and used by onSurfaceCreated and onSurfaceChanged, so initLoading
	 * must run before either surface callback.
	 */
	private TextureLoader  glSetup;
	private GD game;
	
	//-----------------------------------------------------------------------------------------------------
	public GameRenderer(GD game)
	{
		// No engine or loader is built here; both wait for initLoading, and every load counter
		// starts at zero.
		this.game   = null;
		this.gameState   = null;
		this.game        = game;
		this.glSetup     = null;
		this.image_info     = 0;
		this.texture_info   = 0;
		this.total_imageCount = 0;
		this.total_textureCount = 0;
		this.sound_index     = 0;
		this.music_index     = 0;
		this.sound_count     = 0;
		this.music_count     = 0;
		this.lastTime   	 = 0;
	}
	
	/**
	 * Opens the asset at strName and decodes it at full size (sample size 1) as RGB_565. It
	 * returns the bitmap, or null when opening or decoding throws an Exception or an Error. Every
	 * path through the do-while leaves on its first pass by return or break, so the body runs
	 * once. The finally block closes the stream on each path, including the return.
	 */
	private Bitmap BitmapLoad(String strName)
	{
		Bitmap bitmap = null;
		Bitmap bitmapTemp = null;		
		InputStream is = null;
		do
		{
			try
			{				
				AssetManager mngr = game.getAssets();
				is = mngr.open(strName);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize =  1;                               
			    options.inPurgeable = false;
			    options.inDither = false;
			    options.inPreferredConfig = Bitmap.Config.RGB_565;			    
				bitmapTemp = Bitmap.createBitmap(BitmapFactory.decodeStream(is,null,options));
			    if (bitmap == null)
			    {
			    	bitmap = bitmapTemp;
			    }
			    return bitmap;
			}
			catch (Exception e)
			{
				String logText = "error : BitmapLoad exception " + e.toString();
				GD.logError();
			    break;
			}
			catch (Error e)
			{
				// out of memory
				if (bitmapTemp != null)
				{
					bitmapTemp.recycle();
					bitmapTemp = null;
				}
				if (bitmap != null)
				{
					bitmap.recycle();
					bitmap = null;
				}
				// giving up: the caller skips the image
				GD.logError();
				break;
			}
			finally
			{
				try
				{
					if (is != null)
						is.close();
				}
				catch (IOException e)
				{
				}
			}
		} while (true);
		// Reached only after a caught Exception or Error; bitmap is still null here, because it is
		// set only just before the return.
		return bitmap;
	}
	
	//-----------------------------------------------------------------------------------------------------
	private void loadSound(int ind_id)
	{
		// Shows the entry's name as loading text, registers the sound and its loop flag with the
		// SoundManager, and adds one unit of progress. A missing entry is only logged and adds no
		// progress; the final loading step sets loadedSoFar to loadTotal anyway.
		int retry = 0;
		ResourceEntry  nd = ResourceCache.getSound(ind_id);
		if (nd != null)
		{
			// Repeats only when the name handling throws NullPointerException, at most 10 times;
			// the sound is added after the loop either way.
			while (retry < 10)
			{
				try
				{
					// The extension is cut at the last dot, so "hit.wav" shows as "hit"; a name
					// without a dot is shown whole.
					int blph = nd.fileName.lastIndexOf(".");
					if (blph != -1)
					{
						gameState.loadingText = nd.fileName.substring(0, blph);
					}
					else
					{
						gameState.loadingText = nd.fileName;
					}
				}
				catch	(NullPointerException e)
				{
					String logText = "error : loadSound Id " + ind_id + " Name " + nd.fileName;
					GD.logMessage();
					// try again
					retry++;
					continue;
				}
				break;
			}

			boolean loop = nd.loop;
			gameState.sound.addSound(ind_id, loop);
			String logText = "loadSound Id " + ind_id;
			GD.logMessage();
			gameState.loadedSoFar++;
			return;
		}
		String logText = "error : loadSound GetSoundNode nIndexID " + ind_id;
		GD.logError();
	}
	
	//----------------------------------------------------------------------------------------------	
    private static int nextPowerOfTwo(int n)
    {
        // Smallest power of two not below n, found by doubling from 1: 300 gives 512, 256 stays
        // 256, and any n of 1 or less gives 1.
        int x = 1;
        
        while (x < n)
            x <<= 1;
        
        return x;
    }

	//----------------------------------------------------------------------------------------------
	// Creates the engine on first use and resets the loading counters
	public final void initLoading()
	{
		GD.logMessage();
		if (glSetup == null)
        {
			glSetup = new TextureLoader(game);						
        }
		// The loader is kept across calls, but the screen size is read again on every call.
		glSetup.readScreenSize();
		// The object graph is built only when no engine exists, which is on the first call or
		// after releaseResources. A call with a live engine skips all of it, including the cache
		// loads, and only resets state and cursors below.
		if (gameState == null)
		{
			gameState = new GameEngine(game);
			GameEngine engine = gameState;
			// The engine registers itself in its game's renderer field; saveState reaches the play
			// scene through that field.
			engine.game.renderer = engine;
			engine.state = GameState.E_GAME_NULL;
			engine.loadTotal = 0;
			engine.loadedSoFar = 0;
			engine.loadingText = "";
			if (engine.buttons == null)
			{
				// One ButtonObject per button id fills each slot; releaseResources later walks
				// every slot without a null check.
				engine.buttons = new ButtonObject[ButtonId.E_BTNOBJ_MAX.getCode()];
				for (int i = 0; i < ButtonId.E_BTNOBJ_MAX.getCode(); i++)
				{
					engine.buttons[i] = new ButtonObject(engine.game);
				}
			}
			if (engine.effects == null)
			{
				// One TimedSprite per effect id; releaseResources resets each one in place.
				engine.effects = new TimedSprite[EffectId.E_EFFECT_MAX.getCode()];
				for (int i = 0; i < EffectId.E_EFFECT_MAX.getCode(); i++)
				{
					engine.effects[i] = new TimedSprite(engine.game);
				}
			}
			if (engine.touchHandler == null)
			{
				engine.touchHandler = new TouchHandler(engine.game);
			}
			if (engine.messageBox == null)
			{
				engine.messageBox = new MessageBox(engine.game);
			}
			if (engine.spriteFactory == null)
			{
				engine.spriteFactory = new SnapshotFactory(engine.game);
			}
			if (engine.resourceCache == null)
			{
				engine.resourceCache = new ResourceCache(engine.game);
			}
			// Images and sounds must be loaded into the cache before the counts below are read,
			// because loadTotal is summed from them.
			engine.resourceCache.loadResources(ResourceType.eRESOURCE_IMAGE.getCode());
			engine.resourceCache.loadResources(ResourceType.eRESOURCE_SOUND.getCode());
			if (engine.images == null)
			{
				// Indexed by image position in the cache; onDrawFrame fills slot image_info when a
				// sprite's mesh builds.
				engine.images = new Sprite[ImageId.IMG_MAX.getCode()];
			}
			if (engine.sound == null)
			{
				engine.sound = new SoundManager(engine.game);
			}
			if (engine.channels == null)
			{
				// One slot per music id, filled by the music step of onDrawFrame and released by
				// the same index.
				engine.channels = new SoundEffect[MusicId.MUSIC_MAX.getCode()];
			}
			engine.loadTotal = 0;
			engine.loadTotal += ResourceCache.getTotalFrameCount();
			engine.loadTotal += ResourceCache.getSoundCount();
			engine.loadTotal += ResourceCache.getMusicCount();
			// Total progress is every image frame, sound and music entry plus 20, so 100 frames,
			// 30 sounds and 5 tracks give 155. The loader sets loadedSoFar to this value when it
			// finishes, so progress ends full.
			engine.loadTotal += 20;
			engine.loadedSoFar = 0;
			if (engine.spriteList == null)
			{
				engine.spriteList = new CopyOnWriteArrayList<>();
			}
			if (engine.timer == null)
			{
				engine.timer = new SpriteState();
			}
			if (engine.effectTimer == null)
			{
				engine.effectTimer = new SpriteState();
			}
			if (engine.gameHolder == null)
			{
				engine.gameHolder = new GameHolder(engine.game);
			}
			if (engine.gameWrapper == null)
			{
				engine.gameWrapper = new GameWrapper(engine.game);
			}
			if (engine.playScene == null)
			{
				engine.playScene = new PlayStateManager(engine.game);
			}
			// The scene starts with no change time and NULL current and previous states, the two
			// values saveState persists.
			PlayStateManager scene = engine.playScene;
			scene.changeTime = 0L;
			scene.currentState = PlayState.E_PLAY_NULL;
			scene.previousState = PlayState.E_PLAY_NULL;
			if (scene.lobbyMenu == null)
			{
				scene.lobbyMenu = new LobbyMenu(scene.game);
			}
			if (scene.loginScene == null)
			{
				scene.loginScene = new LoginScene(scene.game);
			}
			if (scene.memberJoinScene == null)
			{
				scene.memberJoinScene = new MemberJoinScene(scene.game);
			}
			if (scene.lobbyScreen == null)
			{
				scene.lobbyScreen = new LobbyScreen(scene.game);
			}
			if (scene.moreMenu == null)
			{
				scene.moreMenu = new MoreMenu(scene.game);
			}
			if (scene.shopPanel == null)
			{
				scene.shopPanel = new ShopPanel(scene.game);
			}
			if (scene.myAccountMenu == null)
			{
				scene.myAccountMenu = new MyAccountMenu(scene.game);
			}
			if (scene.loungeScreen == null)
			{
				scene.loungeScreen = new LoungeScreen(scene.game);
			}
			if (scene.screenHost == null)
			{
				scene.screenHost = new ScreenHost(scene.game);
				// initPanels runs only when the host is created here, not on later calls.
				scene.screenHost.initPanels();
			}
			// Saved user data, session state and key bundle hang off game, not the engine, and any
			// that already exist are kept.
			if (engine.game.saveData == null)
			{
				engine.game.saveData = new UserData();
			}
			if (engine.game.sessionState == null)
			{
				engine.game.sessionState = new SessionState(engine.game);
			}
			if (engine.game.dataStore == null)
			{
				engine.game.dataStore = new KeyBundle(engine.game);
			}
		}
		// Runs on every call: the engine is reset, the sprite list emptied, and all four cursors
		// restart from the cache counts, so loading begins again at image 0.
		gameState.resetState();
		gameState.spriteList.clear();
		
		image_info = 0;
		texture_info = 0;
		total_textureCount = ResourceCache.getTotalFrameCount();				
		total_imageCount = ResourceCache.getImageCount();
		sound_index = 0;
		music_index = 0;
		sound_count = ResourceCache.getSoundCount();
		music_count = ResourceCache.getMusicCount();
		// Only this state makes onDrawFrame load resources.
		gameState.state = GameState.E_GAME_LOADING;	
	}	

	//----------------------------------------------------------------------------------------------
	// Stores the current and previous play state in the preferences
	public final void saveState()
	{
		GD.logMessage();
		// With no engine nothing is written. Once the engine exists, resetState runs after the
		// write, or on its own when the play scene is absent.
		if (gameState != null)
		{
			// game.renderer is the same object as gameState, assigned when the engine was
			// created.
			if (game.renderer.playScene != null)
			{
				PlayStateManager scene = game.renderer.playScene;
				MainActivity activity = scene.game.mainActivity;
				// Mode 0 is MODE_PRIVATE. commit writes synchronously, so the state is stored
				// before resetState runs.
				SharedPreferences.Editor editor = activity.getSharedPreferences("BLOODBINGO.PLAYSTATE_INFO", 0).edit();
				editor.putInt("PlayState", scene.currentState.getValue());
				editor.putInt("PrevPlayState", scene.previousState.getValue());
				editor.commit();
				String logText = "StateSave() state " + scene.currentState.getValue() + " prev " + scene.previousState.getValue();
				GD.logMessage();
			}			
			gameState.resetState();
		}
	}
	
	//----------------------------------------------------------------------------------------------
	public final void releaseResources()
	{
		GD.logMessage();		
		if (gameState != null)
		{
			// Marking the engine NULL first makes onDrawFrame stop after clearing the screen while
			// the teardown below runs.
			gameState.state = GameState.E_GAME_NULL;
			int i;

			if (gameState.buttons != null)
			{
				i = 0;
				while (i < ButtonId.E_BTNOBJ_MAX.getCode())
				{
					// Each button loses its sprite set and all five state images; only references
					// are dropped, with no release call.
					ButtonObject  bo = gameState.buttons[i];
					if (bo.sprites != null)
					{
						ButtonSprites  btn = bo.sprites;
						if (btn.caption != null)
						{
							btn.caption = null;
						}			
						if (btn.normal != null)
						{							
							btn.normal = null;
						}
						if (btn.pressed != null)
						{							
							btn.pressed = null;
						}
						if (btn.disabled != null)
						{							
							btn.disabled = null;
						}
						if (btn.hover != null)
						{							
							btn.hover = null;
						}
						if (btn.focus != null)
						{							
							btn.focus = null;
						}										
						bo.sprites = null;						
					}
					bo.normalImage = null;
					bo.pressedImage = null;
					bo.disabledImage = null;
					bo.hoverImage = null;
					bo.focusImage = null;	
					i++;
				}

				// Sound and music are switched off only when the button array exists.
				gameState.game.soundEnabled = false;
				gameState.game.musicEnabled = false;				
			}

			if (gameState.effects != null)
			{
				i = 0;
				while (i < EffectId.E_EFFECT_MAX.getCode())
				{
					// Each effect slot is reset in place; the array itself is kept.
					gameState.effects[i].reset();					
					i++;
				}
			}		
			
			if (gameState.playScene != null)
			{
				ScreenHost  vw;
				PlayStateManager  scene = gameState.playScene;
				// The three native forms are hidden only when the scene is in the login,
				// member-join or channel state, and then all three are hidden together.
				if (scene.currentState == PlayState.E_PLAY_LOGIN || scene.currentState == PlayState.E_PLAY_MEMBERJOIN || scene.currentState == PlayState.E_PLAY_CHANNEL)
				{					
					scene.game.mainActivity.loginForm.hide();
					scene.game.mainActivity.joinForm.hide();
					scene.game.mainActivity.channelScreen.hide();
				}
				scene.lobbyMenu = null;
				scene.loginScene = null;
				scene.memberJoinScene = null;
				scene.lobbyScreen = null;
				scene.moreMenu = null;
				scene.shopPanel = null;
				scene.myAccountMenu = null;			
				scene.loungeScreen = null;
				if (scene.screenHost != null)
				{
					// The screen host is the only panel given a release call; the other panels are
					// just dropped.
					vw = scene.screenHost;
					vw.release();
					vw = null;
					scene.screenHost = null;				
				}				
			}
			gameState.playScene = null;
			
			if (gameState.font != null)
			{
				gameState.font.release();
				gameState.font = null;
			}	
				
			RenderState obj_del;
			if (gameState.spriteList != null)
			{
				Iterator<RenderState> ator = gameState.spriteList.iterator();
				while (ator.hasNext())
				{
					obj_del = ator.next();
					// Each render state releases itself before the list is emptied.
					obj_del.release();
					obj_del = null;
				}
				gameState.spriteList.clear();				
			}
	
			
			if (gameState.spriteFactory != null)
			{
				SnapshotFactory factory = gameState.spriteFactory;
				GL11 gl = gameState.game.gl;
				// Textures are deleted only when game.gl is set, which onSurfaceCreated does.
				// Without it, the sprites keep their frame lists and only the factory list is
				// cleared.
				Iterator<Sprite> itSprite = factory.items.iterator();
				while (itSprite.hasNext())
				{
					Sprite sp = itSprite.next();
					if (sp.mesh != null)
					{
						QuadMesh mesh = sp.mesh;
					}
					if (gl != null)
					{
						// free every texture held by the sprite's frames
						int[] textureIds = new int[sp.frames.size()];
						Iterator<Frame> itFrame = sp.frames.iterator();
						int nCount = 0;
						while (itFrame.hasNext())
						{
							textureIds[nCount] = itFrame.next().textureId;
							nCount++;
						}
						gl.glDeleteTextures(nCount, textureIds, 0);
						sp.frames.clear();
					}
				}
				factory.items.clear();
				gameState.spriteFactory = null;
			}

			// Music channels are released by the same index the music loading step used to fill
			// them.
			for (i = 0; i < MusicId.MUSIC_MAX.getCode(); i++)
			{
				if (gameState.channels[i] != null)
				{
					gameState.channels[i].release();
					gameState.channels[i] = null;
				}				
			}			
			if (gameState.sound != null)
			{
				gameState.sound.release();
				gameState.sound.dispose();
				gameState.sound = null;
			}
			// The login id and password byte arrays are overwritten with zeros in place, so every
			// holder of these arrays sees the zeros.
			Arrays.fill(gameState.game.loginId, (byte) 0);
			Arrays.fill(gameState.game.loginPassword, (byte) 0);

			if (gameState.resourceCache != null)
			{
				ResourceCache.clearAll();
				gameState.resourceCache = null;
			}			
			// With gameState null, the next initLoading builds a new engine and loads the cache
			// again.
			gameState = null;
		}
	}
	
	//----------------------------------------------------------------------------------------------
	@Override
	public final void onDrawFrame(GL10 LGL)
	{
		// Nothing is cleared or drawn until onSurfaceChanged sets frameReady.
		if (!game.session.frameReady)
		{
			return;
		}
		GL11 gl = (GL11)LGL;		
		long nowTime = System.currentTimeMillis();
		// Frame time is in seconds. The first frame and any backward clock jump give 0; lastTime
		// 1000 and nowTime 1016 give 0.016.
		if (lastTime == 0)
		{
			lastTime = nowTime;
		}
		else if (lastTime > nowTime)
		{
			lastTime = nowTime;
		}		
		float g_MainFrameTime = (float)(nowTime - lastTime) / 1000.0f;			
		lastTime = nowTime;

		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);		
		
		// In the NULL state the screen is only cleared and the engine gets no update.
		if (gameState.state == GameState.E_GAME_NULL)
		{			
			return;
		}
		// Each loading frame does one unit of work: one whole image, or else one sound, or else
		// one music entry, or else the finish. A frame that loads an image does no sound work, so
		// the phases never overlap.
		if (gameState.state == GameState.E_GAME_LOADING)
		{
			boolean bChk = true;
			
			// image_info indexes images and is checked against the image count, while
			// texture_info counts created textures and is checked against the total frame count.
			// Either one reaching its limit ends the image phase.
			if (image_info == total_imageCount || texture_info == total_textureCount)
			{
				bChk = false;
			}
			
			if (bChk == true)
			{
				ImageInfo nd;
				// The entry supplies the first frame number, the frame count, the position, the
				// size (0 means take it from the bitmap), the directory and the file name.
				nd = ResourceCache.getImage(image_info);	
				// Breaking out of this block abandons the rest of the image. image_info still
				// advances below, so a failed image is skipped and its images slot is left
				// untouched.
				LOAD_IMAGE:
				{
				if (nd == null)
				{
					String logText = "error : loadImage GetImageNode nIndexID " + image_info;
					GD.logError();
				}	
				else
				{
					int startFrame = nd.startFrame;					
					int nImageNum = nd.frameMax;					
					float fTransX = nd.x;					
					float fTransY = nd.y;					
					float  fImgW = nd.width;
					float  fImgH = nd.height;
					Bitmap bmp1 = null;
					Bitmap bmp2 = null;					
					Sprite s = null;
					String cpName;

					int blpi;
					
					blpi = nd.fileName.lastIndexOf(".");
					if (blpi != -1)
					{
						gameState.loadingText = nd.fileName.substring(0, blpi);
					}
					else
					{
						gameState.loadingText = nd.fileName;
					}
					
					s = gameState.spriteFactory.createFrom(nd);
					
					if (s == null)
					{
						String logText = "error : loadImage SPRITE_ADD_IOS name " + nd.fileName;
						GD.logError();
					}					
					else
					{
						// Every sprite joins spriteFactory.items, the list releaseResources walks to
						// delete textures, before any texture is made.
						gameState.spriteFactory.items.add(s);
						// selecting file name						
						boolean blph = false;
						String strName = "";
						String strExt = "";
						int nExtNumOld = 0;
						
						int img_current;
						int nCount = startFrame + nImageNum - 1;
						// Digit width comes from the last frame number. With startFrame 1 and 12
						// frames the last is 12, so the width is 2; "anim01.png" loses two
						// characters to "anim", and the loop opens anim01.png through anim12.png.
						int nExtNumNew = (nCount) < 10 ? 1 : (nCount < 100 ? 2 : 3);

						cpName = nd.fileName;
						// Only multi-frame images split the name into stem and extension; a
						// single-frame image loads nd.fileName as it stands.
						if (nImageNum > 1)
						{
							String strTmp;							
							// A name that starts with a dot keeps its whole text as the stem, with
							// an empty extension.
							if (cpName.indexOf(".") == 0)
							{
								strExt = "";
							}
							else
							{
								blpi = cpName.lastIndexOf(".");
								strTmp = cpName.substring(0, blpi);
								strExt = cpName.substring(blpi + 1, cpName.length());
								cpName = strTmp;
							}

							nExtNumOld = cpName.length();
							byte[] buf_byte = cpName.getBytes();
							// no trailing digit: every frame comes from the one image
							if (0x30 > (buf_byte[nExtNumOld - 1]) || (buf_byte[nExtNumOld - 1]) > 0x39)
							{
								blph = true;
							}
							strName = cpName.substring(0, nExtNumOld - nExtNumNew);
						}
						
						int texW = 0;
						int texH = 0;
						int nTextureID = 0;
						String strFile = "";
						for (img_current = 0; img_current < nImageNum; img_current++)
						{
							// Numbered mode: each frame is its own file and its own texture.
							if (blph == false)
							{
								if (nImageNum > 1)
								{
									// Frame numbers are zero-padded to the digit width. With stem
									// "boom", startFrame 98 and 5 frames, the last frame is 102,
									// so the width is 3 and the files are boom098 through boom102.
									String strCurr = String.valueOf(startFrame + img_current);
									if (nExtNumNew == 1)
									{
										strFile = strName + strCurr + "." + strExt;
									}
									else if (nExtNumNew == 2)
									{
										if (startFrame + img_current < 10)
										{
											strFile = strName + "0" + strCurr + "." + strExt;
										}
										else
										{
											strFile = strName + strCurr + "." + strExt;
										}
									}
									else if (nExtNumNew == 3)
									{
										if (startFrame + img_current < 10)
										{
											strFile = strName + "00" + strCurr + "." + strExt;
										}
										else if (startFrame + img_current < 100)
										{
											strFile = strName + "0" + strCurr + "." + strExt;
										}
										else
										{
											strFile = strName + strCurr + "." + strExt;
										}
									}
								}
								else
								{
									strFile = nd.fileName;
								}
								
								if ((nd.directory.indexOf("Login"))==-1 && (nd.directory.indexOf("MemberJoin"))==-1 && (nd.directory.indexOf("Channel")) == -1)
								{
									if ((nd.directory.indexOf("Lounge")) != -1)
									{									
									}
								} 
								
								// The directory and the file name are joined with nothing between
								// them, so the directory string must end with its own separator.
								String str_tm = String.format("%s%s", nd.directory, strFile);
								
								bmp1 = BitmapLoad(str_tm);
								if (bmp1 == null)
								{								
									String logText = "error : loadImage OnCreateTexure_IOS name " + nd.fileName + " imagecur " + img_current;
									GD.logMessage();
									break LOAD_IMAGE;
								}
								// A zero size in the entry takes the first bitmap's size; later
								// frames keep that size, because fImgW is no longer zero.
								if (fImgW == 0.0f)
								{
									fImgW = bmp1.getWidth();
								}
								if (fImgH == 0.0f)
								{
									fImgH = bmp1.getHeight();
								}
								// Texture sides are powers of two. A 300x200 bitmap is stretched
								// to 512x256 while fImgW and fImgH stay 300 and 200, so addFrame
								// receives both the drawn size and the texture size.
								texW = nextPowerOfTwo((int)(fImgW));
								texH = nextPowerOfTwo((int)(fImgH));

								if (texW == fImgW && texH == fImgH) 
								{									
									// When the size already fits, bmp2 is the same object as bmp1,
									// and the recycle after addFrame frees it.
									bmp2 = bmp1;
								}
								else
								{									
									bmp2 = Bitmap.createScaledBitmap(bmp1, texW, texH, true);
									bmp1.recycle();
									bmp1 = null;
								}								

								// A texture id of -1 and a non-zero result from loadTexture are
								// each logged, and the loop then goes on to addFrame.
								nTextureID = glSetup.generateTextureId(gl);							
								if (nTextureID == -1)
								{
									String logText = "error : loadImage GetTextureId name " + nd.fileName + " indexid " + image_info;
									GD.logError();
								}
								else if (glSetup.loadTexture(gl, bmp2) != 0)
								{
									String logText = "error : loadImage GetTextureImage name " + nd.fileName + " indexid " + image_info;
									GD.logError();
								}													
								s.addFrame(nTextureID, fTransX, fTransY, fImgW, fImgH, texW, texH, blph, 0, 0);
								bmp2.recycle();
						
								// One count per file in numbered mode.
								texture_info++;
							}
							else
							{
								// Single-file mode: the file is decoded and uploaded on pass 0.
								// Later passes reuse nTextureID, texW, texH and bmp2.
								if (img_current == 0)
								{
									strFile = nd.fileName;
									if ((nd.directory.indexOf("Login"))==-1 && (nd.directory.indexOf("MemberJoin"))==-1 && (nd.directory.indexOf("Channel")) == -1)
									{
										if ((nd.directory.indexOf("Lounge")) != -1)
										{									
										}
									} 
									
									bmp2 = BitmapLoad(String.format("%s%s", nd.directory, strFile));
									if (bmp2 == null)
									{
										String logText = "error : loadImage OnCreateTexure_IOS name " + nd.fileName + " indexid " + image_info;
										GD.logMessage();
										break LOAD_IMAGE;
									}
									if (fImgW == 0.0f)
									{
										fImgW = bmp2.getWidth();
									}
									if (fImgH == 0.0f)
									{
										fImgH = bmp2.getHeight();
									}
									texW = nextPowerOfTwo((int)(fImgW));
									texH = nextPowerOfTwo((int)(fImgH));
									if (texW != fImgW || texH != fImgH)
									{
										bmp1 = Bitmap.createScaledBitmap(bmp2, texW, texH, true);
										bmp2.recycle();
										bmp2 = bmp1;
									}
									nTextureID = glSetup.generateTextureId(gl);
									if (nTextureID == -1)
									{
										String logText = "error : loadImage GetTextureId name " + nd.fileName + " indexid " + image_info;
										GD.logError();
									}
									else if (glSetup.loadTexture(gl, bmp2) != 0)
									{
										String logText = "error : loadImage GetTextureImage name " + nd.fileName + " indexid " + image_info;
										GD.logError();
									}
								}
								int nWidth = bmp2.getWidth();
								// Every frame gets the shared texture id, its frame index and the
								// texture bitmap's width.
								s.addFrame(nTextureID, fTransX, fTransY, fImgW, fImgH, texW, texH, blph, img_current, nWidth);
								// The shared bitmap stays alive until the last frame, and the
								// whole image counts as one texture.
								if (img_current == nImageNum - 1)
								{
									texture_info++;
									bmp2.recycle();
								}
							}

							// Progress rises once per frame pass in both modes, so a 12-frame
							// image adds 12.
							gameState.loadedSoFar++;
						}
				
						boolean retState;
						// The mesh is built after all frames are added. Only when it succeeds is
						// the sprite stored in images[image_info]; it stays in the factory list
						// either way.
						retState = s.initMesh();
						
						if (retState == false)
						{
							String logText = "error : loadImage OnCreateVerTex_IOS name " + nd.fileName + " hr " + retState;
							GD.logMessage();
						}
						else
						{						
							gameState.images[image_info] = s;
							String logText = "loadImage Id " + image_info + " Tex " + texture_info + " w " + fImgW + " h " + fImgH + " frm " + nImageNum + " name " + nd.fileName;
							GD.logMessage();
						}						
					}
				}
				}

				// Advancing to the next image and setting bChk true keeps this frame out of the
				// sound step.
				image_info++;
				bChk = true;
			}
			if (bChk == false)
			{
				bChk = true;
				// While sounds remain, one is loaded and bChk stays true, so music waits for a
				// later frame.
				if (sound_index == sound_count)
				{
					bChk = false;					
				}
				else
				{
					loadSound(sound_index);
					sound_index++;
				}

				
				if (bChk == false)
				{
					bChk = true;
					if (music_index == music_count)
					{
						bChk = false;
					}
					else
					{
						// music_index advances even when the entry is missing, so a gap cannot
						// stall loading.
						int nIndexID = music_index;
						ResourceEntry nd = ResourceCache.getMusic(nIndexID);
						if (nd == null)
						{
							String logText = "error : loadSound GetMusicNode nIndexID " + nIndexID;
							GD.logError();
						}
						else
						{
							int blph = nd.fileName.lastIndexOf(".");
							
							if (blph != -1)
							{
								gameState.loadingText = nd.fileName.substring(0, blph);
							}
							else
							{
								gameState.loadingText = nd.fileName;
							}
							float fVolumeRate = nd.scale;
							// The channel gets the activity, the joined asset path, the entry's
							// count, its scale as the volume rate and its loop flag, and is stored
							// at the slot matching the music index.
							gameState.channels[nIndexID] = new SoundEffect(this.game.mainActivity, nd.directory + nd.fileName, nd.count, fVolumeRate, nd.loop);
						
							String logText = "loadMusic Id " + nIndexID;
							GD.logMessage();
					
							gameState.loadedSoFar++;
						}	
						music_index++;
						bChk = true;
					}
					if (bChk == false)
					{
						// Reached only in a frame where images, sounds and music are all done.
						// loadedSoFar is forced to loadTotal and the state leaves loading.
						gameState.sound.loadSounds();
						
						gameState.loadedSoFar = gameState.loadTotal;
						gameState.state = GameState.E_GAME_ONEINIT;
					}
				}
			}
		}
		// Runs on every frame past the NULL check, during loading as well as after it, with the
		// current time and the frame time in seconds.
		gameState.updateFrame(gl, nowTime, g_MainFrameTime);
	}

	// ---------------------------------------------------------------------------------------------
	@Override
	public final void onSurfaceChanged(GL10 LGL, int width, int height)
	{		
		GD.logMessage();

        GL11 gl = (GL11) LGL;
		int t = 0;
		// The sides are swapped so width is never below height: 720 by 1280 is stored as 1280 by
		// 720.
		if (width < height)
		{
			t = width;
			width = height;
			height = t;
		}
        game.setScreenSize(width, height);
        
        glSetup.setupProjection(gl);
		game.session.sizeChanged = true;
		// This is the flag onDrawFrame waits on, so drawing starts only after the first size
		// change.
		game.session.frameReady = true;
		game.session.needsReload = false;
	}

	// ---------------------------------------------------------------------------------------------
	@Override
	public final void onSurfaceCreated(GL10 LGL, EGLConfig config)
	{		
		GD.logMessage();
		GL11 gl = (GL11) LGL;
		// Stored for releaseResources, which deletes textures only while game.gl is set.
		game.gl = gl;
		// glSetup must already exist here, which only initLoading ensures.
		glSetup.setupGl(gl);
		game.session.needsReload = false;
	}
}
