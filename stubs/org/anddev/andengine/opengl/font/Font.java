/*
 * Stand-in for AndEngine's (GLES1 API) font: a typeface at a size and colour, measured with a Paint.
 * No glyphs are drawn into its texture.
 */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {

	private final Paint mPaint = new Paint();

	public Font(final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias, final int pColor) {
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public float getLineHeight() {
		return this.mPaint.getTextSize();
	}

	public float getStringWidth(final String pText) {
		return this.mPaint.measureText(pText);
	}
}
