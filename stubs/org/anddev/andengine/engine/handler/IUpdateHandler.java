/*
 * Stand-in for AndEngine's (GLES1 API) update handler: called once per engine step with the
 * seconds elapsed.
 */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
