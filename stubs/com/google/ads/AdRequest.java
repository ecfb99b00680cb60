/*
 * Stand-in for the old AdMob SDK's ad request: keeps its test devices. No ad service is asked.
 */
package com.google.ads;

import java.util.HashSet;

public class AdRequest {

	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	private final HashSet<String> mTestDevices = new HashSet<String>();

	public AdRequest addTestDevice(final String pTestDevice) {
		this.mTestDevices.add(pTestDevice);
		return this;
	}
}
