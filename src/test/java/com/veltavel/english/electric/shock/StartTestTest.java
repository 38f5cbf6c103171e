/*
 * Opens the stun screen from the menu with chosen effect states and plays the host's part. A media
 * info provider gives every sound a 500 ms length so playback can start, and a create listener
 * keeps the player that was made. The test also calls the preview holder's surface callbacks
 * itself. Touches go to the button with the main looper idled after each one. The screen's camera
 * field is read by reflection to check the flash mode and the release of the camera.
 */
package com.veltavel.english.electric.shock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Holding the button plays each chosen effect. The test plays the host's part in creating
 * the preview surface and in decoding the sound.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTestTest {

	/**
	 * Set by the create listener, so it holds the last player made, which is the one the screen
	 * plays.
	 */
	private MediaPlayer player;

	private Activity openStunTest(String states) throws Exception {
		Activity menu = Screens.mainMenu();
		Screens.writeStates(states);
		// MediaInfo(500, 0) gives a 500 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
		Activity stunTest = Screens.open(menu, R.id.Start_Selector);

		ShadowSurfaceView.FakeSurfaceHolder holder = previewHolder(stunTest);
		// Robolectric reports no surface by itself, so the test calls these callbacks. Created
		// comes before changed, at 640 by 480, as it would on a device.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGB_565, 640, 480);
		}
		return stunTest;
	}

	/** The preview's surface holder, whose callbacks the test calls in the host's place. */
	private static ShadowSurfaceView.FakeSurfaceHolder previewHolder(Activity stunTest) {
		SurfaceView preview = (SurfaceView) stunTest.findViewById(R.id.camerapreview);
		return shadowOf(preview).getFakeSurfaceHolder();
	}

	private static Camera camera(Activity stunTest) throws Exception {
		// Reads StartTest's field named camera, so renaming that field makes every caller fail
		// with NoSuchFieldException.
		Field camera = StartTest.class.getDeclaredField("camera");
		camera.setAccessible(true);
		return (Camera) camera.get(stunTest);
	}

	private static void touch(View button, int action) {
		// Down time and event time are 0, the position is (10, 10) and there is no meta state, so
		// only the action matters.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Vibrator vibrator(Activity activity) {
		return (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Test
	public void holdingPlaysEveryChosenEffectAndReleaseStopsThem() throws Exception {
		Activity stunTest = openStunTest("11111");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, stunTest.getRequestedOrientation());
		Camera camera = camera(stunTest);
		assertTrue(shadowOf(camera).isPreviewing());
		assertNull(stunTest.findViewById(R.id.CameraLayout2).getBackground());

		View button = stunTest.findViewById(R.id.myImageView);
		touch(button, MotionEvent.ACTION_DOWN);
		assertTrue(((AnimationDrawable) button.getBackground()).isRunning());
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		assertTrue(shadowOf(vibrator(stunTest)).isVibrating());
		// The pattern 0, 1000, 0 with repeat index 0 vibrates one second at a time with no pause,
		// restarting until it is cancelled.
		assertArrayEquals(new long[] { 0, 1000, 0 }, shadowOf(vibrator(stunTest)).getPattern());
		assertEquals(0, shadowOf(vibrator(stunTest)).getRepeat());
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		// After 25 ms the flash is off again while the button is still held, so the torch does not
		// stay lit for the whole hold.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
		assertEquals("off", camera.getParameters().getFlashMode());

		touch(button, MotionEvent.ACTION_UP);
		assertTrue(shadowOf(vibrator(stunTest)).isCancelled());
		assertFalse(player.isLooping());
		assertEquals(R.drawable.taser, shadowOf(button.getBackground()).getCreatedFromResId());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("off", camera.getParameters().getFlashMode());
	}

	@Test
	public void leavingWhileHoldingStopsTheFlashBeforeTheCameraIsReleased() throws Exception {
		Activity stunTest = openStunTest("01000");
		View button = stunTest.findViewById(R.id.myImageView);
		touch(button, MotionEvent.ACTION_DOWN);
		// CANCEL is the touch being lost mid-hold, and it alone must turn the flash off.
		touch(button, MotionEvent.ACTION_CANCEL);
		assertEquals("off", camera(stunTest).getParameters().getFlashMode());

		ShadowSurfaceView.FakeSurfaceHolder holder = previewHolder(stunTest);
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After the surface is destroyed and the looper has idled, the field is null, meaning the
		// camera was given up.
		assertNull(camera(stunTest));
	}

	@Test
	public void pictureOffBlacksOutAndEffectsPlayWithoutSound() throws Exception {
		Activity stunTest = openStunTest("01100");
		assertEquals(Color.BLACK, ((ColorDrawable) stunTest.findViewById(R.id.CameraLayout2).getBackground()).getColor());

		View button = stunTest.findViewById(R.id.myImageView);
		touch(button, MotionEvent.ACTION_DOWN);
		assertTrue(shadowOf(vibrator(stunTest)).isVibrating());
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera(stunTest).getParameters().getFlashMode());
		// With these states a player may exist but never starts, while vibration and the torch
		// still run.
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.taser, shadowOf(button.getBackground()).getCreatedFromResId());
	}
}
