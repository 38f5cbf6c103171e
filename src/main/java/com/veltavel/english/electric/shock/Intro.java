/*
 * Shows a splash screen that fades a logo in, counts launches through a private file, and on the
 * first launch writes default state files for five questions. Timed callbacks fade the logo out
 * after four seconds, then after seven seconds hide it, open MainMenu and close this screen. The
 * back key is ignored so that it cannot cut the splash short before the hand-off.
 */
package com.veltavel.english.electric.shock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

public class Intro extends Activity {
	/**
	 * None of these five flags is assigned in this class, so each one is 0 when the state files
	 * are written.
	 */
	int intFileValue1 = 0;
	int intFileValue2 = 0;
	int intFileValue3 = 0;
	int intFileValue4 = 0;
	int intFileValue5 = 0;
	private EditText txtEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.intro);

		final ImageView myImageView1 = (ImageView) findViewById(R.id.MainLogoImage);
		final Animation myFadeInAnimation1 = AnimationUtils.loadAnimation(
				getBaseContext(), R.anim.fadein);
		myImageView1.startAnimation(myFadeInAnimation1);

		initializeUI();
	}

	@Override
	public void onBackPressed() {
		// Do nothing !
	}

	private void initializeUI() {
		final TextView txtFile1 = (EditText) findViewById(R.id.FirstTime_Count);
		try {
			InputStream is1;
			is1 = this.openFileInput("first_time_2.txt");
			// available() gives the whole size of the small private file, so one read fills the
			// buffer. A missing file throws, and the counter then shows "0".
			int siz = is1.available();
			byte[] buffer = new byte[siz];
			is1.read(buffer);
			String text = new String(buffer);
			txtFile1.setText(text);
			is1.close();
		} catch (IOException e) {
			txtFile1.setText("0");
		}

		final EditText FirstTime_Count = (EditText) findViewById(R.id.FirstTime_Count);
		String count_no = FirstTime_Count.getText().toString();
		// The counter text comes from the file or from the fallback; text that is not an integer
		// makes parseInt throw here.
		int myNum = Integer.parseInt(count_no);

		// For example, with no file the count goes from 0 to 1, so the block below writes "1" and
		// the defaults. The next launch reads "1", gets 2 and writes nothing, so the file keeps
		// "1" and every later launch reaches 2.
		myNum = myNum + 1;
		txtFile1.setText("" + myNum);
		// On first launch, store the launch counter and the default question states
		if (myNum <= 1) {
			txtEditor = (EditText) findViewById(R.id.FirstTime_Count);
			try {
				// MODE_PRIVATE replaces any earlier content of the file.
				OutputStreamWriter out = new OutputStreamWriter(openFileOutput(
						"first_time_2.txt", MODE_PRIVATE));
				out.write(txtEditor.getText().toString());
				out.close();
			} catch (Throwable t) {
			}

			// The intFileValue fields are still 0 here, so the defaults written are q1=1, q2=0, q3
			// to q5=1. A failed write is ignored.
			try {
				OutputStreamWriter out = new OutputStreamWriter(openFileOutput(
						"q1_state.txt", MODE_PRIVATE));
				if (intFileValue1 == 1) {
					out.write("1");
				} else if (intFileValue1 == 0) {
					out.write("1");
				}
				out.close();
			} catch (Throwable t) {
			}

			try {
				OutputStreamWriter out = new OutputStreamWriter(openFileOutput(
						"q2_state.txt", MODE_PRIVATE));
				if (intFileValue2 == 1) {
					out.write("1");
				} else if (intFileValue2 == 0) {
					out.write("0");
				}
				out.close();

			} catch (Throwable t) {
			}

			try {
				OutputStreamWriter out = new OutputStreamWriter(openFileOutput(
						"q3_state.txt", MODE_PRIVATE));
				if (intFileValue3 == 1) {
					out.write("1");
				} else if (intFileValue3 == 0) {
					out.write("1");
				}
				out.close();
			} catch (Throwable t) {
			}

			try {
				OutputStreamWriter out = new OutputStreamWriter(openFileOutput(
						"q4_state.txt", MODE_PRIVATE));
				if (intFileValue4 == 1) {
					out.write("1");
				} else if (intFileValue4 == 0) {
					out.write("1");
				}
				out.close();
			} catch (Throwable t) {
			}

			try {
				OutputStreamWriter out = new OutputStreamWriter(openFileOutput(
						"q5_state.txt", MODE_PRIVATE));
				if (intFileValue5 == 1) {
					out.write("1");
				} else if (intFileValue5 == 0) {
					out.write("1");
				}
				out.close();
			} catch (Throwable t) {
			}
		}//end if

		Handler handler1 = new Handler();
		// Both handlers post to this thread's looper, so each delay counts from here; the fade-out
		// starts at 4000 ms and the hand-off comes 3000 ms later.
		handler1.postDelayed(new Runnable() {
			public void run() {
				final ImageView myImageView2 = (ImageView) findViewById(R.id.MainLogoImage);
				final Animation myFadeOutAnimation2 = AnimationUtils
						.loadAnimation(getBaseContext(), R.anim.fadeout);
				myImageView2.startAnimation(myFadeOutAnimation2);
			}
		}, 4000);

		Handler handler2 = new Handler();
		handler2.postDelayed(new Runnable() {
			public void run() {
				final ImageView myImageView2 = (ImageView) findViewById(R.id.MainLogoImage);
				myImageView2.setVisibility(View.INVISIBLE);
				Intent intent = new Intent(Intro.this, MainMenu.class);
				startActivity(intent);
				// finish removes the splash from the back stack, so backing out of MainMenu does
				// not return here.
				finish();
			}
		}, 7000);
	}
}
