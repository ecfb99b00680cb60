/*
 * Runs the main menu: an AndEngine scene with a background, an exit button and the stored high
 * score, with a MenuScene child on top that offers "Start Game" and "About". onSetContentView puts
 * the engine's render surface and a HeyzapButton in one FrameLayout. onLoadResources then loads
 * the font, textures and looping music. onLoadScene builds the menu scene from mFont and mCamera
 * and starts the music. Picking an item opens the game or the about screen, stops the music and
 * finishes this activity; the back key asks for confirmation first.
 */
package com.sysarex.saveme;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.os.Bundle;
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

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class MenuActivity extends BaseGameActivity implements
		MenuScene.IOnMenuItemClickListener {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final int MENU_PLAY = 1;
	/**
	 * These IDs are given to the TextMenuItems in createMenuScene and matched by the switch in
	 * onMenuItemClicked, so each pair must stay equal.
	 */
	private static final int MENU_ABOUT = 3;
	/**
	 * Static and shared by every instance; onLoadEngine resets them to 480×320 before the camera
	 * is built.
	 */
	static int CAMERA_WIDTH = 480;
	static int CAMERA_HEIGHT = 320;

	// ===========================================================
	// Fields
	// ===========================================================

	Camera mCamera;
	MenuScene mMenuScene;
	Font mFont;
	BitmapTextureAtlas mFontTexture;
	Scene mScene;
	BitmapTextureAtlas mainbackTexture;
	TextureRegion mainbackTextureRegion;
	Music backmusic;
	BitmapTextureAtlas mainexitTextureAtlas;
	TextureRegion mainexitTextureRegion;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	/**
	 * Built once in onLoadScene from the stored score, so it shows the value read at scene load
	 * and does not change while the menu is open.
	 */
	Text highscore;
	

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {

		super.onCreate(pSavedInstanceState);
		HeyzapLib.load(this);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		MenuActivity.CAMERA_WIDTH = 480;
		MenuActivity.CAMERA_HEIGHT = 320;
		this.mCamera = new Camera(0, 0, MenuActivity.CAMERA_WIDTH,
				MenuActivity.CAMERA_HEIGHT);
		// setNeedsMusic(true) makes the engine create its music manager. Without it,
		// getMusicManager in onLoadResources fails and the catch there leaves backmusic null.
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						MenuActivity.CAMERA_WIDTH, MenuActivity.CAMERA_HEIGHT),
				this.mCamera).setNeedsMusic(true));

	}

	@Override
	public void onLoadResources() {

		this.mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The asset base path is static state in FontFactory, so it also applies to any later
		// createFromAsset call made through FontFactory.
		FontFactory.setAssetBasePath("font/");
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this,
				"Flubber.ttf", 40, true, 0xFF0000FF);
		// The font needs both steps: the texture manager uploads its atlas, and the font manager
		// prepares its glyphs.
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		this.mainbackTexture = new BitmapTextureAtlas(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mainbackTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mainbackTexture,
						this.getApplicationContext(), "gfx/mainmenuback.png",
						0, 0);
		this.mEngine.getTextureManager()
				.loadTexture(this.mainbackTexture);

		this.mainexitTextureAtlas = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mainexitTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mainexitTextureAtlas,
						this.getApplicationContext(), "gfx/exitbutton.png", 0,
						0);
		this.mEngine.getTextureManager().loadTexture(
				this.mainexitTextureAtlas);

		// If loading throws, the exception is ignored and backmusic stays null: the menu then
		// runs without music.
		try {
			this.backmusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this,
					"mfx/speaktomebreathe.mp3");
			this.backmusic.setLooping(true);
		} catch (final Exception e) {

		}

	}

	@Override
	public Scene onLoadScene() {
		this.mScene = new Scene();

		this.createMenuScene();
		// backmusic is null when loading failed, so playing is skipped rather than throwing.
		if (this.backmusic != null)
			this.backmusic.play();

		final Sprite mainback = new Sprite((MenuActivity.CAMERA_WIDTH - this.mainbackTextureRegion.getWidth()) / 2,
				(MenuActivity.CAMERA_HEIGHT - this.mainbackTextureRegion.getHeight()) / 2,
				this.mainbackTextureRegion);
		this.mScene.attachChild(mainback);

		// x = 480 − region width aligns the unscaled button's right edge with the camera's right
		// edge, at the top.
		final Sprite exitbutton = new Sprite(MenuActivity.CAMERA_WIDTH - this.mainexitTextureRegion.getWidth(),
				0,
				this.mainexitTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Any touch action on the button, including the first ACTION_DOWN, closes the
				// menu; the about screen's button instead waits for ACTION_UP.
				MenuActivity.this.finish();
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			};
		};
		exitbutton.setScale(0.5f);
		this.mScene.attachChild(exitbutton);
		this.mScene.registerTouchArea(exitbutton);
		
		

		// The menu scene becomes a child scene, drawn over this scene and given touches before it.
		// Because its background is disabled, the background, exit button and score stay visible
		// underneath.
		this.mScene.setChildScene(this.mMenuScene);

		// Reads the private preferences file "score.xml". When no "score" key is stored, getInt
		// returns 0 and the text reads "High Score : 0".
		this.pref = this.getSharedPreferences("score.xml", Context.MODE_PRIVATE);
		final int score = this.pref.getInt("score", 0);
		// The text starts at x = 480 / 2 − 100 = 140 and y = 320 − 50 = 270, near the bottom
		// centre.
		this.highscore = new Text(MenuActivity.CAMERA_WIDTH/2 - 100, MenuActivity.CAMERA_HEIGHT - 50, this.mFont, "High Score : "+score);
		this.mScene.attachChild(this.highscore);

		return this.mScene;
	}

	@Override
	public void onLoadComplete() {

	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void createMenuScene() {
		// The menu scene uses the same camera as the main scene, so its items are laid out in the
		// same 480×320 space.
		this.mMenuScene = new MenuScene(this.mCamera);

		// The decorator colours the text grey (0.5, 0.5, 0.5) while the item is selected and red
		// (1, 0, 0) otherwise.
		final IMenuItem playmenuitem = new ColorMenuItemDecorator(
				new TextMenuItem(MenuActivity.MENU_PLAY, this.mFont,
						"Start Game"), 0.5f, 0.5f, 0.5f, 1.0f, 0, 0);
		// Standard alpha blending lets the antialiased glyph edges blend with what is drawn
		// underneath.
		playmenuitem.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(playmenuitem);

		final IMenuItem aboutmenuitem = new ColorMenuItemDecorator(
				new TextMenuItem(MenuActivity.MENU_ABOUT, this.mFont, "About"),
				0.5f, 0.5f, 0.5f, 1.0f, 0, 0);
		aboutmenuitem.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(aboutmenuitem);

		// buildAnimations lays out the items already added, so it must run after every addMenuItem
		// call. Items are stacked in the order they were added, with "Start Game" above "About".
		this.mMenuScene.buildAnimations();

		this.mMenuScene.setBackgroundEnabled(false);

		this.mMenuScene.setOnMenuItemClickListener(this);
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {

		// An ID not listed here matches no case, and nothing happens. In every case the method
		// returns false.
		switch (pMenuItem.getID()) {

		case MENU_PLAY:
			this.startActivity(new Intent(this.getApplicationContext(),
					MainActivity.class));
			if (this.backmusic != null)
				this.backmusic.stop();
			this.finish();
			break;

		case MENU_ABOUT:
			this.startActivity(new Intent(this.getApplicationContext(),
					AboutActivity.class));
			if (this.backmusic != null)
				this.backmusic.stop();
			this.finish();
			break;
		}

		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key shows the dialog and is consumed, so only "Ok" leaves the menu. Other keys
		// go on to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// Ask for confirmation before leaving the game
			AlertDialog alertdialog = new AlertDialog.Builder(MenuActivity.this).create();
			alertdialog.setIcon(R.drawable.ic_launcher);
			alertdialog.setTitle("Save Me");
			alertdialog.setMessage("Are you Sure?");
			
			// "Ok" stops the music if it loaded and then finishes the activity.
			alertdialog.setButton("Ok", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (backmusic != null)
						backmusic.stop();
					MenuActivity.this.finish();
				}
			});
			// "Cancel" does nothing, so the dialog just closes and the menu stays open.
			alertdialog.setButton2("Cancel", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			
			alertdialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	protected void onSetContentView() {
			
		super.onSetContentView();
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		
		final AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		
		final HeyzapButton heyzapButton = new HeyzapButton(this);
		heyzapButton.setCheckinMessage("I am playing Save Me!");
		
		
        // Refresh the banner
		adView.refreshDrawableState();
		// Set the visibility
		adView.setVisibility(View.VISIBLE);
		
		
		

        final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final FrameLayout.LayoutParams heyzapViewLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
 
        adViewLayoutParams.gravity = Gravity.TOP;
        heyzapViewLayoutParams.topMargin = 100;
        heyzapViewLayoutParams.gravity = Gravity.BOTTOM;

		AdRequest adRequest = new AdRequest();
		
		adView.loadAd(adRequest);
		
		
		// BaseGameActivity.onCreate has already called onLoadEngine by this point, so mEngine
		// exists and can act as the renderer of this new surface view.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);

		// Copies the layout parameters the engine builds from its RatioResolutionPolicy, so the
		// surface keeps its 3:2 letterboxed size inside the frame.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());

       
        // Views added later are drawn on top, so the HeyzapButton overlays the game surface.
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        
        frameLayout.addView(heyzapButton, heyzapViewLayoutParams);
		
		this.setContentView(frameLayout, frameLayoutLayoutParams);
		
		
	}

}
