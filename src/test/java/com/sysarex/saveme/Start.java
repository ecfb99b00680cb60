package com.sysarex.saveme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Starts the app with Robolectric as its host (not a test: Surefire's default run skips it):
 * launches the manifest's launcher activity, runs the main looper for -Dseconds (default 10),
 * starts each activity that the current one asks for, and prints the activities as they come up
 * and, at the end, the texts that the last one's scene shows.
 * Run: mvn -B -q test -Dtest=Start -Dseconds=10
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class Start {

	@Test
	public void start() throws ClassNotFoundException {
		final Context context = RuntimeEnvironment.getApplication();
		ActivityController<? extends Activity> controller = launch(
				context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		for (long elapsed = 0; elapsed < Long.getLong("seconds", 10) * 1000; elapsed += 100) {
			Play.idle(100);
			final Intent next = shadowOf(controller.get()).getNextStartedActivity();
			if (next != null || controller.get().isFinishing()) {
				controller.pause().stop();
				if (controller.get().isFinishing()) {
					controller.destroy();
					System.out.println("Finished: " + controller.get().getClass().getSimpleName());
				}
				if (next == null) {
					return;
				}
				controller = launch(next);
			}
		}
		System.out.println("Texts shown:");
		printTexts(((BaseGameActivity) controller.get()).getEngine().getScene());
	}

	private static ActivityController<? extends Activity> launch(final Intent pIntent) throws ClassNotFoundException {
		final Class<? extends Activity> activityClass = Class.forName(pIntent.getComponent().getClassName())
				.asSubclass(Activity.class);
		System.out.println("Started: " + activityClass.getSimpleName());
		return Robolectric.buildActivity(activityClass, pIntent).setup();
	}

	private static void printTexts(final Entity pEntity) {
		if (pEntity instanceof Text) {
			System.out.println("  " + ((Text) pEntity).getText());
		}
		for (int i = 0; i < pEntity.getChildCount(); i++) {
			printTexts(pEntity.getChild(i));
		}
		if (pEntity instanceof Scene && ((Scene) pEntity).hasChildScene()) {
			printTexts(((Scene) pEntity).getChildScene());
		}
	}
}
