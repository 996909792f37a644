package com.zalrevex.smash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.norviria.android.tools.S3DXAndroidTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmashTest {

	private static final Runnable NOTHING = new Runnable() {
		public void run() {
		}
	};

	@Test
	public void startsTheEngineAndItsFirstFrameTakesTheSplashAway() {
		Smash smash = Game.start().get();

		String start = Game.awaitEngine("S3DRenderer.engineStart(");
		assertTrue(start, start.contains(smash.getCacheDir().getAbsolutePath()));
		assertTrue(start, start.contains(new File(smash.getFilesDir(), "engine").getAbsolutePath()));
		assertSame(Smash.glView, Smash.rootLayout.getChildAt(0));
		assertSame(Smash.glView, S3DXAndroidTools.getMainView());
		assertSame(smash, S3DXAndroidTools.getMainActivity());
		assertNotNull(Smash.splashView.getParent());

		Game.drawFrame();
		assertTrue(Game.engine().contains("S3DRenderer.engineFrame()"));
		assertNull(Smash.splashView.getParent());
	}

	@Test
	public void theEngineStartsBeforeAnyResumeAndItsViewStopsAndRestartsIt() {
		Game.start();
		Game.onGlThread(NOTHING);
		assertTrue(Game.engine().toString(), Game.engine("S3DRenderer.engine").get(0).startsWith("S3DRenderer.engineStart("));

		// the engine stops and restarts itself through the view that the tools hand it
		SensorGlSurfaceView view = (SensorGlSurfaceView) S3DXAndroidTools.getMainView();
		view.pauseRenderer();
		Game.drawFrame();
		List<String> engine = Game.engine("S3DRenderer.engine");
		assertEquals(Arrays.asList("S3DRenderer.engineStop()", "S3DRenderer.engineSurfaceCreated()", "S3DRenderer.engineSurfaceChanged(800, 480)"), engine.subList(engine.size() - 3, engine.size()));
		view.resumeRenderer();
		Game.drawFrame();
		assertEquals(2, Game.engine("S3DRenderer.engineStart(").size());
		assertEquals("S3DRenderer.engineFrame()", Game.last("S3DRenderer.engine"));
	}

	@Test
	public void touchAndKeysReachTheEngine() {
		Game.start();
		Smash.glView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
		Smash.glView.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		Smash.glView.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		// volume keys stay with the system
		Smash.glView.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		Game.onGlThread(NOTHING);

		assertTrue(Game.engine().contains("S3DRenderer.engineTouch(0, 1, 1, 10, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)"));
		assertTrue(Game.engine().contains("S3DRenderer.engineKey(29, 97, true)"));
		assertTrue(Game.engine().contains("S3DRenderer.engineKey(29, 97, false)"));
		assertFalse(Game.engine().toString().contains("engineKey(24,"));
	}

	@Test
	@SuppressWarnings("deprecation")
	public void sensorsAndLocationReachTheEngineOnceItAsksForThem() {
		SensorManager sensors = (SensorManager) Robolectric.setupActivity(android.app.Activity.class).getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(accelerometer);
		shadowOf(sensors).addSensor(orientation);
		Smash smash = Game.start().get();
		// the accelerometer runs with the engine; heading and location when the engine asks
		assertTrue(Smash.accelerometerEnabled);
		Smash.onEnableHeadingUpdates(true);
		Smash.onEnableLocationUpdates(true);

		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {1f, 2f, 3f}).build());
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[] {90f, 0f, 0f}).build());
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(47.5);
		fix.setLongitude(8.5);
		fix.setAltitude(400);
		shadowOf((LocationManager) smash.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		Game.idle();
		Game.onGlThread(NOTHING);

		assertTrue(Game.engine().contains("S3DRenderer.engineAccelerometer(1, 2, 3)"));
		assertTrue(Game.engine().contains("S3DRenderer.engineHeading(90)"));
		assertTrue(Game.engine().contains("S3DRenderer.engineLocation(47.5, 8.5, 400)"));
	}

	@Test
	public void pauseAndResumePutBackWhatRan() {
		SensorManager sensors = (SensorManager) Robolectric.setupActivity(android.app.Activity.class).getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ActivityController<Smash> game = Game.start();
		Smash.onEnableLocationUpdates(true);
		Smash.onEnableWakeLock(true);

		game.pause();
		Game.idle();
		Game.onGlThread(NOTHING);
		assertTrue(Game.engine().contains("S3DRenderer.enginePause()"));
		assertFalse(Smash.accelerometerEnabled || Smash.locationEnabled || Smash.wakeLockEnabled || Smash.wakeLock.isHeld());

		int resumes = Collections.frequency(Game.engine(), "S3DRenderer.engineResume()");
		game.resume();
		Game.idle();
		Game.onGlThread(NOTHING);
		assertEquals(resumes + 1, Collections.frequency(Game.engine(), "S3DRenderer.engineResume()"));
		assertTrue(Smash.accelerometerEnabled && Smash.locationEnabled && Smash.wakeLock.isHeld());
		assertFalse(Smash.headingEnabled || Smash.cameraOpen);
	}

	@Test
	public void aResumeWhileTheScreenIsOffOrLockedWaitsForTheUser() {
		ActivityController<Smash> game = Game.start();
		Smash smash = game.get();
		game.pause();
		smash.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		Game.idle();
		int resumes = Collections.frequency(Game.engine(), "S3DRenderer.engineResume()");

		game.resume();
		shadowOf((KeyguardManager) smash.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
		smash.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		Game.idle();
		Game.onGlThread(NOTHING);
		assertEquals(resumes, Collections.frequency(Game.engine(), "S3DRenderer.engineResume()"));

		smash.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		Game.idle();
		Game.onGlThread(NOTHING);
		assertEquals(resumes + 1, Collections.frequency(Game.engine(), "S3DRenderer.engineResume()"));

		// without a lock screen, the screen coming on is enough
		game.pause();
		smash.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		game.resume();
		shadowOf((KeyguardManager) smash.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(false);
		smash.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		Game.idle();
		Game.onGlThread(NOTHING);
		assertEquals(resumes + 2, Collections.frequency(Game.engine(), "S3DRenderer.engineResume()"));
	}

	@Test
	public void aFailedStartupStageShowsTheExitDialog() throws Exception {
		// a file stands where the engine's data folder is to be made
		new File(RuntimeEnvironment.getApplication().getFilesDir(), "engine").delete();
		new File(RuntimeEnvironment.getApplication().getFilesDir(), "engine").createNewFile();
		Smash smash = Robolectric.buildActivity(Smash.class).setup().get();
		AlertDialog dialog = null;
		for (int i = 0; i < 500 && dialog == null; i++) {
			Thread.sleep(10);
			Game.idle();
			dialog = ShadowAlertDialog.getLatestAlertDialog();
		}
		assertNotNull(dialog);
		assertNull(Smash.glView);

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle();
		assertTrue(smash.isFinishing());
	}

	@Test
	public void cameraFramesReachTheEngineWhileTheCameraIsOpen() {
		Game.start();
		Smash.onRequestCameraDevice(true);
		Game.idle();
		assertTrue(Smash.cameraOpen);
		CameraPreview preview = Smash.cameraPreview;
		assertSame(Smash.rootLayout, preview.getParent());

		// the preview's surface comes, as on a device
		preview.surfaceCreated(preview.getHolder());
		preview.surfaceChanged(preview.getHolder(), 0, 1, 1);
		ShadowCamera camera = shadowOf(preview.camera);
		assertTrue(camera.isPreviewing());
		camera.invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
		Game.onGlThread(NOTHING);
		assertTrue(Game.engine().contains("S3DRenderer.engineCameraFrame(460800 bytes, 640, 480)"));

		Smash.onRequestCameraDevice(false);
		Game.idle();
		assertFalse(Smash.cameraOpen);
		assertNull(preview.getParent());
	}

	@Test
	public void theFlashLightFollowsTheEngineAndStopAllEndsEveryService() throws Exception {
		Smash smash = Game.start().get();
		CameraManager cameras = (CameraManager) smash.getSystemService(Context.CAMERA_SERVICE);
		CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
		shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
		shadowOf(cameras).addCamera("0", back);

		Smash.onRequestFlashLight(true);
		Game.idle();
		assertTrue(shadowOf(cameras).getTorchMode("0"));

		Smash.onRequestCameraDevice(true);
		Smash.onEnableLocationUpdates(true);
		Smash.onEnableWakeLock(true);
		Smash.onRequestStopAll();
		Game.idle();
		assertFalse(shadowOf(cameras).getTorchMode("0"));
		assertFalse(Smash.cameraOpen || Smash.locationEnabled || Smash.wakeLockEnabled);
	}

	@Test
	public void aPictureChosenInTheGalleryReachesTheEngine() throws Exception {
		Smash smash = Game.start().get();
		File picture = new File(smash.getFilesDir(), "chosen.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		out.write(new byte[] {1, 2, 3});
		out.close();

		Smash.onRequestGalleryPicture();
		Intent pick = shadowOf(smash).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(smash).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		String line = Game.awaitEngine("Smash.engineOnGalleryPicture(");
		File copy = new File(smash.getCacheDir(), "gallery_picture");
		assertEquals("Smash.engineOnGalleryPicture(\"" + copy.getAbsolutePath() + "\")", line);
		assertEquals(3, Files.readAllBytes(copy.toPath()).length);

		Smash.onRequestGalleryPicture();
		shadowOf(smash).receiveResult(shadowOf(smash).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_CANCELED, null);
		Game.idle();
		assertTrue(Game.engine().contains("Smash.engineOnGalleryPicture(null)"));
	}
}
