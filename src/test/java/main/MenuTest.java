/*
 * Starts the app afresh for each test through NewProcess, then drives boot and the main menu's
 * buttons from the test thread. Each frame paints the game once and then advances the main looper,
 * so posted work runs and Robolectric's clock moves on. Touches go through the canvas in the
 * game's 640x384 coordinates. The tests check the game's static state, the music player, started
 * intents, dialogs and toasts.
 */
package main;

import static main.NewProcess.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.cyrivik.DYG.MM.V1.Demo;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start-up and the main menu's jobs, one frame at a time on the test thread. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private ActivityController<Demo> app;

	@Before
	public void start() throws Exception {
		app = NewProcess.start();
	}

	/**
	 * Advances the main looper's clock by ms and runs every task that falls due in that span.
	 */
	private void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Each frame moves the looper clock 60 ms, so frames(25) is 1500 ms of looper time.
	 */
	private void frames(int n) {
		for (int i = 0; i < n; i++) {
			Demo.game.paint(Game.g2);
			idle(60);
		}
	}

	/**
	 * Gives up after 400 frames, about 24 s of looper time, and then fails through the
	 * assertEquals.
	 */
	private void until(int state) {
		for (int i = 0; i < 400 && Game.MainState != state; i++)
			frames(1);
		assertEquals(state, Game.MainState);
	}

	/**
	 * Press and release each get their own frames, so the game sees them on separate paints.
	 */
	private void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	private void toMenu() throws InterruptedException {
		NewProcess.toMenu();
		frames(25); // the menu's buttons slide in
	}

	@Test
	public void firstStartGivesTheDailyRewardThenTheMenuWithItsMusic() throws Exception {
		// State 22 is the daily reward screen that NewProcess.toMenu also passes through; here the
		// test taps its button itself.
		until(22);
		int money = Data.Money;
		tap(128, 190);
		frames(1);
		Thread.sleep(1000); // the game leaves the reward screen a second later, on the wall clock
		until(5);
		assertEquals(money + 500, Data.Money);
		assertTrue(Game.RecordReward[0]);
		assertTrue(Game.sound_MIDI.isPlaying());
		// the next start the same day reads the reward back and goes straight to the menu
		Game.RecordReward[0] = false;
		// With the flag cleared in memory first, the assertion on state 5 can pass only if
		// loadGameReward restores it.
		Data.loadGameReward(0);
		Game.GetSystemTime();
		assertEquals(5, Game.MainState);
	}

	@Test
	public void optionTurnsTheSoundOffAndOn() throws Exception {
		toMenu();
		// The first tap turns the sound off and swaps which of UI76 and UI77 is shown; the second
		// tap below turns it back on.
		tap(240, 313);
		assertFalse(Game.s_bIsSound);
		assertFalse(Game.sound_MIDI.isPlaying());
		assertTrue(UIScreen.FindUIKey("UI77").isVisible());
		assertFalse(UIScreen.FindUIKey("UI76").isVisible());
		tap(240, 313);
		assertTrue(Game.sound_MIDI.isPlaying());
		assertTrue(UIScreen.FindUIKey("UI76").isVisible());
	}

	@Test
	public void helpShowsItsTextAndGoesBack() throws Exception {
		toMenu();
		tap(85, 313);
		assertEquals(11, Game.MainState);
		assertTrue(Text.getHelp().length() > 0);
		tap(565, 348);
		assertEquals(5, Game.MainState);
	}

	@Test
	public void moreGameOpensItsWebPage() throws Exception {
		toMenu();
		tap(395, 313);
		// Robolectric records the started intent rather than opening anything, so the test reads
		// it back here.
		Intent started = shadowOf(app.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertTrue(started.getData().toString().startsWith("http://"));
	}

	@Test
	public void exitAndBackAskAndNoResumes() throws Exception {
		toMenu();
		tap(550, 313);
		AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(quit.isShowing());
		// The negative button keeps the game running, so s_bPHONE stays false.
		quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(Game.s_bPHONE);
		// Back pauses the game and shows another dialog; after its negative button, the game stays
		// paused until the screen is tapped.
		app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(50);
		assertTrue(Game.s_bGAME_PAUSED);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		tap(320, 200);
		assertFalse(Game.s_bGAME_PAUSED);
		assertEquals(5, Game.MainState);
	}

	@Test
	public void pausingTheActivityPausesTheGameUntilATap() throws Exception {
		toMenu();
		app.pause();
		assertTrue(Game.s_bGAME_PAUSED);
		assertFalse(Game.sound_MIDI.isPlaying());
		app.resume();
		// Resuming alone leaves the pause flag set; only the tap below clears it.
		frames(2);
		assertTrue(Game.s_bGAME_PAUSED);
		tap(320, 200);
		assertFalse(Game.s_bGAME_PAUSED);
	}

	@Test
	public void theCodeDialogAcceptsOnlyItsCode() {
		// Only the code starting with REDEEM expects the first toast; the wrong code and the empty
		// string both expect the second.
		for (String code : new String[] { "REDEEM_CODE_PLACEHOLDER", "wrong", "" }) {
			Game.ShowDalog();
			idle(50);
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			((EditText) shadowOf(dialog).getView()).setText(code);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle(50);
			assertEquals(code.startsWith("REDEEM") ? "\u5151\u6362\u6210\u529f" : "\u975e\u6cd5\u5151\u6362\u7801\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\uff01",
					ShadowToast.getTextOfLatestToast());
		}
	}
}
