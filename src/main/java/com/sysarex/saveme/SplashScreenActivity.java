/*
 * Shows a splash scene with a centred background and a three-frame animated sprite, then moves to
 * MenuActivity four seconds after loading completes. mHandler is created in onLoadEngine, which
 * BaseGameActivity calls from onCreate, so mLaunchTask runs on the UI thread. onLoadComplete posts
 * the task, and onDestroy removes it if it has not run yet.
 */
package com.sysarex.saveme;

import android.content.Intent;
import android.os.Handler;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class SplashScreenActivity extends BaseGameActivity {

	static int CAMERA_WIDTH = 480;
	static int CAMERA_HEIGHT = 320;

	// ===========================================================
	// Fields
	// ===========================================================
	Camera mCamera;
	Scene mScene;
	BitmapTextureAtlas refugetexture1;
	TiledTextureRegion refugeTextureRegion1;
	BitmapTextureAtlas mainbackTexture;
	TextureRegion mainbackTextureRegion;
	Handler mHandler;
	
	
    // Leaves the splash screen for the main menu
    Runnable mLaunchTask = new Runnable() {
        // Finishing here means going back from the menu does not return to the splash screen.
        public void run() {
        	startActivity(new Intent(SplashScreenActivity.this, MenuActivity.class));
        	
        	SplashScreenActivity.this.finish();
        	
        }
    };

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		this.mHandler = new Handler();

		SplashScreenActivity.CAMERA_WIDTH = 480;
		SplashScreenActivity.CAMERA_HEIGHT = 320;
		this.mCamera = new Camera(0, 0, SplashScreenActivity.CAMERA_WIDTH,
				SplashScreenActivity.CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						SplashScreenActivity.CAMERA_WIDTH,
						SplashScreenActivity.CAMERA_HEIGHT), this.mCamera));
		
	}

	@Override
	public void onLoadResources() {
		
		this.mainbackTexture = new BitmapTextureAtlas(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mainbackTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mainbackTexture,
						this.getApplicationContext(), "gfx/startup.png",
						0, 0);
		this.mEngine.getTextureManager()
				.loadTexture(this.mainbackTexture);
		
		// The strip is cut into 3 columns and 1 row, so each animation frame is one third of the
		// image width. The whole strip must fit in the 128×64 atlas.
		this.refugetexture1 = new BitmapTextureAtlas(128, 64,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.refugeTextureRegion1 = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.refugetexture1,
						this.getApplicationContext(), "gfx/halk1_tiled.png",
						0, 0, 3, 1);
		this.mEngine.getTextureManager().loadTexture(
				this.refugetexture1);
		
		
	}

	@Override
	public Scene onLoadScene() {
		this.mScene = new Scene();
		
		final Sprite mainback = new Sprite((SplashScreenActivity.CAMERA_WIDTH - this.mainbackTextureRegion.getWidth()) / 2,
				(SplashScreenActivity.CAMERA_HEIGHT - this.mainbackTextureRegion.getHeight()) / 2,
				this.mainbackTextureRegion);
		this.mScene.attachChild(mainback);
		
		// getWidth is the width of the whole strip. For a 96-pixel strip, x = (480 − 96) / 1.5 =
		// 256, which places the sprite right of centre; y centres it vertically.
		final AnimatedSprite animatedrefuge = new AnimatedSprite((SplashScreenActivity.CAMERA_WIDTH - this.refugeTextureRegion1
				.getWidth()) / 1.5f, (SplashScreenActivity.CAMERA_HEIGHT - this.refugeTextureRegion1
				.getHeight()) / 2, this.refugeTextureRegion1);
		// Each frame is shown for 100 ms, so one pass through the three frames takes 300 ms.
		animatedrefuge.animate(100);
		// The sprite doubles in size about its centre, so it grows outward from the position
		// computed above.
		animatedrefuge.setScale(2f);
		this.mScene.attachChild(animatedrefuge);
		
		return this.mScene;
	}

	@Override
	public void onLoadComplete() {
		 // The 4000 ms delay starts only after the engine has loaded the scene, so slow resource
		 // loading adds to the total time on the splash screen.
		 mHandler.postDelayed(mLaunchTask, 4000);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash screen before the delay ends cancels the move to the menu.
		mHandler.removeCallbacks(mLaunchTask);
		super.onDestroy();
	}

}
