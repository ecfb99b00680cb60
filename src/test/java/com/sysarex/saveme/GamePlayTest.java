/*
 * Checks MainActivity's play: tilting moves the firefighters, refugees spawn on a shrinking
 * schedule and fall, caught refugees raise the score, and the countdown ends the round and stores
 * the score. Each test can set spawnInterval or the stored score before calling play(), which
 * builds the activity. The static helpers tilt and refugees are also used by GameMenusTest.
 */
package com.sysarex.saveme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class GamePlayTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * One accelerometer is created per test instance and added to the shadow sensor manager before
	 * any activity is built.
	 */
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	private MainActivity game;

	@Before
	public void freshProcess() {
		// This is the static interval that the game shrinks. Tests that need a different start
		// value overwrite it after this reset and before play().
		MainActivity.spawnInterval = 6.0f;
		shadowOf(this.context.getSystemService(SensorManager.class)).addSensor(this.accelerometer);
	}

	private MainActivity play() {
		return this.game = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void tilt(final MainActivity pGame, final float pValue) {
		// Sends y = pValue to every listener on the activity's sensor manager. A positive value
		// moves the firefighters right and a negative value moves them left.
		shadowOf(pGame.getSystemService(SensorManager.class)).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { 0, pValue, 0 }).setTimestamp(1).build());
	}

	/** The refugees in the game's scene. */
	static List<AnimatedSprite> refugees(final MainActivity pGame) {
		// Counts every AnimatedSprite child except the two fire sprites, so it relies on those
		// being the only other animated sprites in the scene.
		final List<AnimatedSprite> refugees = new ArrayList<AnimatedSprite>();
		for (int i = 0; i < pGame.mScene.getChildCount(); i++) {
			final Entity child = pGame.mScene.getChild(i);
			if (child instanceof AnimatedSprite && child != pGame.fireSprite1 && child != pGame.fireSprite2) {
				refugees.add((AnimatedSprite) child);
			}
		}
		return refugees;
	}

	private int spawns() {
		// The tests read this sum as the number of refugees spawned so far.
		return this.game.totalrefuge + this.game.refugeCount;
	}

	@Test
	public void tiltMovesTheFirefightersBetweenTheEdges() {
		play();
		final float start = this.game.playerSprite.getX();
		tilt(this.game, 3);
		Play.idle(100);
		assertTrue(this.game.playerSprite.getX() > start);
		Play.idle(2000);
		// The firefighters stop at x = 480 - 128 on the right and at 0 on the left.
		assertEquals(480 - 128, this.game.playerSprite.getX(), 0);
		tilt(this.game, -3);
		Play.idle(3000);
		assertEquals(0, this.game.playerSprite.getX(), 0);
	}

	@Test
	public void refugeesSpawnSoonerEachTimeFadeInFallAndAreMissed() {
		play();
		// With the interval at 6 s there is nothing at 5.9 s, and one refugee by 6.1 s.
		Play.idle(5900);
		assertEquals(0, spawns());
		Play.idle(200);
		final AnimatedSprite first = refugees(this.game).get(0);
		// The new refugee's x lies between 320 and 480, and it starts almost fully transparent.
		assertTrue(first.getX() >= 800 - 480 && first.getX() <= 800 - 320);
		assertTrue(first.getAlpha() < 0.1f);
		Play.idle(2000);
		// After 2 s it has fully faded in but has barely moved. A second later it is falling.
		assertEquals(1, first.getAlpha(), 0);
		assertTrue(first.getY() < 2);
		Play.idle(1000);
		assertTrue(first.getY() > 10);

		// 6 + 5.9 + ... + 5.1 = 55.5 s for ten spawns; at 6 s each there would be nine.
		Play.idle(56500 - 9100);
		assertEquals(10, spawns());
		// Ten spawns at 0.1 s less each take 6.0 down to 5.0.
		assertEquals(5.0f, MainActivity.spawnInterval, 0.01f);
		// Missed: it fell past 4 x its height away from the firefighters, uncounted.
		assertEquals(null, first.getParent());
		assertEquals(0, this.game.score);
		assertEquals(this.context.getString(R.string.saved), this.game.saved_txt.getText());
	}

	@Test
	public void atOneSecondTheSpawnsStopShrinkingAndEveryTenthFallsFaster() {
		// Starting at the 1.0 s floor gives one spawn per second: ten by 10.5 s and eleven by 11.5
		// s.
		MainActivity.spawnInterval = 1.0f;
		play();
		Play.idle(10500);
		assertEquals(10, spawns());
		assertEquals(20f, this.game.refugespeed, 0);
		Play.idle(1000);
		assertEquals(11, spawns());
		assertEquals(1.0f, MainActivity.spawnInterval, 0);
		// The 11th spawn moves refugespeed from 20 to 19.3, while the interval stays at 1.0.
		assertEquals(19.3f, this.game.refugespeed, 0.001f);
	}

	@Test
	public void aRefugeeThatMeetsTheFirefightersIsSaved() {
		MainActivity.spawnInterval = 1.0f;
		play();
		// A steady tilt pins the firefighters at the right edge, under the 320 to 480 band where
		// refugees appear, and 40 s gives many spawns.
		tilt(this.game, 5);
		Play.idle(40000);
		assertTrue(this.game.score > 0);
		assertEquals(this.context.getString(R.string.savedstring) + this.game.score, this.game.saved_txt.getText());
	}

	@Test
	public void theCountdownEndsTheGameOnceAndSavesTheHighScore() {
		// Seeds a stored high score of 9 so the test can see it overwritten.
		this.context.getSharedPreferences("score.xml", Context.MODE_PRIVATE).edit().putInt("score", 9).commit();
		play();
		Play.idle(7100);
		assertEquals(this.context.getString(R.string.timestring) + 119, this.game.timeText.getText());
		Play.idle(130000 - 7100);
		final Scene gameOver = this.game.mScene.getChildScene();
		// The game-over scene's last child is the score text.
		assertEquals("Score: 0", ((Text) gameOver.getChild(gameOver.getChildCount() - 1)).getText());
		assertFalse(this.game.status);
		assertEquals(this.context.getString(R.string.timestring) + 0, this.game.timeText.getText());

		// After game over, neither a tilt nor 10 s of time moves the player, adds spawns or
		// replaces the game-over scene.
		final float x = this.game.playerSprite.getX();
		final int spawns = spawns();
		tilt(this.game, 5);
		Play.idle(10000);
		assertSame(gameOver, this.game.mScene.getChildScene());
		assertEquals(x, this.game.playerSprite.getX(), 0);
		assertEquals(spawns, spawns());

		// The final score of 0 replaced the stored 9 even though it is lower, and the menu reads
		// this stored value.
		assertEquals(0, this.context.getSharedPreferences("score.xml", Context.MODE_PRIVATE).getInt("score", -1));
		assertEquals("High Score : 0", Robolectric.buildActivity(MenuActivity.class).setup().get().highscore.getText());
	}
}
