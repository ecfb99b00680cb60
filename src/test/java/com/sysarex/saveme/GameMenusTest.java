/*
 * Drives MainActivity's pause menu, game-over menu and sound toggle through simulated taps, back
 * presses and elapsed looper time, then checks the scene, music state, countdown text and started
 * activities. Before each test, play() resets the spawn interval, registers an accelerometer and
 * builds the activity up to resumed. tapMenuItem reads the current child scene, so a menu must
 * already be open when it is called; Play.idle advances the main looper, which moves the game on.
 */
package com.sysarex.saveme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.ads.AdView;
import com.heyzap.sdk.HeyzapButton;

import java.util.Arrays;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class GameMenusTest {

	private ActivityController<MainActivity> controller;
	private MainActivity game;

	@Before
	public void play() {
		// spawnInterval is static and the game shrinks it as refugees spawn (GamePlayTest sees it
		// fall from 6 to 5), so each test sets it back before the activity is built.
		MainActivity.spawnInterval = 6.0f;
		// The sensor has to exist before setup, because the game registers itself as its listener;
		// exitOpensTheMenuAndStopsTheMusic checks that this listener is gone after destroy.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		this.controller = Robolectric.buildActivity(MainActivity.class).setup();
		this.game = this.controller.get();
	}

	private String time() {
		return this.game.timeText.getText();
	}

	private void pause() {
		Play.tap(this.game, this.game.pause_btn);
	}

	private void tapMenuItem(final int pIndex) {
		// The index follows the menu's child order. In the pause menu 0 resumes, 1 restarts, 2
		// exits and 3 toggles sound; in the game-over menu 0 restarts and 1 exits.
		Play.tap(this.game, (IMenuItem) this.game.mScene.getChildScene().getChild(pIndex));
	}

	@Test
	public void pauseButtonOpensThePauseMenuOnTouchUpAndFreezesPlayUntilResumed() {
		// At 7.1 s the first refugee, due at 6 s, is on screen and the countdown shows 119.
		Play.idle(7100);
		// (450, 25) falls on the pause button. The menu must open only on ACTION_UP, which is why
		// the down event alone is checked first.
		Play.touch(this.game, MotionEvent.ACTION_DOWN, 450, 25);
		assertFalse(this.game.mScene.hasChildScene());
		Play.touch(this.game, MotionEvent.ACTION_UP, 450, 25);
		assertTrue(this.game.mScene.hasChildScene());
		assertFalse(this.game.status);

		// While paused, the countdown, the player's x and the refugee count stay frozen through a
		// tilt and 10 s of time, yet the music keeps playing.
		final String time = time();
		final float x = this.game.playerSprite.getX();
		GamePlayTest.tilt(this.game, 5);
		Play.idle(10000);
		assertEquals(time, time());
		assertEquals(x, this.game.playerSprite.getX(), 0);
		assertEquals(1, GamePlayTest.refugees(this.game).size());
		assertTrue(this.game.gamemusic.isPlaying());

		tapMenuItem(0);
		assertFalse(this.game.mScene.hasChildScene());
		Play.idle(1100);
		// 119 before the pause, plus one more second after resuming, gives 118. This shows that
		// the 10 paused seconds did not count.
		assertEquals(this.game.getString(R.string.timestring) + 118, time());
		// The tilt sent while paused takes effect once play resumes.
		assertTrue(this.game.playerSprite.getX() > x);
	}

	@Test
	public void backKeyPausesTheMusicAndResumePlaysIt() {
		Play.pressBack(this.game);
		assertTrue(this.game.mScene.hasChildScene());
		assertFalse(this.game.status);
		assertTrue(this.game.gamemusic.isPaused());
		assertFalse(this.game.isFinishing());
		tapMenuItem(0);
		assertTrue(this.game.gamemusic.isPlaying());
	}

	@Test
	public void restartStartsAFreshRound() {
		Play.idle(12500);
		final Scene old = this.game.mScene;
		Play.pressBack(this.game);
		tapMenuItem(1);
		assertTrue(this.game.gamemusic.isPlaying());
		// Restart builds a new Scene and hands it to the engine, rather than clearing the old one.
		assertNotSame(old, this.game.mScene);
		assertSame(this.game.mScene, this.game.getEngine().getScene());
		assertFalse(this.game.mScene.hasChildScene());
		assertTrue(this.game.status);
		assertEquals(this.game.getString(R.string.time), time());
		assertEquals(this.game.getString(R.string.saved), this.game.saved_txt.getText());
		assertEquals(0, this.game.score);
		// Seven children is the fresh round's contents, with none of the earlier refugees.
		assertEquals(7, this.game.mScene.getChildCount());
		assertSame(this.game.mScene, this.game.buildingSprite.getParent());
		Play.idle(1100);
		// As in a new round, 1.1 s after the restart the countdown reads 119.
		assertEquals(this.game.getString(R.string.timestring) + 119, time());
		pause();
		assertTrue(this.game.mScene.hasChildScene());
	}

	@Test
	public void exitOpensTheMenuAndStopsTheMusic() {
		pause();
		tapMenuItem(2);
		assertEquals(MenuActivity.class.getName(), shadowOf(this.game).getNextStartedActivity().getComponent().getClassName());
		assertFalse(this.game.gamemusic.isPlaying());
		assertTrue(this.game.isFinishing());
		// The sensor listener is removed only once the lifecycle is driven to destroy.
		this.controller.pause().stop().destroy();
		assertFalse(shadowOf(this.game.sensorManager).hasListener(this.game));
	}

	@Test
	public void soundSwapsItsImageAndPausesThenPlaysTheMusic() {
		pause();
		tapMenuItem(3);
		// Each tap swaps the single asset path between the two images and flips the music between
		// paused and playing.
		assertEquals(Arrays.asList("gfx/pausesesclose.png"), this.game.pauseses.getAssetPaths());
		assertTrue(this.game.gamemusic.isPaused());
		tapMenuItem(3);
		assertEquals(Arrays.asList("gfx/pauseses.png"), this.game.pauseses.getAssetPaths());
		assertTrue(this.game.gamemusic.isPlaying());
	}

	@Test
	public void adBannerIsLaidOverTheGameView() {
		final ViewGroup frame = (ViewGroup) Play.find(this.game, RenderSurfaceView.class).getParent();
		// Index 1 in the render view's parent puts the ad view above the game view, which sits at
		// index 0.
		assertEquals(1, frame.indexOfChild(Play.find(this.game, AdView.class)));
	}

	@Test
	public void gameOverShowsTheCheckInButtonAndItsRestartTakesItOff() {
		// 130 s is past the end of the round (the countdown reads 0 by then, see GamePlayTest), so
		// the game-over menu is open.
		Play.idle(130000);
		final HeyzapButton checkin = Play.find(this.game, HeyzapButton.class);
		assertEquals("I score 0 in Save Me!", checkin.getCheckinMessage());
		assertTrue(checkin.isShown());

		tapMenuItem(0);
		assertFalse(this.game.mScene.hasChildScene());
		assertEquals(this.game.getString(R.string.time), time());
		// Restarting removes the check-in button from the view tree.
		assertNull(Play.find(this.game, HeyzapButton.class));
		Play.idle(1100);
		assertEquals(this.game.getString(R.string.timestring) + 119, time());
	}

	@Test
	public void gameOverExitFinishes() {
		Play.idle(130000);
		tapMenuItem(1);
		// Unlike exit in the pause menu, exit from game over finishes the activity without
		// starting MenuActivity.
		assertNull(shadowOf(this.game).getNextStartedActivity());
		assertTrue(this.game.isFinishing());
	}
}
