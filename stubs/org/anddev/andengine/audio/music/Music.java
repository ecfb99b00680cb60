/*
 * Stand-in for AndEngine's (GLES1 API) music: keeps its state (playing, paused, stopped, looping).
 * No sound is played.
 */
package org.anddev.andengine.audio.music;

public class Music {

	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;

	public void play() {
		this.mPlaying = true;
		this.mPaused = false;
	}

	public void pause() {
		this.mPaused = this.mPlaying;
		this.mPlaying = false;
	}

	public void stop() {
		this.mPlaying = false;
		this.mPaused = false;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public boolean isPaused() {
		return this.mPaused;
	}
}
