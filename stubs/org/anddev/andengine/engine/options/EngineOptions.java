/*
 * Stand-in for AndEngine's (GLES1 API) engine options: the camera and whether the game needs
 * music. Orientation and resolution policy are kept by the manifest and the layout here.
 */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {

	public enum ScreenOrientation {
		LANDSCAPE
	}

	private final Camera mCamera;
	private boolean mNeedsMusic;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public EngineOptions setNeedsMusic(final boolean pNeedsMusic) {
		this.mNeedsMusic = pNeedsMusic;
		return this;
	}

	public boolean needsMusic() {
		return this.mNeedsMusic;
	}

	public Camera getCamera() {
		return this.mCamera;
	}
}
