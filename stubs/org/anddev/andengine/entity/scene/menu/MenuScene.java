/*
 * Stand-in for AndEngine's (GLES1 API) menu scene: its items are touch areas; a touch down selects
 * an item and a touch up on it calls the listener. buildAnimations() lays the items out in the
 * order added, centred on the camera, top to bottom. Nothing is drawn or animated.
 */
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {

	public interface IOnMenuItemClickListener {

		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
				float pMenuItemLocalY);
	}

	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild((Entity) pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	public void buildAnimations() {
		float height = 0;
		for (final IMenuItem menuItem : this.mMenuItems) {
			height += menuItem.getHeight();
		}
		float y = this.mCamera.getCenterY() - height / 2;
		for (final IMenuItem menuItem : this.mMenuItems) {
			menuItem.setPosition(this.mCamera.getCenterX() - menuItem.getWidth() / 2, y);
			y += menuItem.getHeight();
		}
	}

	@Override
	protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		final IMenuItem menuItem = (IMenuItem) pTouchArea;
		if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_UP) {
			menuItem.onSelected();
			return true;
		}
		menuItem.onUnselected();
		return this.mOnMenuItemClickListener != null && this.mOnMenuItemClickListener
				.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
