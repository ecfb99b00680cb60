/*
 * Stand-in for AndEngine's (GLES1 API) bitmap atlas: its size and the asset images placed in it.
 * No pixels are kept.
 */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {

	private final int mWidth;
	private final int mHeight;
	private final ArrayList<String> mAssetPaths = new ArrayList<String>();

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	void addAsset(final String pAssetPath, final int pX, final int pY, final int pWidth, final int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > this.mWidth || pY + pHeight > this.mHeight) {
			throw new IllegalArgumentException(pAssetPath + " (" + pWidth + "x" + pHeight + " at " + pX + ","
					+ pY + ") does not fit the " + this.mWidth + "x" + this.mHeight + " atlas");
		}
		this.mAssetPaths.add(pAssetPath);
	}

	public void clearTextureAtlasSources() {
		this.mAssetPaths.clear();
	}

	/** The asset images now in the atlas, in the order placed. */
	public List<String> getAssetPaths() {
		return this.mAssetPaths;
	}
}
