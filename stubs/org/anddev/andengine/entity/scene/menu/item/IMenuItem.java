/*
 * Stand-in for AndEngine's (GLES1 API) menu item: an id, a size and a selected state.
 */
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.scene.Scene;

public interface IMenuItem extends Scene.ITouchArea {

	int getID();

	float getWidth();

	float getHeight();

	void setPosition(float pX, float pY);

	void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);

	void onSelected();

	void onUnselected();
}
