/*
 * Stand-in for AndEngine's (GLES1 API) texture options: the one the game names. Nothing is drawn,
 * so it carries no filter settings.
 */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
