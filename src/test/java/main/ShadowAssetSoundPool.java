package main;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Robolectric's SoundPool loads paths only, and an asset's descriptor gets id 0. This one tells
 * which asset a descriptor opens, as a device's decoder does, so plays can be told apart by file.
 */
@Implements(SoundPool.class)
public class ShadowAssetSoundPool extends ShadowSoundPool {
	/** Where each file of assets/sound starts in the resource APK. */
	private static final Map<Long, String> ASSETS = new HashMap<>();

	@Implementation
	protected int load(AssetFileDescriptor afd, int priority) {
		// The map is built once, on the first descriptor load. Being static, it is kept for later
		// loads too.
		if (ASSETS.isEmpty()) {
			AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
			try {
				for (String name : assets.list("sound"))
					try (AssetFileDescriptor file = assets.openFd("sound/" + name)) {
						// Each asset starts at its own offset in the APK, so the offset tells the
						// files apart.
						ASSETS.put(file.getStartOffset(), "sound/" + name);
					}
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		String path = ASSETS.get(afd.getStartOffset());
		// An unknown offset keeps Robolectric's id 0. A known one loads by path, so wasPathPlayed
		// can find it.
		return path == null ? 0 : load(path, priority);
	}
}
