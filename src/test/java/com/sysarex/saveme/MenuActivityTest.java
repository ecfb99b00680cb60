/*
 * Checks MenuActivity's scene (menu items, high score, exit sprite, check-in button), its music,
 * the back-key confirmation dialog, and AboutActivity's return to the menu. Taps go through Play
 * against the menu's scene. assertStarted pops the next started intent, so each call consumes one
 * recorded start.
 */
package com.sysarex.saveme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.heyzap.sdk.HeyzapButton;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class MenuActivityTest {

	/**
	 * JUnit makes a new instance for each test, so this menu is built before the test body runs.
	 */
	private final MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();

	/**
	 * Index 0 is Start Game and index 1 is About.
	 */
	private IMenuItem item(final int pIndex) {
		return (IMenuItem) this.menu.mMenuScene.getChild(pIndex);
	}

	private static void assertStarted(final Activity pActivity, final Class<?> pClass) {
		assertEquals(pClass.getName(), shadowOf(pActivity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void showsTheMenuTheSavedHighScoreAndPlaysMusic() {
		RuntimeEnvironment.getApplication().getSharedPreferences("score.xml", Context.MODE_PRIVATE).edit()
				.putInt("score", 17).commit();
		final MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		// this.menu was built before 17 was stored, so it still shows 0. The menu built afterwards
		// shows 17.
		assertEquals("High Score : 0", this.menu.highscore.getText());
		assertEquals("High Score : 17", menu.highscore.getText());

		assertSame(menu.mMenuScene, menu.mScene.getChildScene());
		assertEquals("Start Game", ((Text) menu.mMenuScene.getChild(0).getChild(0)).getText());
		assertEquals("About", ((Text) menu.mMenuScene.getChild(1).getChild(0)).getText());
		// Start Game sits above About (smaller y).
		assertTrue(this.item(0).getY() < this.item(1).getY());
		assertTrue(menu.backmusic.isPlaying() && menu.backmusic.isLooping());

		final ViewGroup frame = (ViewGroup) Play.find(menu, RenderSurfaceView.class).getParent();
		// The check-in button shares the render view's parent and sits above it, at index 1.
		assertSame(frame, Play.find(menu, HeyzapButton.class).getParent());
		assertEquals(1, frame.indexOfChild(Play.find(menu, HeyzapButton.class)));
	}

	@Test
	public void startGameOpensTheGameStopsTheMusicAndFinishes() {
		Play.tap(this.menu, this.item(0));
		assertStarted(this.menu, MainActivity.class);
		assertFalse(this.menu.backmusic.isPlaying());
		assertTrue(this.menu.isFinishing());
	}

	@Test
	public void aboutOpensAbout() {
		Play.tap(this.menu, this.item(1));
		assertStarted(this.menu, AboutActivity.class);
	}

	@Test
	public void exitButtonFinishes() {
		// Child 1 of the menu's main scene is the exit sprite.
		Play.tap(this.menu, (Sprite) this.menu.mScene.getChild(1));
		assertNull(shadowOf(this.menu).getNextStartedActivity());
		assertTrue(this.menu.isFinishing());
	}

	@Test
	public void backKeyAsksFirstCancelStaysAndOkLeaves() {
		Play.pressBack(this.menu);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you Sure?", shadowOf(dialog).getMessage());
		// Cancel dismisses through a posted task, which idle(0) runs. The menu stays and its music
		// keeps playing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Play.idle(0);
		assertFalse(dialog.isShowing());
		assertFalse(this.menu.isFinishing());
		assertTrue(this.menu.backmusic.isPlaying());

		Play.pressBack(this.menu);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// OK finishes the menu and stops its music.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Play.idle(0);
		assertTrue(this.menu.isFinishing());
		assertFalse(this.menu.backmusic.isPlaying());
	}

	@Test
	public void aboutButtonAndBackKeyReturnToTheMenu() {
		final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// The about scene holds two children, and child 1 is the button that returns to the menu.
		assertEquals(2, about.mScene.getChildCount());
		Play.tap(about, (Sprite) about.mScene.getChild(1));
		assertStarted(about, MenuActivity.class);
		// The about button starts exactly one activity.
		assertNull(shadowOf(about).getNextStartedActivity());
		assertTrue(about.isFinishing());

		final AboutActivity again = Robolectric.buildActivity(AboutActivity.class).setup().get();
		Play.pressBack(again);
		assertStarted(again, MenuActivity.class);
		assertTrue(again.isFinishing());
	}
}
