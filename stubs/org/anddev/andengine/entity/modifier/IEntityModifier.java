/*
 * Stand-in for AndEngine's (GLES1 API) entity modifier: changes an entity over time.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public interface IEntityModifier {

	/** Moves the modifier on; returns true once it has finished. */
	boolean onUpdate(float pSecondsElapsed, Entity pEntity);
}
