/*
 * Stand-in for AndEngine's (GLES1 API) font manager: keeps the loaded fonts. Nothing is uploaded.
 */
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {

	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public void loadFont(final Font pFont) {
		this.mFonts.add(pFont);
	}
}
