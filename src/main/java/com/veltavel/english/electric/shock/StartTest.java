/*
 * Runs full screen in landscape over a live camera preview, with a control layout on top, and
 * plays the effects whose flags Settings saved. onCreate reads the five files into flags; pressing
 * the overlay button starts each enabled effect (looped animation, looping sound, continuous
 * vibration, flash flipping on a timer) and releasing it stops them. The camera is opened in
 * surfaceCreated, previewed in surfaceChanged and released in surfaceDestroyed, and the flash code
 * reaches it through the same field. Back ends the whole process.
 */
package com.veltavel.english.electric.shock;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

public class StartTest extends Activity implements SurfaceHolder.Callback 
{
	/**
	 * Read only in cancel(); the touch listener keeps its own timer under the same name.
	 */
	private static Timer  waitTimer;
	private Typeface someTypeFace;
	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	
    /**
     * Set in surfaceCreated and cleared to null in surfaceDestroyed.
     */
    private Camera camera;
    int intFileValue = 0;
    
    /**
     * Effect flags loaded from the files; a flag stays 0 when its file is missing or holds other
     * text.
     */
    int intQ1_State = 0;
    int intQ2_State = 0;
    int intQ3_State = 0;
    int intQ4_State = 0;
    int intQ5_State = 0;
    
    int intQuestionNo = 1;
    /**
     * Flash state the timer flips on each tick.
     */
    private boolean isLightOn = false;
    /**
     * Lets surfaceChanged stop a running preview before starting it again.
     */
    boolean previewing = false;
    /**
     * Set once a flash timer starts and cleared when it finishes; each press resets it to false
     * first.
     */
    boolean isPlaying = false;
    LayoutInflater controlInflater = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        
		//set custom font
		someTypeFace = Typeface.createFromAsset(this.getAssets(),"fonts/DroidNaskh-Regular.ttf");
        
        // Must precede setContentView, as window features cannot be requested after content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.starttest_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		someTypeFace = Typeface.createFromAsset(this.getAssets(),"fonts/DroidNaskh-Regular.ttf");
		
	    // The push-buffer surface type is what camera preview needs on older platform versions;
	    // newer ones set it themselves.
	    getWindow().setFormat(PixelFormat.UNKNOWN);
	    surfaceView = (SurfaceView)findViewById(R.id.camerapreview);
	    surfaceHolder = surfaceView.getHolder();
	    surfaceHolder.addCallback(this);
	    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

	    // Adds the controls over the preview at full size, so the button sits on top of the camera
	    // surface.
	    controlInflater = LayoutInflater.from(getBaseContext());
	    View viewControl = controlInflater.inflate(R.layout.starttest_control, null);
	    ViewGroup.LayoutParams layoutParamsControl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	    this.addContentView(viewControl, layoutParamsControl);
	    
        // Same read as in Settings. With no saved files, every flag stays 0: all effects are off
        // and CameraLayout2 is painted black.
        try{
            InputStream onoff1 = openFileInput("q1_state.txt");
            int siz = onoff1.available();
            byte[] buffer = new byte[siz];
            onoff1.read(buffer);
            String text = new String(buffer);
            
            if(text.equals("0")){// check the saved on/off value
               intQ1_State = 0;
            }
            else if (text.equals("1")){
            	intQ1_State = 1;
            }
            onoff1.close();
            
        }catch(IOException e){
        	intFileValue = 0;
        }
        
        intQuestionNo = intQuestionNo+1;
        try{
            InputStream onoff2 = openFileInput("q2_state.txt");
            int siz = onoff2.available();
            byte[] buffer = new byte[siz];
            onoff2.read(buffer);
            String text = new String(buffer);
            
            if(text.equals("0")){// check the saved on/off value
               intQ2_State = 0;
            }
            else if (text.equals("1")){
            	intQ2_State = 1;
            }
            onoff2.close();
            
        }catch(IOException e){
        	intFileValue = 0;
        }
        
