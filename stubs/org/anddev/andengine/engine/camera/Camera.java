/*
 * Stand-in for AndEngine's (GLES1 API) camera: the visible rectangle of the scene, used to turn
 * touches into scene coordinates and to centre menus. Nothing is drawn.
 */
package org.anddev.andengine.engine.camera;

public class Camera {

	private final float mMinX;
	private final float mMinY;
	private final float mWidth;
	private final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mMinX = pX;
		this.mMinY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getMinX() {
		return this.mMinX;
	}

	public float getMinY() {
		return this.mMinY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getCenterX() {
		return this.mMinX + this.mWidth / 2;
	}

	public float getCenterY() {
		return this.mMinY + this.mHeight / 2;
	}
}
