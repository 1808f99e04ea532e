package king86;

import android.content.Context;
import android.media.MediaPlayer;

public final class Sound {
	private MediaPlayer player; // 实例化播放的音乐
	private Context activity;
	int musicName;
	boolean musicLoop;

	// 构造播放声音的对象
	public Sound(Context DYG) {
		this.activity = DYG;
	}

	// 播放上次调用播放音乐
	public void Start() {
		try {
			// Resumes the last track set by Start(int, boolean); with no earlier call musicName is
			// 0 and there is nothing to resume.
			if (player == null) {
				if (musicName == 0)
					return;
				player = MediaPlayer.create(activity, musicName);
				player.setLooping(musicLoop);
				player.seekTo(0);
			}
			if (!player.isPlaying()) {
				player.start();
			}
		} catch (IllegalStateException e) {

		}
	}

	// 播放音乐，参数musicId是音乐的资源ID，参数loop是是否要重复播放，true重复播放，false不重复
	public void Start(int musicId, boolean loop) {
		try {
			// Restarts from the beginning when the track changes or nothing is playing; the same
			// track that is already playing is left alone.
			if (musicName != musicId || player == null || !player.isPlaying()) {
				Stop();
				player = MediaPlayer.create(activity, musicId);
				player.setLooping(loop);
				player.seekTo(0);
				player.start();
				musicName = musicId;
				musicLoop = loop;
			}
		} catch (IllegalStateException e) {

		}
	}

	// 停止播放音乐
	public void Stop() {
		// After release the player cannot be reused, so it is cleared and the next Start creates a
		// new one.
		if (player != null) {
			try {
				player.stop();
			} catch (IllegalStateException e) {
				// A player in its error state cannot stop; it is released all the same.
			}
			player.release(); // 解除占用的资源
			player = null;
		}
	}

	public boolean isPlaying() {
		return player == null ? false : player.isPlaying();
	}
}
