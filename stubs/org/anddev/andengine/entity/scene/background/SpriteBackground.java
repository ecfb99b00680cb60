/*
 * Stand-in for AndEngine's (GLES1 API) sprite background: keeps the sprite a scene shows behind
 * its entities. Nothing is drawn.
 */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

public class SpriteBackground {

	private final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite) {
		this.mSprite = pSprite;
	}
}
