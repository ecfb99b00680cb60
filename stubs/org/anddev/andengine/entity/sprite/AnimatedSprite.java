/*
 * Stand-in for AndEngine's (GLES1 API) animated sprite: one tile of a tiled region in size. Nothing is
 * drawn, so animate() only keeps the frame duration.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Shape;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Shape {

	private long mFrameDurationMilliseconds;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight());
	}

	public void animate(final long pFrameDurationMilliseconds) {
		this.mFrameDurationMilliseconds = pFrameDurationMilliseconds;
	}
}
