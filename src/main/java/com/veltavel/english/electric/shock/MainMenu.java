/*
 * Shows the main menu layout without a title bar and wires each of its three buttons to start one
 * screen. A click builds an explicit intent from this activity to that screen's class and does not
 * close the menu.
 */
package com.veltavel.english.electric.shock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Main menu that Intro opens after the splash. Its three buttons open StartTest, Settings and
 * AboutUs.
 */
public class MainMenu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, because Android throws if a window feature is
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mainmenu);

		initializeUI();
	}

	private void initializeUI() {
		openOnClick(R.id.Start_Selector, StartTest.class);
		openOnClick(R.id.Settings_Selector, Settings.class);
		openOnClick(R.id.About_Selector, AboutUs.class);
	}

	private void openOnClick(int buttonId, final Class<? extends Activity> screen) {
		Button button = (Button) findViewById(buttonId);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainMenu.this, screen));
			}
		});
	}
}
