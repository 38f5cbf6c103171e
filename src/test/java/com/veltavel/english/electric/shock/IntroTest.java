/*
 * Starts the app from its launcher entry and checks the splash. On first launch it must write the
 * first-time marker and the default effect states, ignore back, and animate the logo by four
 * seconds. By seven seconds it must have started the main menu and finished. A second launch must
 * leave an already changed state file alone.
 */
package com.veltavel.english.electric.shock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash, started from the launcher entry. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	@Test
	public void firstLaunchWritesDefaultsFadesAndOpensMainMenuAtSevenSeconds() throws Exception {
		Activity intro = Screens.launch();
		assertTrue(intro instanceof Intro);
		// readStates joins q1 to q5 in order, so each character here is one effect's default.
		assertEquals("1", Screens.read("first_time_2.txt"));
		assertEquals("10111", Screens.readStates());

		intro.onBackPressed();
		assertFalse(intro.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertNotNull(intro.findViewById(R.id.MainLogoImage).getAnimation());
		// Three more seconds make seven in all, the point by which the menu should have been
		// started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent started = shadowOf(intro).getNextStartedActivity();
		assertEquals(MainMenu.class.getName(), started.getComponent().getClassName());
		assertTrue(intro.isFinishing());
		assertTrue(Screens.start(started) instanceof MainMenu);
	}

	@Test
	public void laterLaunchKeepsSavedChoices() throws Exception {
		Screens.launch();
		Screens.write("q2_state.txt", "1");
		Screens.launch();
		assertEquals("11111", Screens.readStates());
		assertEquals("1", Screens.read("first_time_2.txt"));
	}
}
