package main;

import static org.robolectric.Shadows.shadowOf;

import android.api.lcdui.MainCanvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.cyrivik.DYG.MM.V1.Demo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import mm.sms.purchasesdk.PurchaseTaskThread;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Starts the app as a new process does. Robolectric keeps one class loader for all the tests of a
 * configuration, so the app's static fields would carry over from the test before: each start
 * first puts them back to what the class initialisers give, read from copies of the app's classes
 * loaded afresh. The app's files (its record stores) are Robolectric's, new for each test.
 */
final class NewProcess {

	static ActivityController<Demo> start() throws Exception {
		ClassLoader app = Demo.class.getClassLoader();
		// Data.class lies at root/main/Data.class. Two parents up is the class root:
		// .../classes/main/Data.class gives .../classes.
		Path root = Path.of(app.getResource("main/Data.class").toURI()).getParent().getParent();
		List<String> names;
		try (Stream<Path> files = Files.walk(root)) {
			// The names are binary names: main/Data.class becomes main.Data, and inner classes
			// like Game$1 are included.
			names = files.map(root::relativize).map(Path::toString).filter(n -> n.endsWith(".class"))
					.map(n -> n.substring(0, n.length() - 6).replace(File.separatorChar, '.')).collect(Collectors.toList());
		}
		// Only the app's own classes are defined afresh. Everything else comes from the parent, so
		// both copies share the same Android, Robolectric and JDK classes.
		ClassLoader fresh = new ClassLoader(app) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!names.contains(name))
					return super.loadClass(name, resolve);
				synchronized (getClassLoadingLock(name)) {
					// A class can be defined only once per loader. Without this check, a second
					// request for the same name would fail.
					Class<?> c = findLoadedClass(name);
					if (c != null)
						return c;
					try (InputStream in = app.getResourceAsStream(name.replace('.', '/') + ".class")) {
						byte[] code = in.readAllBytes();
						return defineClass(name, code, 0, code.length);
					} catch (IOException e) {
						throw new ClassNotFoundException(name, e);
					}
				}
			}
		};
		for (String name : names) {
			// forName with initialize true runs the fresh copy's static initialisers. Their
			// results are copied into the class in use.
			Class<?> used = app.loadClass(name), initial = Class.forName(name, true, fresh);
			for (Field f : used.getDeclaredFields()) {
				// Static finals are skipped: reflection refuses to set them even after
				// setAccessible.
				if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
					continue;
				Field g = initial.getDeclaredField(f.getName());
				f.setAccessible(true);
				g.setAccessible(true);
				Object value = g.get(null);
				// objects of the app's own classes can't cross loaders: an array of them comes as a new
				// empty array, and the few others (stateless, or set up again before use) are kept
				if (value == null || f.getType().isPrimitive() || f.getType().isInstance(value))
					f.set(null, value);
				else if (f.getType().isArray())
					f.set(null, Array.newInstance(f.getType().getComponentType(), Array.getLength(value)));
			}
		}
		// a device decodes the raw tracks; Robolectric's MediaPlayer needs to be told they exist
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// setup() takes the activity through create, start and resume.
		ActivityController<Demo> activity = Robolectric.buildActivity(Demo.class).setup();
		// the canvas is never laid out here: touches come in the game's own 640x384 coordinates
		MainCanvas.ScreenW = 640;
		MainCanvas.ScreenH = 384;
		return activity;
	}

	/**
	 * Plays frames as the render thread does until the boot reaches the main menu, taking the first
	 * daily reward on the way (the game leaves its screen a second later, on the wall clock).
	 */
	static void toMenu() throws InterruptedException {
		// Stops only at state 5 with s_iKeyDelay down to 0, so the caller's next tap isn't
		// dropped. 300 frames at most.
		for (int frame = 0; frame < 300 && (Game.MainState != 5 || Game.s_iKeyDelay > 0); frame++) {
			// RecordReward[0] is set once the reward is taken, so the button is pressed only once.
			if (Game.MainState == 22 && !Game.RecordReward[0]) {
				AndroidTouch.PointPressed(128, 190);
				AndroidTouch.PointRealesed(128, 190);
				Demo.game.paint(Game.g2); // the button acts
				Demo.game.paint(Game.g2); // the screen starts its second
				Thread.sleep(1000);
			}
			Demo.game.paint(Game.g2);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Three more frames after reaching the menu.
		for (int frame = 0; frame < 3; frame++)
			Demo.game.paint(Game.g2);
	}

	/** Sets the billing stand-in to pay or not; only a test's own call reaches it. */
	static void setAnswerPaid(boolean paid) {
		ReflectionHelpers.callStaticMethod(PurchaseTaskThread.class, "setAnswerPaid", ClassParameter.from(boolean.class, paid));
	}

	/** A touch on the game's canvas, in the game's 640x384 coordinates. */
	static void touch(int action, int x, int y) {
		// Down time and event time are the same, as for a single fresh event.
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		Demo.gamecanvas.dispatchTouchEvent(e);
		// The event goes back to MotionEvent's pool once dispatched.
		e.recycle();
	}
}
