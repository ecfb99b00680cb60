/*
 * Stand-in for AndEngine's (GLES1 API) changeable text: a text that can be changed, up to the
 * number of characters it was made for.
 */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {

	private final int mCharactersMaximum;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText,
			final int pCharactersMaximum) {
		super(pX, pY, pFont, pText);
		this.mCharactersMaximum = pCharactersMaximum;
		this.setText(pText);
	}

	public void setText(final String pText) {
		if (pText.length() > this.mCharactersMaximum) {
			throw new IllegalArgumentException("'" + pText + "' is longer than " + this.mCharactersMaximum
					+ " characters");
		}
		this.updateText(pText);
	}
}
