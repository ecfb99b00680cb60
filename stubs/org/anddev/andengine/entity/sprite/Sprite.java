/*
 * Stand-in for AndEngine's (GLES1 API) sprite: a shape the size of its texture region. Nothing is
 * drawn.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Shape;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends Shape {

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}
}
