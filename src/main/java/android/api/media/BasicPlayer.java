/*
 * The J2ME Player contract: lifecycle moves, starting and stopping playback, looping, and reading
 * or setting the media time and duration.
 */
package android.api.media;

/** The J2ME Player calls that android.api.media.Player implements. */
public interface BasicPlayer {
	void close();

	void deallocate();

	String getContentType();

	long getDuration();

	long getMediaTime();

	int getState();

	void prefetch();

	void realize();

	void setLoopCount(int loopCount);

	long setMediaTime(long mediaTime);

	void start();

	void stop();
}
