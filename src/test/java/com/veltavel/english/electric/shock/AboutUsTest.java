/*
 * Reaches the about screen the way a user does, by launching, waiting out the splash and clicking
 * About in the main menu. It then checks the styled text of its two lines and what its three
 * buttons do. The link buttons are checked by the view intent that Robolectric records as started,
 * so nothing is actually opened.
 */
package com.veltavel.english.electric.shock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The about screen's lines and links. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

	@Test
	public void linesShowIconsAndBoldCompany() {
		Activity about = Screens.open(Screens.mainMenu(), R.id.About_Selector);

		Spanned line1 = (Spanned) ((TextView) about.findViewById(R.id.Line1_text)).getText();
		// getSpans(0, 1) looks only at the first character, so this asserts that an icon sits at
		// the very start of the line.
		assertEquals(1, line1.getSpans(0, 1, ImageSpan.class).length);
		// This takes the first style span anywhere in the line and assumes it is the bold one. The
		// next assert then requires it to cover exactly the company name.
		StyleSpan bold = line1.getSpans(0, line1.length(), StyleSpan.class)[0];
		assertEquals(Typeface.BOLD, bold.getStyle());
		assertEquals("Example Works\u2122 Company",
				line1.subSequence(line1.getSpanStart(bold), line1.getSpanEnd(bold)).toString());

		Spanned line2 = (Spanned) ((TextView) about.findViewById(R.id.Line2_text)).getText();
		assertEquals(1, line2.getSpans(0, 1, ImageSpan.class).length);
	}

	@Test
	public void buttonsOpenTheirAddressesAndBackCloses() {
		Activity about = Screens.open(Screens.mainMenu(), R.id.About_Selector);
		assertViews(about, R.id.NewApps_button, "http://www.exampleworks.example/android/page00_en.htm");
		assertViews(about, R.id.Address_Map,
				"https://www.2checkout.com/checkout/purchase?sid=YOUR_SELLER_ID&quantity=1&product_id=17");

		about.findViewById(R.id.AboutBack_button).performClick();
		assertTrue(about.isFinishing());
	}

	private static void assertViews(Activity about, int buttonId, String url) {
		about.findViewById(buttonId).performClick();
		Intent intent = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}
}
