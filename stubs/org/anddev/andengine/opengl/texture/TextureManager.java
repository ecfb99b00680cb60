/*
 * Stand-in for AndEngine's (GLES1 API) texture manager: keeps the loaded atlases. Nothing is
 * uploaded.
 */
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	private final HashSet<BitmapTextureAtlas> mTextures = new HashSet<BitmapTextureAtlas>();

	public boolean loadTexture(final BitmapTextureAtlas pTexture) {
		return this.mTextures.add(pTexture);
	}
}
