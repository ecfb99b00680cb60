/*
 * Stand-in for AndEngine's (GLES1 API) ratio resolution policy. Nothing is drawn here, so the
 * render view simply fills its parent; touches are scaled to the camera by the engine.
 */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pCameraWidth, final float pCameraHeight) {
	}
}
