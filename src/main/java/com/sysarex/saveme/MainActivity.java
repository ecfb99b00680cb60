/*
 * Runs a landscape AndEngine game in which figures drop from the top of a building on a timer and
 * the player sprite, moved sideways by tilting the device, catches them for points until a
 * countdown runs out. onLoadEngine, onLoadResources and onLoadScene build the camera, textures and
 * scene in that order. Per-frame work is split between an engine-level handler that moves the
 * player and the scene-level detect handler that scores catches and drops lost figures. A spawn
 * timer feeds new figures through a staging list, and a one-second countdown ends the round with a
 * menu that stores the score. The shared status flag stops movement, spawning and the countdown
 * while a pause or game-over menu is open, and restartScene rebuilds the scene.
 */
package com.sysarex.saveme;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.heyzap.sdk.HeyzapButton;
import com.heyzap.sdk.HeyzapLib;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.MathUtils;

public class MainActivity extends BaseGameActivity implements
		SensorEventListener, MenuScene.IOnMenuItemClickListener {

	/**
	 * These static dimensions set the camera and resolution policy, and every on-screen position
	 * is computed from them; onLoadEngine sets them back to 480x320 each time an engine is built.
	 */
	static int CAMERA_WIDTH = 480;
	static int CAMERA_HEIGHT = 320;

	/**
	 * True while the sound toggle is on; resume and restart read it to decide whether paused music
	 * should play again.
	 */
	boolean soundstatus = true;
	/**
	 * Counts spawns since the last speed-up; it returns to 0 once it reaches 10, when the fall
	 * gets faster.
	 */
	int refugeCount = 0;

	// Camera
	Camera mCamera;
	Font mFont;
	// Scene
	Scene mScene;
	// Texture
	BitmapTextureAtlas mFontTexture;
	BitmapTextureAtlas buildingtexture;
	BitmapTextureAtlas playertexture;
	BitmapTextureAtlas fireTexture;
	BitmapTextureAtlas refugetexture1;
	BitmapTextureAtlas refugetexture2;
	BitmapTextureAtlas refugetexture3;
	BitmapTextureAtlas refugetexture4;
	BitmapTextureAtlas refugetexture5;
	BitmapTextureAtlas pauseTexture;
	BitmapTextureAtlas pausebackground;
	BitmapTextureAtlas pauseplay;
	BitmapTextureAtlas pauserestart;
	BitmapTextureAtlas pauseexit;
	BitmapTextureAtlas pauseses;
	BitmapTextureAtlas gameOverbackground;
	// TextureRegion
	TextureRegion buildingTextureRegion;
	TextureRegion playerTextureRegion;
	TiledTextureRegion fireTextureRegion;
	TiledTextureRegion refugeTextureRegion1;
	TiledTextureRegion refugeTextureRegion2;
	TiledTextureRegion refugeTextureRegion3;
	TiledTextureRegion refugeTextureRegion4;
	TextureRegion refugeTextureRegion5;
	TextureRegion pauseTextureRegion;
	TextureRegion pausebackTextureRegion;
	TextureRegion pauseplayTextureRegion;
	TextureRegion pauserestartTextureRegion;
	TextureRegion pauseexitTextureRegion;
	TextureRegion pausesesTextureRegion;
	TextureRegion gameOverTextureRegion;
	// Sprite
	Sprite buildingSprite;
	Sprite playerSprite;
	Sprite pause_btn;
	AnimatedSprite fireSprite1;
	AnimatedSprite fireSprite2;
	// Acceleration(sensor speed)
	SensorManager sensorManager;
	/**
	 * The integer part of accelerometer axis 1, added to pX as whole pixels on every frame.
	 */
	private int accelerometerSpeedX;
	/**
	 * Accelerometer axis 0, read only to decide whether the player moves at all.
	 */
	private int accelerometerSpeedY;
	// player position
	int pX, pY;
	// Refugee spawn timer and interval
	static TimerHandler refugeTimerHandler = null;
	/**
	 * Starts at 6 seconds and drops by 0.1 on each firing while above 1; restartScene leaves it
	 * unchanged, so a restarted round keeps the faster spawn rate.
	 */
	static float spawnInterval = 6.0f;
	Handler mHandler;
	/**
	 * Posts the delayed start of the countdown on the main thread.
	 */
	Handler mCountdownHandler;

	// Collide targets
	private LinkedList<AnimatedSprite> targetLL;
	/**
	 * New figures wait here until detect has finished walking targetLL, so the list is never
	 * changed while its iterator is in use.
	 */
	private LinkedList<AnimatedSprite> TargetsToBeAdded;

	// Camera Center
	int centerX;
	int centerY;

	// Texture Random Switch
	Random texturerand;

	// Countdown timer
	TimerHandler countdownTimerHandler;

	// Menu(Pause)
	private static final int MENU_PLAY = 1;
	private static final int MENU_RESTART = 2;
	private static final int MENU_EXIT = 3;
	private static final int MENU_SOUND = 4;

	// Menu(GameOver)
	private static final int MENU_REST = 5;
	private static final int MENU_OVER = 6;

	// Time left
	ChangeableText timeText;
	/**
	 * Seconds left in the round; the countdown lowers it by one per tick, and the game-over menu
	 * opens on the tick after it reaches 0.
	 */
	int timeRemaining = 120;
	
	// Saved Refuge
	ChangeableText saved_txt;
	/**
	 * Number of figures caught; gameOverScene writes it to preferences.
	 */
	int score = 0;

	// Stop Scene
	boolean status = true;

	// Sound
	Music gamemusic;

	// Refuge Speed
	float refugespeed = 20;
	/**
	 * Grows by 10 at each speed-up.
	 */
	int totalrefuge = 0;
	
	// SharedPreference Values
	SharedPreferences pref;
	SharedPreferences.Editor editor;

	// Check-in button shown over the game view while the game-over menu is up
	HeyzapButton heyzapButton;
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		// Loads the check-in library once per activity creation; gameOverScene creates its button
		// later.
		HeyzapLib.load(this);
	}

	@Override
	public Engine onLoadEngine() {
		CAMERA_WIDTH = 480;
		CAMERA_HEIGHT = 320;
		// The camera spans 480x320 world units, and RatioResolutionPolicy keeps that 3:2 shape on
		// any screen; music must be enabled in the options for MusicFactory to work.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		mHandler = new Handler();
		mCountdownHandler = new Handler();
		texturerand = new Random();

		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), mCamera)
				.setNeedsMusic(true));
	}

	@Override
	public void onLoadResources() {
		// Font
		// ////////////////////////////////////////////////////////////////////////////////////////
		mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Sets the folder for later font lookups, so the name below is read from assets/font/.
		FontFactory.setAssetBasePath("font/");
		mFont = FontFactory.createFromAsset(mFontTexture, this, "Flubber.ttf",
				20, true, Color.RED);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(mFont);

		// Background
		////////////////////////////////////////////////////////////////////////////////////////
		buildingtexture = new BitmapTextureAtlas(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		buildingTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(buildingtexture, getApplicationContext(),
						"gfx/binna.png", 0, 0);
		mEngine.getTextureManager().loadTexture(buildingtexture);

		// Player(İtfaiyeciler)
		////////////////////////////////////////////////////////////////////////////////////////
		playertexture = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		playerTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(playertexture, getApplicationContext(),
						"gfx/itfaiyeciler.png", 0, 0);
		mEngine.getTextureManager().loadTexture(playertexture);

		// Refugees
		// ////////////////////////////////////////////////////////////////////////////////////////
		refugetexture1 = new BitmapTextureAtlas(128, 64, 
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Cut into 3 columns by 1 row, giving three animation frames.
		refugeTextureRegion1 = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(refugetexture1, getApplicationContext(),
						"gfx/halk1_tiled.png", 0, 0, 3, 1);
		mEngine.getTextureManager().loadTexture(refugetexture1);

		refugetexture2 = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		refugeTextureRegion2 = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(refugetexture2, getApplicationContext(),
						"gfx/halk2_tiled.png", 0, 0, 3, 1);
		mEngine.getTextureManager().loadTexture(refugetexture2);

		refugetexture3 = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		refugeTextureRegion3 = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(refugetexture3, getApplicationContext(),
						"gfx/halk3_tiled.png", 0, 0, 3, 1);
		mEngine.getTextureManager().loadTexture(refugetexture3);

		refugetexture4 = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		refugeTextureRegion4 = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(refugetexture4, getApplicationContext(),
						"gfx/halk4_tiled.png", 0, 0, 3, 1);
		mEngine.getTextureManager().loadTexture(refugetexture4);

		// Fire
		// ////////////////////////////////////////////////////////////////////////////////////////
		fireTexture = new BitmapTextureAtlas(1024, 64,

		TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Twelve frames in one row for the flame animation.
		fireTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(fireTexture, getApplicationContext(),
						"gfx/fire_tiled.png", 0, 0, 12, 1);
		mEngine.getTextureManager().loadTexture(fireTexture);

		// Pause
		// ///////////////////////////////////////////////////////////////////////////////////////
		pauseTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pauseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(pauseTexture, getApplicationContext(),
						"gfx/pause.png", 0, 0);
		mEngine.getTextureManager().loadTexture(pauseTexture);

		pausebackground = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pausebackTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(pausebackground, getApplicationContext(),
						"gfx/pausemenu.png", 0, 0);
		mEngine.getTextureManager().loadTexture(pausebackground);

		pauseexit = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pauseexitTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(pauseexit, getApplicationContext(),
						"gfx/pauseexit.png", 0, 0);
		mEngine.getTextureManager().loadTexture(pauseexit);

		pauseplay = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pauseplayTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(pauseplay, getApplicationContext(),
						"gfx/pauseplay.png", 0, 0);
		mEngine.getTextureManager().loadTexture(pauseplay);

		pauserestart = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pauserestartTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(pauserestart, getApplicationContext(),
						"gfx/pauserestart.png", 0, 0);
		mEngine.getTextureManager().loadTexture(pauserestart);

		// MENU_SOUND swaps a different image into this same atlas, so pausesesTextureRegion shows
		// whichever image is loaded.
		pauseses = new BitmapTextureAtlas(64, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		pausesesTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(pauseses, getApplicationContext(),
						"gfx/pauseses.png", 0, 0);
		mEngine.getTextureManager().loadTexture(pauseses);

		// GameOver
		// /////////////////////////////////////////////////////////////////////////////////////
		gameOverbackground = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameOverTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(gameOverbackground, getApplicationContext(),
						"gfx/gameovermenu.png", 0, 0);
		mEngine.getTextureManager().loadTexture(gameOverbackground);

		// BackgroundMusic
		// ///////////////////////////////////////////////////////////////////////////////////
		try {
			// If loading fails the exception is swallowed and gamemusic stays null; every later
			// use checks for null.
			gamemusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "mfx/gamemusic.mp3");
			gamemusic.setLooping(true);
		} catch (Exception e) {

		}
	}

	@Override
	public Scene onLoadScene() {

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Listens to the accelerometer at the fastest rate; onDestroy removes the listener.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_FASTEST);

		mEngine.registerUpdateHandler(new FPSLogger());
		// gamemusic stays null when it failed to load; the game then runs without music.
		if (gamemusic != null)
			gamemusic.play();
		// Registered on the engine rather than the scene, so this runs on every frame even while a
		// menu is open; updateSpritePosition checks status itself.
		mEngine.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				MainActivity.this.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
					}
				});
				updateSpritePosition();
			}

			@Override
			public void reset() {
			}
		});

		// Camera Center
		centerX = (CAMERA_WIDTH - buildingTextureRegion.getWidth()) / 2;
		centerY = (CAMERA_HEIGHT - buildingTextureRegion.getHeight()) / 2;

		mScene = new Scene();

		buildingSprite = new Sprite(centerX, centerY, buildingTextureRegion);
		mScene.attachChild(buildingSprite);

		// Two fixed flames, each showing a new frame every 300 ms and looping.
		fireSprite1 = new AnimatedSprite(145, 95, fireTextureRegion);
		fireSprite2 = new AnimatedSprite(275, 95, fireTextureRegion);
		fireSprite1.animate(300);
		fireSprite2.animate(300);
		mScene.attachChild(fireSprite1);
		mScene.attachChild(fireSprite2);

		// The 30 is the largest number of characters this text can show; later setText calls must
		// fit in it.
		timeText = new ChangeableText(CAMERA_WIDTH - 130, 40, mFont, getResources()
				.getString(R.string.time), 30);
		mScene.attachChild(timeText);

		saved_txt = new ChangeableText(CAMERA_WIDTH - 130, 70, mFont,
				getString(R.string.saved), 30);
		mScene.attachChild(saved_txt);

		// Player
		pX = (CAMERA_WIDTH - playerTextureRegion.getWidth()) / 2;
		pY = CAMERA_HEIGHT - playerTextureRegion.getHeight();
		playerSprite = new Sprite(pX, pY, playerTextureRegion);
		playerSprite.setScale(.8f);
		mScene.attachChild(playerSprite);

		// The lists must exist before the spawn timer starts, because createRefugesSprite adds to
		// TargetsToBeAdded.
		TargetsToBeAdded = new LinkedList<AnimatedSprite>();
		targetLL = new LinkedList<AnimatedSprite>();

		createRefugesSpriteSpawnTimeHandler();

		// Pause button
		pause_btn = new Sprite(CAMERA_WIDTH - 50, 5, pauseTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					mScene.setChildScene(pauseScene(), false, true, true);
					status = false;
				}
				// Returns true for every action so the touch goes no further.
				return true;
			}
		};

		mScene.attachChild(pause_btn);
		mScene.registerTouchArea(pause_btn);
		// The countdown timer starts 6 seconds after the scene is built.
		mCountdownHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				timeHand();
			}
		}, 6000);

		// Registered on the scene, so it stops while a menu child scene is open and is dropped
		// when restartScene replaces the scene.
		mScene.registerUpdateHandler(detect);
		return mScene;

	}

	@Override
	public void onLoadComplete() {

	}

	// Menu(Pause)
	// ********************************************************************************
	public MenuScene pauseScene() {
		// Builds a new pause menu each time it is called. Play sits 30 pixels above the vertical
		// center and restart 40 below it; exit and sound share a row at 160 + h + 10, where h is
		// the exit image height.
		MenuScene pauseGame = new MenuScene(mCamera);
		Sprite pauseback = new Sprite(
				(CAMERA_WIDTH - pausebackTextureRegion.getWidth()) / 2,
				(CAMERA_HEIGHT - pausebackTextureRegion.getHeight()) / 2,
				pausebackTextureRegion);
		pauseGame.setBackground(new SpriteBackground(pauseback));

		SpriteMenuItem pauseplay = new SpriteMenuItem(MENU_PLAY,
				pauseplayTextureRegion);
		pauseplay
				.setPosition(
						(CAMERA_WIDTH - pauseplayTextureRegion.getWidth()) / 2,
						(CAMERA_HEIGHT
								- pauseplayTextureRegion.getHeight() - 60) / 2);
		SpriteMenuItem pauserestart = new SpriteMenuItem(MENU_RESTART,
				pauserestartTextureRegion);
		pauserestart.setPosition(
				(CAMERA_WIDTH - pauserestartTextureRegion.getWidth()) / 2,
				(CAMERA_HEIGHT - pauserestartTextureRegion.getHeight() + 80) / 2);

		SpriteMenuItem pauseexit = new SpriteMenuItem(MENU_EXIT,
				pauseexitTextureRegion);
		pauseexit.setPosition(
				(CAMERA_WIDTH + pauseexitTextureRegion.getWidth() - 40) / 2,
				(CAMERA_HEIGHT + pauseexitTextureRegion.getHeight() * 2 + 20) / 2);
		pauseexit.setScale(.7f);

		SpriteMenuItem pausesound = new SpriteMenuItem(MENU_SOUND,
				pausesesTextureRegion);
		pausesound.setPosition(
				(CAMERA_WIDTH + pausesesTextureRegion.getWidth() - 220) / 2,
				(CAMERA_HEIGHT + pauseexitTextureRegion.getHeight() * 2 + 20) / 2);
		pausesound.setScale(.7f);

		pauseGame.addMenuItem(pauseplay);
		pauseGame.addMenuItem(pauserestart);
		pauseGame.addMenuItem(pauseexit);
		pauseGame.addMenuItem(pausesound);

		// Draws the pausemenu sprite behind the items.
		pauseGame.setBackgroundEnabled(true);
		pauseGame.setOnMenuItemClickListener(this);
		return pauseGame;
	}

	public MenuScene gameOverScene() {
		
		// Overwrites the "score" entry in the private "score.xml" preferences with this round's
		// score each time the game-over menu is built; commit writes it synchronously.
		pref = getSharedPreferences("score.xml", MODE_PRIVATE);
		editor = pref.edit();
		editor.putInt("score", score);
		editor.commit();
		
		MenuScene gameOver = new MenuScene(mCamera);
		Sprite gameOverback = new Sprite(
				(CAMERA_WIDTH - gameOverTextureRegion.getWidth()) / 2,
				(CAMERA_HEIGHT - gameOverTextureRegion.getHeight()) / 2,
				gameOverTextureRegion);
		gameOver.setBackground(new SpriteBackground(gameOverback));

		SpriteMenuItem gameoverrestart = new SpriteMenuItem(MENU_REST,
				pauserestartTextureRegion);
		// Restart and exit are centered 40 pixels left and right of the middle, 35 pixels below
		// the vertical center.
		gameoverrestart.setPosition((CAMERA_WIDTH
				- pauserestartTextureRegion.getWidth() - 80) / 2,
				(CAMERA_HEIGHT - pauserestartTextureRegion.getHeight() + 70) / 2);
		gameoverrestart.setScale(.7f);
		SpriteMenuItem gameoverexit = new SpriteMenuItem(MENU_OVER,
				pauseexitTextureRegion);
		gameoverexit.setPosition((CAMERA_WIDTH
				- pauserestartTextureRegion.getWidth() + 80) / 2,
				(CAMERA_HEIGHT - pauserestartTextureRegion.getHeight() + 70) / 2);
		gameoverexit.setScale(.7f);

		Text gameoverScore = new Text(CAMERA_WIDTH / 2 - 30, CAMERA_HEIGHT / 2 - 30, mFont, "Score: "+score);
		gameoverScore.setScale(1.5f);
		// The countdown timer calls this from the engine's update thread, so the new check-in
		// button is added to the view hierarchy through runOnUiThread; restartScene removes it
		// again.
		heyzapButton = new HeyzapButton(getApplicationContext());
		heyzapButton.setCheckinMessage("I score "+score+" in Save Me!");
		final HeyzapButton checkin = heyzapButton;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				addContentView(checkin, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			}
		});
		gameOver.addMenuItem(gameoverrestart);
		gameOver.addMenuItem(gameoverexit);
		
		gameOver.attachChild(gameoverScore);
		
		gameOver.setBackgroundEnabled(true);
		gameOver.setOnMenuItemClickListener(this);

		return gameOver;

	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		// Pause items resume, restart, exit to the menu activity or toggle sound; game-over items
		// restart or finish.
		switch (pMenuItem.getID()) {
		case MENU_PLAY:
			// Resuming only applies when a menu is showing, and then status is set so the timers
			// act again. Music paused by the back key plays again while the sound is on.
			if (mScene.hasChildScene()) {
				mScene.clearChildScene();
				status = true;
				if (gamemusic != null && soundstatus)
					gamemusic.play();
			}
			return true;
		case MENU_RESTART:
			// Restart from the pause menu goes through the same full rebuild as from the game-over
			// menu.
			restartScene();

			return true;
		case MENU_EXIT:
			// Opens the menu activity, stops the music and closes this one.
			startActivity(new Intent(getApplicationContext(),
					MenuActivity.class));
			if (gamemusic != null)
				gamemusic.stop();
			finish();
			return true;
		case MENU_SOUND:
			// Swap the sound button image in place and toggle the music
			pauseses.clearTextureAtlasSources();
			if (soundstatus) {
				BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(pauseses, getApplicationContext(),
								"gfx/pausesesclose.png", 0, 0);
				soundstatus = false;
				if (gamemusic != null)
					gamemusic.pause();
			} else {
				BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(pauseses, getApplicationContext(),
								"gfx/pauseses.png", 0, 0);
				soundstatus = true;
				if (gamemusic != null)
					gamemusic.play();
			}

			return true;
		case MENU_REST:
			restartScene();

			return true;
		case MENU_OVER:
			// Closes the game without opening the menu activity first.
			finish();

			return true;
		default:
			// Unknown IDs report the click as unhandled.
			return false;
		}

	}

	// Restart Scene Method
	public void restartScene() {
		// The sprites kept for the next round are detached here so they can be attached to the new
		// scene below.
		mScene.detachChild(buildingSprite);
		mScene.detachChild(fireSprite1);
		mScene.detachChild(fireSprite2);
		mScene.detachChild(timeText);
		mScene.detachChild(saved_txt);
		mScene.detachChild(pause_btn);
		mScene.unregisterTouchArea(pause_btn);
		mScene.detachChild(playerSprite);
		// The field is cleared before the removal is posted, so a second restart does not try to
		// remove the same button again.
		if (heyzapButton != null) {
			final HeyzapButton checkin = heyzapButton;
			heyzapButton = null;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((ViewGroup) checkin.getParent()).removeView(checkin);
				}
			});
		}
		// Turning status on lets spawning, movement and the countdown run again right away.
		status = true; 
		// Music paused by the back key plays again while the sound is on.
		if (gamemusic != null && soundstatus)
			gamemusic.play();
		// Closes whichever menu is open on the old scene before it is replaced.
		mScene.clearChildScene();
		timeRemaining=120;
		score = 0;
		refugeCount=0;
		// A new scene drops every figure still falling on the old one, and new lists drop their
		// tracking; the spawn and countdown timers live on the engine, so they keep running and
		// only timeRemaining is reset.
		mScene = new Scene();
		mEngine.setScene(mScene);
		mScene.attachChild(buildingSprite);
		mScene.attachChild(fireSprite1);
		mScene.attachChild(fireSprite2);
		timeText = new ChangeableText(CAMERA_WIDTH - 130, 40, mFont, getResources()
				.getString(R.string.time), 30);
		mScene.attachChild(timeText);
		
		saved_txt = new ChangeableText(CAMERA_WIDTH - 130, 70, mFont,
				getString(R.string.saved), 30);
		mScene.attachChild(saved_txt);

		TargetsToBeAdded = new LinkedList<AnimatedSprite>();
		targetLL = new LinkedList<AnimatedSprite>();
		
		mScene.attachChild(pause_btn);
		mScene.registerTouchArea(pause_btn);
		// A new player sprite starts at the last pX, so the player keeps the position it had
		// before the restart.
		playerSprite = new Sprite(pX, pY, playerTextureRegion);
		playerSprite.setScale(.8f);
		mScene.attachChild(playerSprite);

		mScene.registerUpdateHandler(detect);
	}
	
	// Player Accelerometer
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:
			// In landscape, device axis 1 runs along the screen's width and is used for horizontal
			// speed; casting to int truncates, so a reading of 3.7 moves 3 pixels per frame and a
			// tilt under 1 gives no movement.
			accelerometerSpeedX = (int) event.values[1];
			accelerometerSpeedY = (int) event.values[0];
			break;
		}
	}

	public void updateSpritePosition() {
		if (status) {
			// Axis 0 alone can trigger this block, but it only adds axis 1, which is then 0.
			if (accelerometerSpeedX != 0 || accelerometerSpeedY != 0) {
				int leftLimit = 0;
				// Uses the unscaled width; with a 100-wide image, pX cannot go past 380.
				int rightLimit = CAMERA_WIDTH - (int) playerSprite.getWidth();
				// Clamps after stepping: at pX 378 a speed of 5 gives 383, which is cut back to
				// 380, and a negative result is raised to 0.
				if (pX >= leftLimit)
					pX += accelerometerSpeedX;
				else
					pX = leftLimit;
				if (pX > rightLimit)
					pX = rightLimit;

				if (pX < leftLimit)
					pX = leftLimit;
				else if (pX > rightLimit)
					pX = rightLimit;
				playerSprite.setPosition(pX, pY);
			}
		}
	}

	// Refugee spawning
	// *********************************************************************************//
	public void createRefugesSprite(float pX, float pY) {
		// Nothing spawns while paused or after game over. The spawn timer still fires, though, so
		// spawnInterval keeps shrinking.
		if (status) {
			// The check runs before spawning, so the 11th figure is the first to fall at 19.3
			// seconds and the 21st at 18.6.
			if (refugeCount == 10) {
				refugespeed -= .7;
				totalrefuge += refugeCount;
				refugeCount = 0;
			}
			// Gives 1 to 4, and each value picks one of the four figure textures.
			int randnum = texturerand.nextInt(4) + 1;
			AnimatedSprite animatedrefuge;

			if (randnum == 1) {

				animatedrefuge = new AnimatedSprite(pX, pY,
						refugeTextureRegion1);
			} else if (randnum == 2) {

				animatedrefuge = new AnimatedSprite(pX, pY,
						refugeTextureRegion2);
			} else if (randnum == 3) {

				animatedrefuge = new AnimatedSprite(pX, pY,
						refugeTextureRegion3);
			} else {

				animatedrefuge = new AnimatedSprite(pX, pY,
						refugeTextureRegion4);
			}

			// Fades in from transparent over 2 seconds, then falls straight down from its spawn
			// height to the camera bottom over refugespeed seconds.
			animatedrefuge.registerEntityModifier(new SequenceEntityModifier(
					new AlphaModifier(2, 0, 1), new MoveModifier(refugespeed,
							animatedrefuge.getX(), animatedrefuge.getX(),
							animatedrefuge.getY(), CAMERA_HEIGHT)));
			// Shows a new animation frame every 100 ms.
			animatedrefuge.animate(100);
			animatedrefuge.setScale(.7f);

			mScene.attachChild(animatedrefuge);
			refugeCount++;
			// detect moves staged figures into targetLL at the end of its next run.
			TargetsToBeAdded.add(animatedrefuge);
		}
	}

	public void createRefugesSpriteSpawnTimeHandler() {

		// Registered on the engine, so this timer keeps firing through pauses and restarts.
		getEngine().registerUpdateHandler(
				refugeTimerHandler = new TimerHandler(
						spawnInterval, new ITimerCallback() {

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								// reset plus setTimerSeconds re-arms the timer with the shorter
								// interval; 6 seconds reaches about 1 after roughly 50 firings.
								refugeTimerHandler.reset();
								// Spawn a little faster each time, down to one second
								if (spawnInterval > 1f) {
									spawnInterval -= 0.1;
								}
								refugeTimerHandler.setTimerSeconds(spawnInterval);
								// Picks x uniformly in a 160-wide band set by the building width:
								// a 600-wide image gives x between 120 and 280.
								float xPos = MathUtils
										.random(buildingTextureRegion
												.getWidth()
												- 480,
												buildingTextureRegion
														.getWidth()
														- 320);
								createRefugesSprite(xPos, 0);

							}
						}));

	}

	/**
	 * Runs with each scene update: a figure touching the player scores a point, and one that falls
	 * far enough is dropped without one.
	 */
	IUpdateHandler detect = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {

			Iterator<AnimatedSprite> targets = targetLL.iterator();
			while (targets.hasNext()) {
				AnimatedSprite _target = targets.next();
				if (_target.collidesWith(playerSprite)) {
					removeSprite(_target, targets);
					score++;
					saved_txt.setText( getResources().getString(R.string.savedstring)+score);
					Log.d("aa", "carpisma");
				}
				
				else if (_target.getY() >= _target.getHeight() * 4) {
					removeSprite(_target, targets);
					Log.d("aa", "olduu");
				}
				
			}
			// Staged figures join only after the loop, so the iterator above never sees a change
			// it did not make itself.
			targetLL.addAll(TargetsToBeAdded);
			TargetsToBeAdded.clear();
		}
	};

	/**
	 * Removes the figure from targetLL at once through the caller's iterator, which must be
	 * positioned on this figure, and delays the scene detach to the update thread so the scene's
	 * child list is not changed during its own update.
	 */
	public void removeSprite(final AnimatedSprite _sprite,
			Iterator<AnimatedSprite> it) {
		runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				mScene.detachChild(_sprite);
				_sprite.detachSelf();
			}
		});

		it.remove();
	}

	public void timeHand() {
		// A one-second timer on the engine: starting at 120, the game-over menu opens on the 121st
		// tick after reaching 0, and restartScene only needs to reset the count and status for the
		// same timer to carry on.
		mEngine.registerUpdateHandler(countdownTimerHandler = new TimerHandler(1,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						if (status) {
							if (timeRemaining == 0) {
								mScene.setChildScene(gameOverScene(), false,
										true, true);
								status = false;
							} else {
								timeRemaining--;
								// The label must stay within the 30-character limit of timeText.
								timeText.setText(getResources().getString(
										R.string.timestring)
										+ timeRemaining);
							}
						}
						
						// timeRemaining never drops below 0, because it is only decremented when
						// nonzero. So this check always passes and the timer re-arms every second
						// for the life of the activity.
						if(timeRemaining >= 0)
						countdownTimerHandler.reset();
					}
				}));
	}

	@Override
	protected void onSetContentView() {
		// Builds the layout by hand: the engine's render surface fills a FrameLayout, and the
		// banner ad is added after it so it draws on top at the top edge.
		super.onSetContentView();

		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adView.refreshDrawableState();
		adView.setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams adViewLayoutParams =
		new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		int aHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 50.0f, getResources()
						.getDisplayMetrics());
		adViewLayoutParams.topMargin = 0;
		Log.v("", "Adview height : " + aHeight);
		Log.v("", "Adview size {x:" + adView.getWidth() + ", y: "
				+ adView.getHeight() + "}");
		
		AdRequest adRequest = new AdRequest();
		// The ad request marks the emulator as a test device.
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(adRequest);

		// The surface view gets the engine as its renderer and keeps the layout params from
		// BaseGameActivity.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(mEngine);
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	protected void onDestroy() {
		// The accelerometer listener registered in onLoadScene goes with the activity.
		if (sensorManager != null)
			sensorManager.unregisterListener(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a new pause menu in place of any open child scene and pauses the music; the
		// event is consumed, and other keys return false.
		if (keyCode == KeyEvent.KEYCODE_BACK &&  event.getAction() == KeyEvent.ACTION_DOWN)  {
	        mScene.setChildScene(pauseScene(), false, true, true);
	        status = false;
	        if (gamemusic != null)
	        	gamemusic.pause();
	        
	        return true;
	    }
	    return false; 
	}
}
