/*
 * Plays a resource identified by an integer through an AsyncPlayer. start passes the stored id and
 * the loop flag, and both close and stop call its stop.
 */
package android.api.media;

import android.content.Context;

public class Player  implements BasicPlayer {
	private AsyncPlayer aPlayer = new AsyncPlayer("MIDI");
	private int aPlayerUrl;
	private Context acontext ;
	private boolean looping;

	

	public Player(Context context,int url){
		this.aPlayerUrl = url;
		this.acontext = context;
	}
	
	@Override
	public void close() {
		aPlayer.stop();
	}

	@Override
	public void deallocate() {

	}

	@Override
	public String getContentType() {
		return null;
	}

	@Override
	public long getDuration() {
		return 0;
	}

	@Override
	public long getMediaTime() {
		return 0;

	}

	@Override
	public int getState() {
		return 200;
	}

	@Override
	public void prefetch() {

	}

	@Override
	public void realize() {

	}

	@Override
	public void setLoopCount(int loopCount) {
		// Only -1 or 99 turn looping on; any other count plays once, and the flag takes effect at
		// the next start.
		if(loopCount == -1||loopCount ==99)
			looping = true;
		else
			looping = false;
	}

	@Override
	public long setMediaTime(long mediaTime) {
		return 0;
	}

	@Override
	public void start() {
		aPlayer.play(acontext,aPlayerUrl,looping,0);
	}

	@Override
	public void stop() {
		aPlayer.stop();
	}

}
