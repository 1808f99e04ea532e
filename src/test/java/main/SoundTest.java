/*
 * Checks that UM.PlaySound routes music ids to a MediaPlayer started on the matching raw track and
 * effect ids to SoundEffect's pool. An effect that is not yet loaded plays only once its load is
 * reported. With sound off, an effect id plays nothing and the music stops.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.cyrivik.DYG.MM.V1.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * UM.PlaySound: music through king86.Sound's MediaPlayer, effects through SoundEffect's SoundPool
 * (whose loads ShadowAssetSoundPool tells apart, see robolectric.properties).
 */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	@Test
	public void playSoundStartsTracksAndEffectsAndSoundOffStopsTheMusic() throws Exception {
		List<MediaPlayer> players = new ArrayList<>();
		// Registered before start so players created during start-up are captured too; the last
		// entry is always the newest track.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		NewProcess.start();
		Game.s_bIsSound = true;
		// Each pair is a sound id and the raw resource its track must load from.
		for (int[] music : new int[][] { { 1, R.raw.menu }, { 2, R.raw.gate }, { 14, R.raw.home } }) {
			Game.UM.PlaySound(music[0]);
			ShadowMediaPlayer track = shadowOf(players.get(players.size() - 1));
			assertEquals(music[1], track.getSourceResId());
			assertEquals(ShadowMediaPlayer.State.STARTED, track.getState());
		}
		MediaPlayer home = players.get(players.size() - 1);

		ShadowSoundPool pool = shadowOf(Game.Sound_Effect.pool);
		Game.UM.PlaySound(13); // preloaded by Game()
		assertTrue(pool.wasPathPlayed("sound/button.ogg"));
		Game.UM.PlaySound(6); // not preloaded: plays once its load completes
		assertFalse(pool.wasPathPlayed("sound/ok.ogg"));
		// Reporting the load as complete sets off the play that was waiting for it.
		pool.notifyPathLoaded("sound/ok.ogg", true);
		assertTrue(pool.wasPathPlayed("sound/ok.ogg"));

		// Cleared so that the check below sees only plays made after sound is turned off.
		pool.clearPlayed();
		Game.s_bIsSound = false;
		Game.UM.PlaySound(13);
		assertFalse(pool.wasPathPlayed("sound/button.ogg"));
		assertFalse(shadowOf(home).isReallyPlaying());
		assertFalse(Game.sound_MIDI.isPlaying());
	}
}
