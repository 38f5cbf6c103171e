/*
 * Shows a news text fetched from a fixed web address, with links for web addresses, email
 * addresses and phone numbers, and a back button that closes the screen. onCreate sets the fonts,
 * then checks for an active connection. Only when that connection is connected or connecting does
 * it start a background thread, which reads the text line by line and hands it to the main thread.
 * With no connection the view keeps the text from its layout.
 */
package com.veltavel.english.electric.shock;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class Ads_NEWS extends Activity {

	private Button backButton;
	private Typeface boldTypeface;
	private TextView textView;
	private Typeface regularTypeface;

	public void onCreate(Bundle savedInstanceState) {

		// This is requested before super.onCreate and, as required, before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		regularTypeface = Typeface.createFromAsset(this.getAssets(),
				"fonts/DroidNaskh-Regular.ttf");
		boldTypeface = Typeface.createFromAsset(this.getAssets(),
				"fonts/DroidNaskh-Bold.ttf");

		setContentView(R.layout.ads);

		textView = (TextView) this.findViewById(R.id.News_text);
		// The same field is reused: the news view gets the bold font, then the back button, itself
		// a TextView, gets the regular font.
		textView.setTypeface(boldTypeface);
		textView = (TextView) this.findViewById(R.id.NewsBackButton);
		textView.setTypeface(regularTypeface);

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, hence the null check before
		// isConnectedOrConnecting.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			final TextView textView_ADS = (TextView) findViewById(R.id.News_text);
			// The fetch runs on its own thread, as network access on the main thread throws; the
			// text and its links are set back on the main thread.
			new Thread(new Runnable() {
				public void run() {
					BufferedReader in = null;
					try {
						URL url = new URL("http://www.exampleworks.example/ads_news_en.txt");
						in = new BufferedReader(new InputStreamReader(
								url.openStream()));
						final StringBuilder total = new StringBuilder();
						String line;
						while ((line = in.readLine()) != null) {
							// readLine strips line endings, so one newline is added back per line;
							// a two-line text "a", "b" yields "a\nb\n".
							total.append(line + "\n");
						}

						runOnUiThread(new Runnable() {
							public void run() {
								textView_ADS.setText(total);
								Linkify.addLinks(textView_ADS, Linkify.WEB_URLS
										| Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
							}
						});
					} catch (MalformedURLException e1) {
						// Any failure to open or read closes the activity.
						finish();
					} catch (IOException e) {
						finish();
					} finally {
						// The reader is closed whether or not reading succeeded, and an error on
						// close is ignored.
						try {
							if (in != null) {
								in.close();
							}
						} catch (IOException e) {
						}
					}
				}
			}).start();
		}

		// This runs right after the fetch thread starts, so the back button works while the text
		// is still loading.
		initializeUI();
	}

	private void initializeUI() {
		backButton = (Button) this.findViewById(R.id.NewsBackButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Ads_NEWS.this.finish();

			}
		});
	}

}
