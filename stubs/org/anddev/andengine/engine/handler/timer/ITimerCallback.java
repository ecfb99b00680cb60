/*
 * Stand-in for AndEngine's (GLES1 API) timer callback.
 */
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {

	void onTimePassed(TimerHandler pTimerHandler);
}
