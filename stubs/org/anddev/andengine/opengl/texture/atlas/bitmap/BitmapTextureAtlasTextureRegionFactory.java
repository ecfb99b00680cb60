/*
 * Stand-in for AndEngine's (GLES1 API) region factory: places an asset image in an atlas and gives
 * its region. Only the image's bounds are read; a missing asset fails.
 */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pTexture, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final BitmapFactory.Options bounds = place(pTexture, pContext, pAssetPath, pTexturePositionX,
				pTexturePositionY);
		return new TextureRegion(bounds.outWidth, bounds.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pTexture,
			final Context pContext, final String pAssetPath, final int pTexturePositionX,
			final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options bounds = place(pTexture, pContext, pAssetPath, pTexturePositionX,
				pTexturePositionY);
		return new TiledTextureRegion(bounds.outWidth, bounds.outHeight, pTileColumns, pTileRows);
	}

	private static BitmapFactory.Options place(final BitmapTextureAtlas pTexture, final Context pContext,
			final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (final IOException e) {
			// AndEngine logs a missing asset and goes on; this stub throws here instead.
			throw new IllegalArgumentException("Failed loading asset " + pAssetPath, e);
		}
		pTexture.addAsset(pAssetPath, pTexturePositionX, pTexturePositionY, bounds.outWidth, bounds.outHeight);
		return bounds;
	}
}