        intQuestionNo = intQuestionNo+1;
        try{
            InputStream onoff3 = openFileInput("q3_state.txt");
            int siz = onoff3.available();
            byte[] buffer = new byte[siz];
            onoff3.read(buffer);
            String text = new String(buffer);
            
            if(text.equals("0")){// check the saved on/off value
               intQ3_State = 0;
            }
            else if (text.equals("1")){
            	intQ3_State = 1;
            }
            onoff3.close();
            
        }catch(IOException e){
        	intFileValue = 0;
        }
        
        intQuestionNo = intQuestionNo+1;
        try{
            InputStream onoff4 = openFileInput("q4_state.txt");
            int siz = onoff4.available();
            byte[] buffer = new byte[siz];
            onoff4.read(buffer);
            String text = new String(buffer);
            
            if(text.equals("0")){// check the saved on/off value
               intQ4_State = 0;
            }
            else if (text.equals("1")){
            	intQ4_State = 1;
            }
            onoff4.close();
            
        }catch(IOException e){
        	intFileValue = 0;
        }
        
        intQuestionNo = intQuestionNo+1;
        try{
            InputStream onoff5 = openFileInput("q5_state.txt");
            int siz = onoff5.available();
            byte[] buffer = new byte[siz];
            onoff5.read(buffer);
            String text = new String(buffer);
            
            if(text.equals("0")){// check the saved on/off value
               intQ5_State = 0;
            }
            else if (text.equals("1")){
            	intQ5_State = 1;
            }
            onoff5.close();
            
        }catch(IOException e){
        	intFileValue = 0;
        }
        
        intQuestionNo = intQuestionNo+1;
        
        // Flag 1 off gives the layout a solid black background.
        if(intQ1_State == 0){
        	LinearLayout lLayout = (LinearLayout) findViewById(R.id.CameraLayout2);
        	lLayout.setBackgroundColor(Color.BLACK);
        }
	    
