/*
 * Simulates the player for the tests: advances time on the main looper, dispatches touches to the
 * engine's render view, and sends back-key presses. Taps on sprites and menu items aim at their
 * centres in scene coordinates. Every tap and back press ends with idle(0), so work posted during
 * the event runs before the test checks results.
 */
package com.sysarex.saveme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

/** What a player does: lets time pass, touches the game view, presses the back key. */
final class Play {

	private Play() {
	}

	static void idle(final long pMilliseconds) {
		// Advances the paused main looper's clock and runs everything due in that span, including
		// the engine steps posted there.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMilliseconds));
	}

	/** The first view of the given class in the activity's window, or null. */
	static <T extends View> T find(final Activity pActivity, final Class<T> pClass) {
		// Searches from the decor view, so any view in the window can be found.
		return find(pActivity.getWindow().getDecorView(), pClass);
	}

	/**
	 * Depth-first pre-order search: the view itself is checked first, then its children in index
	 * order. The first match wins.
	 */
	private static <T extends View> T find(final View pView, final Class<T> pClass) {
		if (pClass.isInstance(pView)) {
			return pClass.cast(pView);
		}
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				final T found = find(((ViewGroup) pView).getChildAt(i), pClass);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A finger down and up at a point of the 480x320 game view. */
	static void tap(final Activity pActivity, final float pX, final float pY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
		idle(0);
	}

	static void touch(final Activity pActivity, final int pAction, final float pX, final float pY) {
		// Down time and event time are the same instant, and the event carries no meta state.
		final long now = SystemClock.uptimeMillis();
		find(pActivity, RenderSurfaceView.class).dispatchTouchEvent(MotionEvent.obtain(now, now, pAction, pX, pY, 0));
	}

	static void tap(final Activity pActivity, final Sprite pSprite) {
		// Passes the sprite's scene-coordinate centre straight through as a view point. It lands
		// on the sprite only while the view matches the camera in size and origin.
		tap(pActivity, pSprite.getX() + pSprite.getWidth() / 2, pSprite.getY() + pSprite.getHeight() / 2);
	}

	static void tap(final Activity pActivity, final IMenuItem pMenuItem) {
		tap(pActivity, pMenuItem.getX() + pMenuItem.getWidth() / 2, pMenuItem.getY() + pMenuItem.getHeight() / 2);
	}

	static void pressBack(final Activity pActivity) {
		// A full press is a down event followed by an up event; idle(0) then runs whatever the
		// press posted, such as a dialog or a menu.
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0);
	}
}
