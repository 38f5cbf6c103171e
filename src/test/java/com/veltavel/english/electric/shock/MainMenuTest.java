/*
 * Clicks each main menu button in turn on the same menu and checks the class named in the intent
 * it starts. getNextStartedActivity removes each intent as it reads it, so every check sees only
 * its own click.
 */
package com.veltavel.english.electric.shock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu's buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void eachButtonOpensItsScreen() {
		Activity menu = Screens.mainMenu();
		assertOpens(menu, R.id.Start_Selector, StartTest.class);
		assertOpens(menu, R.id.Settings_Selector, Settings.class);
		assertOpens(menu, R.id.About_Selector, AboutUs.class);
	}

	private static void assertOpens(Activity menu, int buttonId, Class<?> screen) {
		menu.findViewById(buttonId).performClick();
		assertEquals(screen.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
}
