/*
 * Stand-in for AndEngine's (GLES1 API) text: a shape the size its font gives the string. Nothing is
 * drawn.
 */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Shape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Shape {

	private final Font mFont;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.updateText(pText);
	}

	protected void updateText(final String pText) {
		this.mText = pText;
		this.mWidth = this.mFont.getStringWidth(pText);
		this.mHeight = this.mFont.getLineHeight();
	}

	public String getText() {
		return this.mText;
	}
}
