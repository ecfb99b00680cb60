/*
 * Stand-in for AndEngine's (GLES1 API) shape: an entity with a size, the base of sprites and
 * texts. Nothing is drawn: the blend function is accepted and colour is kept.
 */
package org.anddev.andengine.entity;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class Shape extends Entity implements Scene.ITouchArea {

	protected float mWidth;
	protected float mHeight;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	/** The scaled rectangle, scaled about the centre: left, top, right, bottom. */
	private float[] getSceneBounds() {
		final float halfWidth = this.mWidth * this.getScale() / 2;
		final float halfHeight = this.mHeight * this.getScale() / 2;
		final float centerX = this.mX + this.mWidth / 2;
		final float centerY = this.mY + this.mHeight / 2;
		return new float[] { centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight };
	}

	public boolean collidesWith(final Shape pOtherShape) {
		final float[] a = this.getSceneBounds();
		final float[] b = pOtherShape.getSceneBounds();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] bounds = this.getSceneBounds();
		return pX >= bounds[0] && pX <= bounds[2] && pY >= bounds[1] && pY <= bounds[3];
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
