/*
 * Shows an about screen. Each of two text lines gets a small image in place of its first
 * character, the first line gets a bold run, and web addresses in both lines become tappable
 * links. initializeUI then wires three buttons: one closes the screen and two open web pages
 * through ACTION_VIEW intents. All of this is built once in onCreate, after the layout is set,
 * because every view is looked up by id in that layout.
 */
package com.veltavel.english.electric.shock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class AboutUs extends Activity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutus);

		TextView textView1 = (TextView) findViewById(R.id.Line1_text);
		final SpannableStringBuilder ssb1 = new SpannableStringBuilder(
				"  All rights reserved\u00AE for Example Works\u2122 Company for softwares.\nPlease visit : www.exampleworks.example");
		final Bitmap icon1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.company_icon);
		ImageSpan span1 = new ImageSpan(icon1);
		// The image span covers index 0 only, so the icon replaces the first of the two leading
		// spaces and the second space separates the icon from the text.
		ssb1.setSpan(span1, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		// Bold the company name and the word "Company"
		StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
		// Counting the two leading spaces, index 27 is the first letter of the name and the end
		// index 49 is exclusive, so the bold run ends on the last letter of "Company".
		ssb1.setSpan(boldSpan, 27, 49, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		textView1.setText(ssb1, TextView.BufferType.SPANNABLE);

		TextView textView2 = (TextView) findViewById(R.id.Line2_text);
		final SpannableStringBuilder ssb2 = new SpannableStringBuilder(
				"  For more info. about our products, please visit : www.exampleworks.example/products_en.htm");
		final Bitmap icon2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.products_image);
		ImageSpan span2 = new ImageSpan(icon2);
		ssb2.setSpan(span2, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		textView2.setText(ssb2, TextView.BufferType.SPANNABLE);

		// Linkify scans the text already set on each view, so these calls have to stay after both
		// setText calls.
		Linkify.addLinks(textView1, Linkify.WEB_URLS);
		Linkify.addLinks(textView2, Linkify.WEB_URLS);

		initializeUI();
	}

	private void initializeUI() {
		final Button AboutBack_button = (Button) findViewById(R.id.AboutBack_button);
		final Button NewApps_button = (Button) findViewById(R.id.NewApps_button);
		Button mapButton = (Button) findViewById(R.id.Address_Map);

		mapButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent searchAddress = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.2checkout.com/checkout/purchase?sid=YOUR_SELLER_ID&quantity=1&product_id=17"));
				startActivity(searchAddress);
			}

		});

		AboutBack_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AboutUs.this.finish();
			}
		});

		NewApps_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent browse = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.exampleworks.example/android/page00_en.htm"));
				startActivity(browse);
			}
		});
	}
}
