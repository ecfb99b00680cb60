/*
 * Stand-in for AndEngine's (GLES1 API) music factory: music from the app's assets. The asset must
 * exist; no sound is decoded or played.
 */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public final class MusicFactory {

	private MusicFactory() {
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext,
			final String pAssetPath) throws IOException {
		pContext.getAssets().open(pAssetPath).close();
		final Music music = new Music();
		pMusicManager.mMusics.add(music);
		return music;
	}
}
