/*
 * Stand-in for the Heyzap SDK's entry point. There is no check-in service, so load does nothing.
 */
package com.heyzap.sdk;

import android.content.Context;

public final class HeyzapLib {

	private HeyzapLib() {
	}

	public static void load(final Context pContext) {
	}
}