	    // Sets music volume to index 20; flag 0 shows no volume UI and plays no sound.
	    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 20, 0);
        
		final Button button = (Button)findViewById(R.id.myImageView);
		// The player, timer and vibrator live in the listener, so they last across presses.
		button.setOnTouchListener(new View.OnTouchListener() {
			MediaPlayer mSoundPlayer = new MediaPlayer();
			CountDownTimer waitTimer = null;
			Vibrator vb = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
					case (MotionEvent.ACTION_DOWN):{
						Runtime.getRuntime().gc();
						isPlaying = false;
						if (isPlaying == false){
							// The start is posted to the button's queue, so it runs after this
							// touch handling once the new background is in place.
							if(intQ5_State == 1){
								button.setBackgroundResource(R.anim.animation);
								// Get the background, which has been compiled to an AnimationDrawable object.
								final AnimationDrawable taserAnimation = (AnimationDrawable) button.getBackground();
								// Start the animation (looped playback by default).
								button.post(new Runnable()
								{
									public void run()
									{
										if (taserAnimation != null)
										{
											taserAnimation.start();
										}
									}
								});
							}
							
							// On the first press the player gets its source and is prepared. On
							// later presses setDataSource throws IllegalStateException, the catch
							// closes the file, and the start below still plays the prepared sound.
							if(intQ4_State == 1){
								AssetFileDescriptor afd = null;
								try {
									afd = getAssets().openFd("sounds/taser_sound.ogg");
									mSoundPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
									afd.close();
									mSoundPlayer.prepare();
									mSoundPlayer.start();
									mSoundPlayer.setLooping(true);
				            	} catch (Exception e) {
				            		// On later presses the player already has its source, so close the file here.
				            		try { if (afd != null) afd.close(); } catch (IOException e2) { }
				            	}
								mSoundPlayer.start();
								mSoundPlayer.setLooping(true);
							}
							
							if(intQ3_State == 1){
								// Wait 0, vibrate 1000 ms, pause 0; repeat index 0 loops from the
								// start, so vibration lasts until cancel.
								long[] pattern = {0, 1000, 0};
								vb.vibrate(pattern, 0);
							}
							
							// Each of about 1200 ticks reads and writes camera parameters, so the
							// camera must already be open.
							if(intQ2_State == 1){
								// Toggle the camera flash every 25 ms for up to 30 seconds
								waitTimer = new CountDownTimer(30000, 25) {
										public void onTick(long millisUntilFinished) {
											Camera.Parameters p = camera.getParameters();
											if (isLightOn == false) {
									            p.setFlashMode("on");
												// Overrides the "on" set just above, so the torch
												// mode is the one applied.
												p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
									            camera.setParameters(p);
												isLightOn = true;
											} else {
									            p.setFlashMode("off");
									            camera.setParameters(p);
												isLightOn = false;
											}
										}
										public void onFinish() {
											// Turn off the flash
											Camera.Parameters pp = camera.getParameters();
								            pp.setFlashMode("off");
								            camera.setParameters(pp);
											isLightOn = false;
											isPlaying = false;
										}
								}.start();
								// Lets the release branch know a timer may need cancelling.
								isPlaying = true;
							}
						}
						
					} break;
					// On release, or when the touch is cancelled as the screen is left: stop the
					// vibration, stop looping so the current sound pass ends, restore the taser image,
					// cancel the timer and force the flash off.
					case (MotionEvent.ACTION_CANCEL):
					case (MotionEvent.ACTION_UP):{
						Runtime.getRuntime().gc();
						if(intQ3_State == 1){
							vb.cancel();
						}
						if(intQ4_State == 1){
							mSoundPlayer.setLooping(false);
						}
						if(intQ5_State == 1){
							button.setBackgroundResource(R.drawable.taser);
						}
						

						// Both branches force the flash off; only the running-timer case also
						// cancels the timer, so no tick turns it back on.
						if(intQ2_State == 1){
							if (isPlaying) {
								if (waitTimer != null) {
									waitTimer.cancel();
									waitTimer = null;
								}
								// Turn off the flash
								Camera.Parameters pp = camera.getParameters();
					            pp.setFlashMode("off");
					            camera.setParameters(pp);
								isLightOn = false;
							} else {
								// Turn off the flash
								Camera.Parameters pp = camera.getParameters();
					            pp.setFlashMode("off");
					            camera.setParameters(pp);
								isLightOn = false;
							}
						}
					} break;
					case (MotionEvent.ACTION_MOVE):
						break;
					default:
						break;
				} 
				// Not consuming the event lets the button's own handling run; a Button is
				// clickable, so it keeps the gesture and the UP still arrives here.
				return false;
			}
		});
	  }
	  /**
	   * Acts on the static timer, not the one the touch listener starts.
	   */
	  public void cancel() {
		// Cancel the wait timer
		waitTimer.cancel();
		waitTimer = null;
	  }

	 @Override
	 public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	  // The preview must stop before the display is set again for the new surface size.
	  if(previewing){
	   camera.stopPreview();
	   previewing = false;
	  }
	  
	  if (camera != null){
	   try {
	    camera.setPreviewDisplay(surfaceHolder);
	    camera.startPreview();
	    previewing = true;
	   } catch (IOException e) {
	    e.printStackTrace();
	   }
	  }
	 }

	 @Override
	 public void surfaceCreated(SurfaceHolder holder) {
	  // Opens the first back-facing camera; it gives null when the device has none.
	  camera = Camera.open();
	 }

	 @Override
	 public void surfaceDestroyed(SurfaceHolder holder) {
	  // Releases the camera so other apps can open it.
	  if (camera != null){
	   camera.stopPreview();
	   camera.release();
	   camera = null;
	  }
	  previewing = false;
	 }
	 
	 boolean doubleBackToExitPressedOnce = false;
	 @Override
	 public void onBackPressed() 
	 {
	     // After finish, exits the process with status 1, which also ends the app's other
	     // activities.
	     finish();
	     System.exit(1);
	 }
}
