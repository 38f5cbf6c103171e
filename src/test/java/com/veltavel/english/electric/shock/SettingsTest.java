/*
 * Opens Settings from a real main menu after writing the five q state files. It reads the effects
 * Settings shows from the resource each toggle's background was created from. The tests flip
 * toggles and check that the files change only on Save or on a positive answer to the back dialog.
 * They also check that Settings starts the news screen on opening only while a network is active.
 */
package com.veltavel.english.electric.shock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings shows, flips and saves the five effect states. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static final int[] TOGGLES = { R.id.Q1_state, R.id.Q2_state, R.id.Q3_state, R.id.Q4_state, R.id.Q5_state };

	private static Activity openSettings(String states) throws Exception {
		Activity menu = Screens.mainMenu();
		// The states are written after the splash has written its defaults, so these are the
		// values Settings reads.
		Screens.writeStates(states);
		return Screens.open(menu, R.id.Settings_Selector);
	}

	private static String shown(Activity settings) {
		StringBuilder states = new StringBuilder();
		for (int toggle : TOGGLES) {
			int image = shadowOf(settings.findViewById(toggle).getBackground()).getCreatedFromResId();
			// A background made from neither drawable shows as "?", so a toggle that was never set
			// fails the comparison instead of passing as off.
			states.append(image == R.drawable.on_button ? "1" : image == R.drawable.off_button ? "0" : "?");
		}
		return states.toString();
	}

	@Test
	public void showsSavedStatesAndSaveWritesTheFlippedToggle() throws Exception {
		Activity settings = openSettings("10101");
		assertEquals("10101", shown(settings));

		settings.findViewById(R.id.Q2_state).performClick();
		Vibrator vibrator = (Vibrator) settings.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
		assertEquals("11101", shown(settings));
		// Flipping a toggle alone leaves the files unchanged.
		assertEquals("10101", Screens.readStates());

		settings.findViewById(R.id.SaveButton).performClick();
		assertEquals("11101", Screens.readStates());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void missingFileShowsOffAndOtherContentCountsAsZero() throws Exception {
		Activity menu = Screens.mainMenu();
		Screens.writeStates("11111");
		Screens.file("q1_state.txt").delete();
		Screens.write("q3_state.txt", "x");
		Activity settings = Screens.open(menu, R.id.Settings_Selector);
		// Expected 01011: q1 is missing and q3 holds "x", and both show as off, while the others
		// show as saved.
		assertEquals("01011", shown(settings));

		settings.findViewById(R.id.SaveButton).performClick();
		assertEquals("01011", Screens.readStates());
	}

	@Test
	public void onScreenBackClosesWithoutSaving() throws Exception {
		Activity settings = openSettings("00000");
		settings.findViewById(R.id.Q4_state).performClick();
		settings.findViewById(R.id.BackButton).performClick();
		assertTrue(settings.isFinishing());
		assertEquals("00000", Screens.readStates());
	}

	@Test
	public void systemBackAsksAndOnlySaveWrites() throws Exception {
		Activity settings = openSettings("00000");
		settings.findViewById(R.id.Q5_state).performClick();
		pressBackAndAnswer(settings, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(settings.isFinishing());
		assertEquals("00000", Screens.readStates());

		// Restarts from the same intent. The first instance wrote nothing, so the files still read
		// 00000.
		settings = Screens.start(settings.getIntent());
		settings.findViewById(R.id.Q5_state).performClick();
		pressBackAndAnswer(settings, DialogInterface.BUTTON_POSITIVE);
		assertTrue(settings.isFinishing());
		assertEquals("00001", Screens.readStates());
	}

	private static void pressBackAndAnswer(Activity settings, int button) {
		settings.onBackPressed();
		// The screen must still be open while the dialog asks.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertFalse(settings.isFinishing());
		View answer = dialog.getButton(button);
		answer.performClick();
		// Idles the main looper so that anything the answer posted runs before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensNewsOnlyWithANetwork() throws Exception {
		Activity settings = openSettings("10111");
		// The news intent is read straight after opening with no click, so Settings must start it
		// from its own startup.
		assertEquals(Ads_NEWS.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		ConnectivityManager cm = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		settings = Screens.start(settings.getIntent());
		assertNull(shadowOf(settings).getNextStartedActivity());
	}
}
