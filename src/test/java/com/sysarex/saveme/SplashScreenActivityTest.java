/*
 * Checks that the splash scene shows two entities, opens MenuActivity once 4 s have passed and
 * finishes itself, and starts no menu if the user leaves earlier. Time is advanced with Play.idle
 * on the main looper.
 */
package com.sysarex.saveme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	@Test
	public void showsTheSplashForFourSecondsThenOpensTheMenu() {
		final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		assertEquals(2, splash.getEngine().getScene().getChildCount());

		// At 3.9 s nothing has started yet; by 4.1 s the menu has started and the splash is
		// finishing.
		Play.idle(3900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		Play.idle(200);
		final Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leavingBeforeFourSecondsOpensNoMenu() {
		final ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
		Play.idle(1000);
		Play.pressBack(controller.get());
		assertTrue(controller.get().isFinishing());
		// After destroy, a further 4 s takes the total to 5 s, past the 4 s mark. No start is
		// recorded, so leaving cancels the pending menu.
		controller.pause().stop().destroy();
		Play.idle(4000);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
