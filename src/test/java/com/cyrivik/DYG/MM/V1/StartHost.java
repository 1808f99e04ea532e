package com.cyrivik.DYG.MM.V1;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import main.GameCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app the way a device does and plays a steps file on it:
 * mvn -q test -Dtest=StartHost -Dsteps=FILE [-Dshots=DIR].
 * Steps, one per line (x y in the game's 640x384 coordinates; # starts a comment):
 * down|move|up|tap X Y, back, pause, resume, wait MS, shot NAME, type TEXT (into the shown
 * dialog's text field), press yes|no (a button of the shown dialog).
 * -Ddata=DIR keeps the app's files (its saves) in DIR from one start to the next, as a device does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h768dp-land-mdpi")
public class StartHost {
	private ActivityController<Demo> app;
	private int toasts, dialogs;
	private volatile CountDownLatch shotWanted;
	private Bitmap frame;
	private long collected;

	@Test
	public void run() throws Exception {
		// a device decodes the raw tracks; Robolectric's MediaPlayer needs to be told about them
		for (int id : new int[] { R.raw.menu, R.raw.gate, R.raw.home })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.cyrivik.DYG.MM.V1/" + id),
					new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// System.exit becomes an exception that is caught below, so the finally block still copies
		// the saves back and the test JVM survives. checkPermission allows everything else, which
		// a bare SecurityManager would not.
		System.setSecurityManager(new SecurityManager() {
			public void checkExit(int status) {
				throw new SecurityException("app ended: System.exit(" + status + ")");
			}
			public void checkPermission(Permission perm) {
			}
		});
		// Without -Ddata this is null and copy returns at once, so nothing carries over between
		// starts.
		File data = System.getProperty("data") == null ? null : new File(System.getProperty("data"));
		File files = RuntimeEnvironment.getApplication().getFilesDir();
		copy(data, files);
		try {
			app = Robolectric.buildActivity(Demo.class).setup();
			GameCanvas canvas = Demo.gamecanvas;
			System.out.println("started " + canvas.getWidth() + "x" + canvas.getHeight());
			// the render thread locks the surface at the start of each frame: a finished frame is copied there
			SurfaceHolder holder = canvas.getHolder();
			// On lockCanvas with a shot pending, the last finished frame in BufferImage is copied
			// before the call is passed on to the real holder.
			ReflectionHelpers.setField(canvas, "sfh", Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { SurfaceHolder.class }, (proxy, method, args) -> {
						CountDownLatch wanted = shotWanted;
						if (wanted != null && method.getName().equals("lockCanvas")) {
							frame = GameCanvas.BufferImage.mBitmap.copy(Bitmap.Config.ARGB_8888, false);
							// shotWanted is cleared before the latch opens, so a later frame
							// cannot overwrite a shot the main thread is saving.
							shotWanted = null;
							wanted.countDown();
						}
						return method.invoke(holder, args);
					}));
			// the render thread must not keep the JVM alive once the run is over
			ReflectionHelpers.<Thread>getField(canvas, "th").setDaemon(true);
			// This call comes after setDaemon, which throws IllegalThreadStateException on a
			// thread that has already started.
			canvas.surfaceCreated(holder);
			File shots = new File(System.getProperty("shots", "target/shots"));
			shots.mkdirs();
			for (String line : Files.readAllLines(new File(System.getProperty("steps")).toPath())) {
				// Limit 2 keeps the rest of the line, inner spaces included, as one argument for
				// type TEXT.
				String[] s = line.trim().split("\\s+", 2);
				// An empty line splits to [""] and is skipped here with the comments.
				if (s[0].isEmpty() || s[0].startsWith("#"))
					continue;
				System.out.println("> " + line.trim());
				step(s[0], s.length > 1 ? s[1] : "", shots);
				idle(100);
			}
		} catch (SecurityException e) {
			System.out.println(e.getMessage());
		} finally {
			System.setSecurityManager(null);
			// This runs after an exit, a failure or a normal end, so saves made before the stop
			// are kept.
			copy(files, data);
		}
	}

	/**
	 * Only one directory level is copied.
	 */
	private static void copy(File from, File to) throws Exception {
		if (from == null || to == null || !from.isDirectory())
			return;
		to.mkdirs();
		for (File f : from.listFiles())
			Files.copy(f.toPath(), new File(to, f.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
	}

	private void step(String cmd, String arg, File shots) throws Exception {
		String[] a = arg.split("\\s+");
		switch (cmd) {
		case "down": touch(MotionEvent.ACTION_DOWN, a); break;
		case "move": touch(MotionEvent.ACTION_MOVE, a); break;
		case "up": touch(MotionEvent.ACTION_UP, a); break;
		// The finger stays down 150 ms so the game sees a press before the release.
		case "tap": touch(MotionEvent.ACTION_DOWN, a); idle(150); touch(MotionEvent.ACTION_UP, a); break;
		case "back":
			app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			app.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			break;
		case "pause": app.pause(); break;
		case "resume": app.resume(); break;
		case "wait": idle(Long.parseLong(arg)); break;
		case "shot":
			CountDownLatch wanted = new CountDownLatch(1);
			shotWanted = wanted;
			// The looper keeps being idled while waiting, so posted work goes on until the render
			// thread locks its next frame.
			while (wanted.getCount() > 0)
				idle(20);
			try (FileOutputStream out = new FileOutputStream(new File(shots, arg + ".png"))) {
				frame.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("shot " + new File(shots, arg + ".png"));
			break;
		// This expects the latest dialog's custom view to be an EditText.
		case "type": ((EditText) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).setText(arg); break;
		case "press":
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(
					arg.equals("yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
			break;
		default: System.out.println("unknown step: " + cmd);
		}
	}

	private void touch(int action, String[] a) {
		GameCanvas canvas = Demo.gamecanvas;
		// Step coordinates are in 640x384. For example, on a 1280x768 canvas, 320 192 lands at 640
		// 384.
		float x = Float.parseFloat(a[0]) * canvas.getWidth() / 640, y = Float.parseFloat(a[1]) * canvas.getHeight() / 384;
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		canvas.dispatchTouchEvent(e);
		e.recycle();
	}

	/**
	 * Lets real time pass: the app's clock (Robolectric's, which the game's own thread reads too)
	 * moves with it, and what the app posts to the main thread runs.
	 */
	private void idle(long ms) throws InterruptedException {
		// ms is converted to nanoseconds, because nanoTime counts in those.
		long now = System.nanoTime(), end = now + ms * 1000000;
		do {
			// each frame scales the game's picture into a new bitmap (MainCanvas.DrawGame), and
			// nothing else here makes the collector free their native memory
			if (now - collected > 1000000000L) {
				System.gc();
				collected = now;
			}
			Thread.sleep(10);
			long then = now;
			now = System.nanoTime();
			// The main looper's clock advances by exactly the real time slept, so game timers and
			// posted work keep pace.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - then));
			report();
		} while (now < end);
	}

	private void report() {
		List<Toast> shown = shadowOf(app.get().getApplication()).getShownToasts();
		// toasts and dialogs persist across calls, so each toast and dialog is printed once.
		for (; toasts < shown.size(); toasts++)
			System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
		List<Dialog> d = ShadowDialog.getShownDialogs();
		for (; dialogs < d.size(); dialogs++) {
			// Every shown dialog is taken to be an AlertDialog with both buttons.
			AlertDialog ad = (AlertDialog) d.get(dialogs);
			System.out.println("dialog: " + shadowOf(ad).getTitle() + " | " + shadowOf(ad).getMessage() + " | "
					+ ad.getButton(AlertDialog.BUTTON_POSITIVE).getText() + " / " + ad.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		}
		Intent started;
		// The queue is drained, so each started activity is printed once.
		while ((started = shadowOf(app.get()).getNextStartedActivity()) != null)
			System.out.println("activity: " + started.getAction() + " " + started.getData());
	}
}
