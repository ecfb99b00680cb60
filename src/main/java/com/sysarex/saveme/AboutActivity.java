/*
 * Shows the about screen: a 480×320 landscape AndEngine scene with a centred background image and
 * a back button at the bottom-left. BaseGameActivity calls onLoadEngine, onLoadResources and
 * onLoadScene in that order, so the camera and loaded texture regions exist before onLoadScene
 * sizes and places the sprites. Tapping the button and pressing the back key both start
 * MenuActivity and finish this activity, so the about screen is not left on the stack behind the
 * menu.
 */
package com.sysarex.saveme;

import android.content.Intent;
import android.view.KeyEvent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class AboutActivity extends BaseGameActivity {

	/**
	 * Static, so every instance shares them. onLoadEngine writes 480 and 320 back before use, so
	 * the camera and the sprite positions always work from a 480×320 space.
	 */
	static int CAMERA_WIDTH = 480;
	static int CAMERA_HEIGHT = 320;
	// ===========================================================
	// Fields
	// ===========================================================
	Camera mCamera;
	Scene mScene;
	BitmapTextureAtlas mainbackTexture;
	TextureRegion mainbackTextureRegion;
	BitmapTextureAtlas backbuttonTexture;
	TextureRegion backbuttonTextureRegion;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		AboutActivity.CAMERA_WIDTH = 480;
		AboutActivity.CAMERA_HEIGHT = 320;
		this.mCamera = new Camera(0, 0, AboutActivity.CAMERA_WIDTH,
				AboutActivity.CAMERA_HEIGHT);
		// The first argument turns on fullscreen. RatioResolutionPolicy keeps the camera's 3:2
		// ratio, so the view is letterboxed on screens of another shape.
		return new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						AboutActivity.CAMERA_WIDTH, AboutActivity.CAMERA_HEIGHT), mCamera));
		
	}

	@Override
	public void onLoadResources() {
		// The image is placed at the atlas origin, so the background picture must fit inside
		// 1024×512.
		this.mainbackTexture = new BitmapTextureAtlas(1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mainbackTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mainbackTexture,
						this.getApplicationContext(), "gfx/aboutmenuback.png",
						0, 0);
		this.mEngine.getTextureManager()
				.loadTexture(this.mainbackTexture);
		
		this.backbuttonTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.backbuttonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.backbuttonTexture,
						this.getApplicationContext(), "gfx/backbutton.png",
						0, 0);
		this.mEngine.getTextureManager()
				.loadTexture(this.backbuttonTexture);
		
	}
	
	@Override
	public Scene onLoadScene() {
		this.mScene = new Scene();
		
		// Centres the background. For a 400×300 region, x = (480 − 400) / 2 = 40 and y = (320 −
		// 300) / 2 = 10. A region larger than the camera gets negative coordinates and is cropped
		// evenly on both sides.
		final Sprite mainback = new Sprite((AboutActivity.CAMERA_WIDTH - this.mainbackTextureRegion.getWidth()) / 2,
				(AboutActivity.CAMERA_HEIGHT - this.mainbackTextureRegion.getHeight()) / 2,
				this.mainbackTextureRegion);
		this.mScene.attachChild(mainback);
		
		// y = 320 − region height puts the bottom edge of the unscaled button on the bottom of the
		// camera, at the left edge.
		final Sprite backbutton = new Sprite(0,
				(AboutActivity.CAMERA_HEIGHT - this.backbuttonTextureRegion.getHeight()),
				this.backbuttonTextureRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acting only on ACTION_UP starts one menu per tap.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					startActivity(new Intent(AboutActivity.this,MenuActivity.class));
					AboutActivity.this.finish();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			};	
		};
		
		// The sprite scales about its centre, so the 0.6 button shrinks away from the bottom-left
		// corner instead of staying flush with it.
		backbutton.setScale(0.6f);
		// Without this registration the scene never calls onAreaTouched, and the button does
		// nothing.
		this.mScene.registerTouchArea(backbutton);
		this.mScene.attachChild(backbutton);
				
		return this.mScene;
	}
	
	@Override
	public void onLoadComplete() {

	}
	
	/**
	 * Only a back-key press is consumed and returns true. Every other key returns false without
	 * reaching the superclass handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			
			startActivity(new Intent(AboutActivity.this,MenuActivity.class));
			AboutActivity.this.finish();
			handled = true;
		}
		return handled;
	}

}
