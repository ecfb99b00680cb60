/*
 * Stand-in for AndEngine's (GLES1 API) sequence modifier: runs its modifiers one after another.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class SequenceEntityModifier implements IEntityModifier {

	private final IEntityModifier[] mModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this.mModifiers = pModifiers;
	}

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		// Unlike AndEngine, leftover time is dropped, not passed to the next modifier.
		if (this.mCurrentIndex < this.mModifiers.length
				&& this.mModifiers[this.mCurrentIndex].onUpdate(pSecondsElapsed, pEntity)) {
			this.mCurrentIndex++;
		}
		return this.mCurrentIndex >= this.mModifiers.length;
	}
}
