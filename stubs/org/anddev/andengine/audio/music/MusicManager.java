/*
 * Stand-in for AndEngine's (GLES1 API) music manager: keeps the music it made. No sound is played.
 */
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {

	final ArrayList<Music> mMusics = new ArrayList<Music>();
}
