package android.api.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/** Plays one raw resource at a time through android.media.MediaPlayer. */
public class AsyncPlayer {
	private final String mTag;
	private MediaPlayer mPlayer;

	public AsyncPlayer(String tag) {
		mTag = tag;
	}

	/**
	 * Stops what is playing and starts the raw resource resId. The stream type is not used: the
	 * player keeps MediaPlayer's default audio attributes.
	 */
	public void play(Context context, int resId, boolean looping, int stream) {
		// Releases any earlier player first, so at most one MediaPlayer is held.
		stop();
		mPlayer = MediaPlayer.create(context, resId);
		// MediaPlayer.create returns null when the resource cannot be prepared. Nothing plays
		// then, and mPlayer stays null.
		if (mPlayer == null) {
			Log.w(mTag, "cannot play resource " + resId);
			return;
		}
		mPlayer.setLooping(looping);
		mPlayer.start();
	}

	public void stop() {
		if (mPlayer != null) {
			mPlayer.stop();
			// Setting mPlayer to null after release makes a second stop do nothing.
			mPlayer.release();
			mPlayer = null;
		}
	}
}
