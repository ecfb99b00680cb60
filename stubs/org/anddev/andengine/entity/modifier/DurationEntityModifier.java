/*
 * Stand-in for AndEngine's (GLES1 API) timed modifiers: applies a linear change from 0 to 1 over
 * its duration, then reports itself finished.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public abstract class DurationEntityModifier implements IEntityModifier {

	private final float mDuration;
	private float mSecondsElapsed;

	protected DurationEntityModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		this.mSecondsElapsed = Math.min(this.mDuration, this.mSecondsElapsed + pSecondsElapsed);
		this.onSetValue(pEntity, this.mDuration == 0 ? 1 : this.mSecondsElapsed / this.mDuration);
		return this.mSecondsElapsed >= this.mDuration;
	}

	protected abstract void onSetValue(Entity pEntity, float pPercentageDone);
}
