/*
 * Stand-in for the Heyzap SDK's check-in button: a plain button with the words "Check in" that keeps
 * its check-in message. There is no check-in service.
 */
package com.heyzap.sdk;

import android.content.Context;
import android.widget.Button;

public class HeyzapButton extends Button {

	private String mCheckinMessage;

	public HeyzapButton(final Context pContext) {
		super(pContext);
		this.setText("Check in");
	}

	public void setCheckinMessage(final String pCheckinMessage) {
		this.mCheckinMessage = pCheckinMessage;
	}

	public String getCheckinMessage() {
		return this.mCheckinMessage;
	}
}
