/*
 * Reaches screens the way a user does. launch resolves the manifest's launcher intent, mainMenu
 * idles the main looper through the seven-second splash, and open clicks a view. Each of these
 * then builds the requested activity from the intent Robolectric recorded. file() resolves names
 * in the application's files directory, where the q state files are kept.
 */
package com.veltavel.english.electric.shock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts screens the way the app joins them: the launcher entry, then the intents each screen starts. */
final class Screens {

	private Screens() {
	}

	/** Starts the app from its manifest's launcher entry, resolved by the package manager. */
	static Activity launch() {
		Application app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Launches the app and waits out the splash, giving the main menu. */
	static Activity mainMenu() {
		Activity intro = launch();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		return next(intro);
	}

	/** Clicks the view and starts the screen that the click asked for. */
	static Activity open(Activity from, int viewId) {
		from.findViewById(viewId).performClick();
		return next(from);
	}

	/** Starts the screen that the given one asked for last. */
	static Activity next(Activity from) {
		// The intent returned here is removed from Robolectric's record. When nothing was started
		// the result is null, and start then fails on getComponent.
		return start(shadowOf(from).getNextStartedActivity());
	}

	static Activity start(Intent intent) {
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			// setup() runs create, start, postCreate, resume and visible, so the returned screen
			// has finished onCreate and is showing.
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			// An intent that names a class missing from the test classpath fails the test here,
			// instead of surfacing as a checked exception.
			throw new AssertionError(e);
		}
	}

	static String read(String name) throws IOException {
		File file = file(name);
		// A missing file reads as null, and readStates appends that as the text "null".
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
	}

	/** Writes the five effect-state files, q1 to q5, from a string such as "10101". */
	static void writeStates(String states) throws IOException {
		for (int i = 0; i < states.length(); i++) {
			write("q" + (i + 1) + "_state.txt", states.substring(i, i + 1));
		}
	}

	static String readStates() throws IOException {
		StringBuilder states = new StringBuilder();
		for (int i = 1; i <= 5; i++) {
			states.append(read("q" + i + "_state.txt"));
		}
		return states.toString();
	}

	static void write(String name, String text) throws IOException {
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static File file(String name) {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}
}
