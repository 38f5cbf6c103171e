/*
 * Lets the user switch five effect flags on or off and stores each one as a single character, "0"
 * or "1", in its own private file, q1_state.txt to q5_state.txt, which StartTest reads. onCreate
 * loads every file into a flag field and shows the matching on or off image on its button, and
 * each button click flips its flag and image in memory only. The flags reach the files only when
 * the Save button or the Save choice in the back dialog writes all five; the Back button and the
 * Ignore choice close the screen and drop any unsaved toggles. When a network is active, onCreate
 * also opens Ads_NEWS over this screen.
 */
package com.veltavel.english.electric.shock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

public class Settings extends Activity 
{
	/**
	 * Effect flags, each 0 for off or 1 for on, indexed the same as the files and buttons.
	 * StartTest uses them so: flag 1 at 0 paints CameraLayout2 black, 2 is the flash, 3 vibration,
	 * 4 sound, 5 the button animation.
	 */
	int intFileValue1 = 0;
	int intFileValue2 = 0;
	int intFileValue3 = 0;
	int intFileValue4 = 0;
	int intFileValue5 = 0;


	/**
	 * Bound and given their listeners in initializeUI, which onCreate calls after the files are
	 * read.
	 */
	private Button backButton;
	private Button saveButton;
	
	/**
	 * Bound in onCreate to the same Q1_state to Q5_state views that the loading code paints, so a
	 * click toggles the image the load set.
	 */
	private Button state01_Button;
	private Button state02_Button;
	private Button state03_Button;
	private Button state04_Button;
	private Button state05_Button;
	
	private TextView someTextView;

	/**
	 * Asks before leaving: Save writes all five flags and finishes, Ignore finishes without
	 * writing. Dismissing the dialog without a button closes only the dialog and keeps the screen
	 * open.
	 */
	@Override
	public void onBackPressed() 
	{

		AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);

