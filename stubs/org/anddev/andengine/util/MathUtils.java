/*
 * Stand-in for AndEngine's (GLES1 API) math helpers: the one the game calls.
 */
package org.anddev.andengine.util;

import java.util.Random;

public final class MathUtils {

	private static final Random RANDOM = new Random();

	private MathUtils() {
	}

	public static float random(final float pMin, final float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}
}
