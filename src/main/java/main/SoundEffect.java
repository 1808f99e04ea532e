package main;

import java.util.HashMap;
import java.util.HashSet;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Short sound effects from the assets, played through a SoundPool.
 */
public class SoundEffect implements SoundPool.OnLoadCompleteListener {
	private Context context;
	SoundPool pool;
	// sound id of each asset path that has been loaded
	private HashMap<String, Integer> effects = new HashMap<String, Integer>();
	// effects asked for before their load finished, played when it does
	private HashSet<Integer> playOnLoad = new HashSet<Integer>();

	public SoundEffect(Context context) {
		this.context = context;
		// At most 8 effects sound at once. Past that, SoundPool stops the stream with the lowest
		// priority, and every play here uses priority 1.
		pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		pool.setOnLoadCompleteListener(this);
	}

	// 预加载音效, path 为 assets 下的文件; 文件缺失或无法解码时不加载
	public void preloadEffect(String path) {
		if (effects.containsKey(path))
			return;
		try {
			AssetFileDescriptor afd = context.getAssets().openFd(path);
			// The path is stored only when openFd succeeds, so a missing asset leaves no entry and
			// playEffect tries it again on every call.
			effects.put(path, pool.load(afd, 1));
			afd.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 播放音效, 没有预加载的音效先加载, 加载完成后播放
	public void playEffect(String path, boolean loop) {
		Integer id = effects.get(path);
		if (id == null) {
			preloadEffect(path);
			id = effects.get(path);
			// load returns before decoding ends, so playing now would be silent. onLoadComplete
			// plays it once, without a loop.
			if (id != null)
				playOnLoad.add(id);
			return;
		}
		pool.play(id, 1f, 1f, 1, loop ? -1 : 0, 1f);
	}

	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		// The id is removed first, so each deferred request plays at most once. A status other
		// than 0 is a failed load and is dropped.
		if (playOnLoad.remove(sampleId) && status == 0)
			soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
	}
}