		TextView myMsg = new TextView(this);
		// The markup gives a yellow bold heading above the plain white question.
		myMsg.setText(Html.fromHtml("<font color='#FFFF00'><b>Save Settings</span><br /></span><br /></font>" +
				"Save these special effects of the stun gun?"));
		myMsg.setGravity(Gravity.LEFT);
		myMsg.setTextColor(Color.WHITE);
		myMsg.setPadding(15, 10, 15, 10);
		popupBuilder.setView(myMsg);
		popupBuilder.setPositiveButton("Save", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// Each file has its own try, so a failure on one is swallowed and the other files
				// are still written and finish still runs.
				try {
					// MODE_PRIVATE truncates the file, so each save replaces the stored character
					// instead of appending to it.
					OutputStreamWriter out = new OutputStreamWriter(openFileOutput("q1_state.txt", MODE_PRIVATE));
					// Only 0 and 1 write a character; any other value would leave the truncated
					// file empty, which onCreate reads as neither and treats as off. The code here
					// only ever assigns 0 or 1.
					if (intFileValue1 == 1) {
						out.write("1");
					} else if (intFileValue1 == 0) {
						out.write("0");			
					}
					out.close();
					} catch (Throwable t) {
				}
				
				// Same write for flag 2, then 3, 4 and 5 below, each to its own file.
				try {
					OutputStreamWriter out = new OutputStreamWriter(openFileOutput("q2_state.txt", MODE_PRIVATE));
					if (intFileValue2 == 1) {
						out.write("1");
					} else if (intFileValue2 == 0) {
						out.write("0");			
					}
					out.close();
					} catch (Throwable t) {
				}
				
				try {
					OutputStreamWriter out = new OutputStreamWriter(openFileOutput("q3_state.txt", MODE_PRIVATE));
					if (intFileValue3 == 1) {
						out.write("1");
					} else if (intFileValue3 == 0) {
						out.write("0");			
					}
					out.close();
					} catch (Throwable t) {
				}
				
				try {
					OutputStreamWriter out = new OutputStreamWriter(openFileOutput("q4_state.txt", MODE_PRIVATE));
					if (intFileValue4 == 1) {
						out.write("1");
					} else if (intFileValue4 == 0) {
						out.write("0");			
					}
					out.close();
					} catch (Throwable t) {
				}
				
				try {
					OutputStreamWriter out = new OutputStreamWriter(openFileOutput("q5_state.txt", MODE_PRIVATE));
					if (intFileValue5 == 1) {
						out.write("1");
					} else if (intFileValue5 == 0) {
						out.write("0");			
					}
					out.close();
					} catch (Throwable t) {
				}
				
				// Runs after all five attempts, whether or not they succeeded.
				finish();
			}
		});

		// Closes without writing, so the files keep whatever was last saved.
		popupBuilder.setNegativeButton("Ignore", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				finish();
			}
		});
		popupBuilder.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView; the custom title layout can be
		// installed only after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.settings);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title);
		getWindow().setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

		someTextView = (TextView) findViewById(R.id.Help_text);
		someTextView = (TextView) findViewById(R.id.SaveButton);
		someTextView = (TextView) findViewById(R.id.BackButton);
		someTextView = (TextView) findViewById(R.id.Q1_state_ID);
		someTextView = (TextView) findViewById(R.id.Q2_state_ID);
		someTextView = (TextView) findViewById(R.id.Q3_state_ID);
		someTextView = (TextView) findViewById(R.id.Q4_state_ID);
		someTextView = (TextView) findViewById(R.id.Q5_state_ID);

		// getActiveNetworkInfo gives null when there is no network, so the null check comes first.
		// The started activity goes on top while this onCreate keeps running, so this screen is
		// ready beneath it.
		ConnectivityManager cm =
		        (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			// There is a network connection
			Intent myIntent = new Intent(Settings.this, Ads_NEWS.class);  
			Settings.this.startActivity(myIntent);
		}
		
        // Reads the whole small file: available() gives its byte count, one read fills the buffer.
        // Example: on a first run the file is missing, openFileInput throws FileNotFoundException,
        // an IOException, and the catch shows the off image with flag 0. A file present with other
        // content, such as empty, matches neither branch, so the flag keeps its field default 0
        // and the button keeps its layout background.
        Button txtFileON1 = (Button) findViewById(R.id.Q1_state);
        try{
            InputStream onoff1 = openFileInput("q1_state.txt");
            int siz = onoff1.available();
            byte[] buffer = new byte[siz];
            onoff1.read(buffer);
            String text = new String(buffer);
            
            if(text.equals("0")){
               txtFileON1.setBackgroundResource(R.drawable.off_button); //change button picture
               intFileValue1 = 0;
            }
            else if (text.equals("1")){
            	txtFileON1.setBackgroundResource(R.drawable.on_button); //change button picture
            	intFileValue1 = 1;
            }
            onoff1.close();
            
        }catch(IOException e){
        	txtFileON1.setBackgroundResource(R.drawable.off_button); //change button picture
        	intFileValue1 = 0;
        }
        
        // Same load for flag 2, then 3, 4 and 5 below.
        Button txtFileON2 = (Button) findViewById(R.id.Q2_state);
        try{
            InputStream onoff2 = openFileInput("q2_state.txt");
            int siz = onoff2.available();
            byte[] buffer = new byte[siz];
            onoff2.read(buffer);
            String text = new String(buffer);
            
            if(text.equals("0")){
               txtFileON2.setBackgroundResource(R.drawable.off_button); //change button picture
               intFileValue2 = 0;
            }
            else if (text.equals("1")){
            	txtFileON2.setBackgroundResource(R.drawable.on_button); //change button picture
            	intFileValue2 = 1;
            }
            onoff2.close();
            
        }catch(IOException e){
        	txtFileON2.setBackgroundResource(R.drawable.off_button); //change button picture
        	intFileValue2 = 0;
        }
        
        Button txtFileON3 = (Button) findViewById(R.id.Q3_state);
        try{
            InputStream onoff3 = openFileInput("q3_state.txt");
            int siz = onoff3.available();
            byte[] buffer = new byte[siz];
            onoff3.read(buffer);
            String text = new String(buffer);
            
            if(text.equals("0")){
               txtFileON3.setBackgroundResource(R.drawable.off_button); //change button picture
               intFileValue3 = 0;
            }
            else if (text.equals("1")){
            	txtFileON3.setBackgroundResource(R.drawable.on_button); //change button picture
            	intFileValue3 = 1;
            }
            onoff3.close();
            
        }catch(IOException e){
        	txtFileON3.setBackgroundResource(R.drawable.off_button); //change button picture
        	intFileValue3 = 0;
        }
        
        Button txtFileON4 = (Button) findViewById(R.id.Q4_state);
        try{
            InputStream onoff4 = openFileInput("q4_state.txt");
            int siz = onoff4.available();
            byte[] buffer = new byte[siz];
            onoff4.read(buffer);
            String text = new String(buffer);
            
            if(text.equals("0")){
               txtFileON4.setBackgroundResource(R.drawable.off_button); //change button picture
               intFileValue4 = 0;
            }
            else if (text.equals("1")){
            	txtFileON4.setBackgroundResource(R.drawable.on_button); //change button picture
            	intFileValue4 = 1;
            }
            onoff4.close();
            
        }catch(IOException e){
        	txtFileON4.setBackgroundResource(R.drawable.off_button); //change button picture
        	intFileValue4 = 0;
        }
        
        Button txtFileON5 = (Button) findViewById(R.id.Q5_state);
        try{
            InputStream onoff5 = openFileInput("q5_state.txt");
            int siz = onoff5.available();
            byte[] buffer = new byte[siz];
            onoff5.read(buffer);
            String text = new String(buffer);
            
            if(text.equals("0")){
               txtFileON5.setBackgroundResource(R.drawable.off_button); //change button picture
               intFileValue5 = 0;
            }
            else if (text.equals("1")){
            	txtFileON5.setBackgroundResource(R.drawable.on_button); //change button picture
            	intFileValue5 = 1;
            }
            onoff5.close();
            
        }catch(IOException e){
        	txtFileON5.setBackgroundResource(R.drawable.off_button); //change button picture
        	intFileValue5 = 0;
        }

		// Binds Save and Back after the flags are loaded, so a save right away writes the loaded
		// values back.
		initializeUI();

		this.state01_Button = (Button) findViewById(R.id.Q1_state);
		this.state02_Button = (Button) findViewById(R.id.Q2_state);
		this.state03_Button = (Button) findViewById(R.id.Q3_state);
		this.state04_Button = (Button) findViewById(R.id.Q4_state);
		this.state05_Button = (Button) findViewById(R.id.Q5_state);
		
		// Each click vibrates 50 ms and flips flag and image together, so both always agree.
		// Example: a loaded flag 1 shows on; one click gives 0 and the off image, another gives 1
		// and on. Nothing is written until a save.
		this.state01_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// this will vibrate for 50 milliseconds
				Vibrator v1 = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				v1.vibrate(50);
				Button txtFileON1 = (Button) findViewById(R.id.Q1_state);
		        if(intFileValue1==1){
		        	txtFileON1.setBackgroundResource(R.drawable.off_button); //change button picture
		        	intFileValue1 = 0;
		        }else if(intFileValue1==0){
		        	txtFileON1.setBackgroundResource(R.drawable.on_button); //change button picture
		        	intFileValue1 = 1;
		        }
			}
		});
		
		// Same toggle for flag 2.
		this.state02_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// this will vibrate for 50 milliseconds
				Vibrator v2 = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				v2.vibrate(50);
				Button txtFileON2 = (Button) findViewById(R.id.Q2_state);
		        if(intFileValue2==1){
		        	txtFileON2.setBackgroundResource(R.drawable.off_button); //change button picture
		        	intFileValue2 = 0;
		        }else if(intFileValue2==0){
		        	txtFileON2.setBackgroundResource(R.drawable.on_button); //change button picture
		        	intFileValue2 = 1;
		        }
			}
		});
		
		// Same toggle for flag 3.
		this.state03_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// this will vibrate for 50 milliseconds
				Vibrator v3 = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				v3.vibrate(50);
				Button txtFileON3 = (Button) findViewById(R.id.Q3_state);
		        if(intFileValue3==1){
		        	txtFileON3.setBackgroundResource(R.drawable.off_button); //change button picture
		        	intFileValue3 = 0;
		        }else if(intFileValue3==0){
		        	txtFileON3.setBackgroundResource(R.drawable.on_button); //change button picture
		        	intFileValue3 = 1;
		        }
			}
		});

		// Same toggle for flag 4.
		this.state04_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// this will vibrate for 50 milliseconds
				Vibrator v4 = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				v4.vibrate(50);
				Button txtFileON4 = (Button) findViewById(R.id.Q4_state);
		        if(intFileValue4==1){
		        	txtFileON4.setBackgroundResource(R.drawable.off_button); //change button picture
		        	intFileValue4 = 0;
		        }else if(intFileValue4==0){
		        	txtFileON4.setBackgroundResource(R.drawable.on_button); //change button picture
		        	intFileValue4 = 1;
		        }
			}
		});

		// Same toggle for flag 5.
		this.state05_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// this will vibrate for 50 milliseconds
				Vibrator v5 = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
				v5.vibrate(50);
				Button txtFileON5 = (Button) findViewById(R.id.Q5_state);
		        if(intFileValue5==1){
		        	txtFileON5.setBackgroundResource(R.drawable.off_button); //change button picture
		        	intFileValue5 = 0;
		        }else if(intFileValue5==0){
		        	txtFileON5.setBackgroundResource(R.drawable.on_button); //change button picture
		        	intFileValue5 = 1;
		        }
			}
		});
	}

	/**
	 * Unlike the system back key, these buttons ask nothing: Back leaves without saving and Save
	 * writes at once.
	 */
	private void initializeUI() {

		this.saveButton = (Button) findViewById(R.id.SaveButton);
		this.backButton = (Button) findViewById(R.id.BackButton);

		// finish here skips onBackPressed, so no save prompt appears.
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				finish();
			}

		});

		// Writes the five files exactly as the dialog's Save does, each in its own try, so one
		// failure does not stop the rest.
		saveButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				try {
					OutputStreamWriter out = new OutputStreamWriter(openFileOutput("q1_state.txt", MODE_PRIVATE));
					if (intFileValue1 == 1) {
						out.write("1");
					} else if (intFileValue1 == 0) {
						out.write("0");			
					}
					out.close();
					} catch (Throwable t) {
				}
				
				try {
					OutputStreamWriter out = new OutputStreamWriter(openFileOutput("q2_state.txt", MODE_PRIVATE));
					if (intFileValue2 == 1) {
						out.write("1");
					} else if (intFileValue2 == 0) {
						out.write("0");			
					}
					out.close();
					} catch (Throwable t) {
				}
				
				try {
					OutputStreamWriter out = new OutputStreamWriter(openFileOutput("q3_state.txt", MODE_PRIVATE));
					if (intFileValue3 == 1) {
						out.write("1");
					} else if (intFileValue3 == 0) {
						out.write("0");			
					}
					out.close();
					} catch (Throwable t) {
				}
				
				try {
					OutputStreamWriter out = new OutputStreamWriter(openFileOutput("q4_state.txt", MODE_PRIVATE));
					if (intFileValue4 == 1) {
						out.write("1");
					} else if (intFileValue4 == 0) {
						out.write("0");			
					}
					out.close();
					} catch (Throwable t) {
				}
				
				try {
					OutputStreamWriter out = new OutputStreamWriter(openFileOutput("q5_state.txt", MODE_PRIVATE));
					if (intFileValue5 == 1) {
						out.write("1");
					} else if (intFileValue5 == 0) {
						out.write("0");			
					}
					out.close();
					} catch (Throwable t) {
				}
				
				// Closes the screen after the writes; the next StartTest launch reads the new
				// values.
				finish();
			}
		});
	}
}
