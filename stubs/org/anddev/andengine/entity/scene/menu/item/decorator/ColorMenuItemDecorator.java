/*
 * Stand-in for AndEngine's (GLES1 API) colour decorator: wraps a menu item (its child, at 0,0),
 * passes the id, size, position and touches through, and colours the item by its selected state.
 */
package org.anddev.andengine.entity.scene.menu.item.decorator;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.Shape;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

public class ColorMenuItemDecorator extends Entity implements IMenuItem {

	private final IMenuItem mMenuItem;
	private final float[] mSelectedColor;
	private final float[] mUnselectedColor;

	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedRed,
			final float pSelectedGreen, final float pSelectedBlue, final float pUnselectedRed,
			final float pUnselectedGreen, final float pUnselectedBlue) {
		this.mMenuItem = pMenuItem;
		this.mSelectedColor = new float[] { pSelectedRed, pSelectedGreen, pSelectedBlue };
		this.mUnselectedColor = new float[] { pUnselectedRed, pUnselectedGreen, pUnselectedBlue };
		// AndEngine's decorator only keeps the item and passes calls to it. This stub makes the
		// item its child, so an item that already has a parent throws here.
		this.attachChild((Entity) pMenuItem);
		this.onUnselected();
	}

	private void setColor(final float[] pColor) {
		((Shape) this.mMenuItem).setColor(pColor[0], pColor[1], pColor[2]);
	}

	@Override
	public int getID() {
		return this.mMenuItem.getID();
	}

	@Override
	public float getX() {
		return this.mMenuItem.getX();
	}

	@Override
	public float getY() {
		return this.mMenuItem.getY();
	}

	@Override
	public float getWidth() {
		return this.mMenuItem.getWidth();
	}

	@Override
	public float getHeight() {
		return this.mMenuItem.getHeight();
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mMenuItem.setPosition(pX, pY);
	}

	@Override
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mMenuItem.setBlendFunction(pSourceBlendFunction, pDestinationBlendFunction);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return this.mMenuItem.contains(pX, pY);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return this.mMenuItem.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	public void onSelected() {
		this.setColor(this.mSelectedColor);
		this.mMenuItem.onSelected();
	}

	@Override
	public void onUnselected() {
		this.setColor(this.mUnselectedColor);
		this.mMenuItem.onUnselected();
	}
}
