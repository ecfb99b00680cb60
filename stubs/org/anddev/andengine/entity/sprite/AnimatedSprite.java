/*
 * Stand-in for AndEngine's (GLES1 API) animated sprite: one tile of a tiled region in size; animate()
 * steps through the tiles in a loop, one per frame duration. Nothing is drawn.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Shape;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Shape {

	private final int mTileCount;
	private long mFrameDurationMilliseconds;
	private float mAnimationSeconds;
	private int mCurrentTileIndex;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight());
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public void animate(final long pFrameDurationMilliseconds) {
		this.mFrameDurationMilliseconds = pFrameDurationMilliseconds;
		this.mAnimationSeconds = 0;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (this.mFrameDurationMilliseconds > 0) {
			this.mAnimationSeconds += pSecondsElapsed;
			this.mCurrentTileIndex = (int) (this.mAnimationSeconds * 1000 / this.mFrameDurationMilliseconds)
					% this.mTileCount;
		}
	}
}
