/*
 * Drives the Smash activity under Robolectric through the Game helper and checks two things: the
 * engine calls that Game.engine() returns as text lines, and the static state Smash exposes
 * (glView, splashView, rootLayout, cameraPreview and the enabled flags). Most tests start the game
 * and then act as the system or the engine would, by sending touches, sensor events, broadcasts,
 * activity results or requests such as onEnableLocationUpdates. Before reading the lines, they
 * call Game.idle and Game.onGlThread with the empty NOTHING task. Two nested helpers stand in for
 * platform parts: a Camera shadow whose setPreviewDisplay throws, and an EGL10 that offers a
 * single 5/6/5 config to the config chooser.
 */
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
import android.view.SurfaceHolder;

import com.norviria.android.tools.S3DXAndroidTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

@RunWith(RobolectricTestRunner.class)
public class SmashTest {

	/**
	 * An empty task for Game.onGlThread, for tests where only the call through the GL thread
	 * matters and no work of their own has to run there.
	 */
	private static final Runnable NOTHING = new Runnable() {
		public void run() {
		}
	};

	@Test
	public void startsTheEngineAndItsFirstFrameTakesTheSplashAway() {
		// Game.start returns the ActivityController, and get() gives the Smash instance whose
		// cache and files folders the start line must name.
		Smash smash = Game.start().get();

		// Each assert uses the start line as its message, so a failure prints the whole line.
		String start = Game.awaitEngine("S3DRenderer.engineStart(");
		assertTrue(start, start.contains(smash.getCacheDir().getAbsolutePath()));
		assertTrue(start, start.contains(new File(smash.getFilesDir(), "engine").getAbsolutePath()));
		// The GL view must be the root layout's first child and also the view the tools hand out,
		// while the splash stays attached until a frame is drawn.
		assertSame(Smash.glView, Smash.rootLayout.getChildAt(0));
		assertSame(Smash.glView, S3DXAndroidTools.getMainView());
		assertSame(smash, S3DXAndroidTools.getMainActivity());
		assertNotNull(Smash.splashView.getParent());

		// Drawing one frame is what takes the splash down: it has a parent before the frame and
		// none after it.
		Game.drawFrame();
		assertTrue(Game.engine().contains("S3DRenderer.engineFrame()"));
		assertNull(Smash.splashView.getParent());
	}

	@Test
	public void theEngineStartsBeforeAnyResumeAndItsViewStopsAndRestartsIt() {
		Game.start();
		Game.onGlThread(NOTHING);
		// Only lines starting with S3DRenderer.engine are kept here, and the first of them must be
		// the start, so no pause or resume reached the engine ahead of it.
		assertTrue(Game.engine().toString(), Game.engine("S3DRenderer.engine").get(0).startsWith("S3DRenderer.engineStart("));

		// the engine stops and restarts itself through the view that the tools hand it
		SensorGlSurfaceView view = (SensorGlSurfaceView) S3DXAndroidTools.getMainView();
		// A pause followed by a frame must leave stop, then surface created, then surface changed
		// at 800 by 480 as the last three engine lines.
		view.pauseRenderer();
		Game.drawFrame();
		List<String> engine = Game.engine("S3DRenderer.engine");
		assertEquals(Arrays.asList("S3DRenderer.engineStop()", "S3DRenderer.engineSurfaceCreated()", "S3DRenderer.engineSurfaceChanged(800, 480)"), engine.subList(engine.size() - 3, engine.size()));
		// After a resume and a frame the engine has been started a second time, and its newest
		// line is a frame again.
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

		// The touch at (10, 20) is expected with every slot after the coordinates zero. KEYCODE_A
		// is 29 and its character 'a' is 97; true marks the key going down and false marks it
		// going up.
		assertTrue(Game.engine().contains("S3DRenderer.engineTouch(0, 1, 1, 10, 20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)"));
		assertTrue(Game.engine().contains("S3DRenderer.engineKey(29, 97, true)"));
		assertTrue(Game.engine().contains("S3DRenderer.engineKey(29, 97, false)"));
		// KEYCODE_VOLUME_UP is 24, so no engineKey line may start with it.
		assertFalse(Game.engine().toString().contains("engineKey(24,"));
	}

	@Test
	@SuppressWarnings("deprecation")
	public void sensorsAndLocationReachTheEngineOnceItAsksForThem() {
		// Both sensors are added to the shadow SensorManager before Smash starts, and the test
		// relies on Smash finding them there when it registers.
		SensorManager sensors = (SensorManager) Robolectric.setupActivity(android.app.Activity.class).getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(accelerometer);
		shadowOf(sensors).addSensor(orientation);
		Smash smash = Game.start().get();
		// the accelerometer runs with the engine; heading and location when the engine asks
		assertTrue(Smash.accelerometerEnabled);
		// These calls stand for the engine asking for heading and location.
		Smash.onEnableHeadingUpdates(true);
		Smash.onEnableLocationUpdates(true);

		// The accelerometer values must arrive as (1, 2, 3), and the orientation azimuth of 90
		// must arrive as heading 90. The fix's latitude, longitude and altitude must pass through
		// unchanged.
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

		// Pausing must reach the engine and switch off the accelerometer, location and the wake
		// lock, so the lock is no longer held either.
		game.pause();
		Game.idle();
		Game.onGlThread(NOTHING);
		assertTrue(Game.engine().contains("S3DRenderer.enginePause()"));
		assertFalse(Smash.accelerometerEnabled || Smash.locationEnabled || Smash.wakeLockEnabled || Smash.wakeLock.isHeld());

		// Resumes are counted before the resume, so the check is only that it adds exactly one.
		int resumes = Collections.frequency(Game.engine(), "S3DRenderer.engineResume()");
		game.resume();
		Game.idle();
		Game.onGlThread(NOTHING);
		assertEquals(resumes + 1, Collections.frequency(Game.engine(), "S3DRenderer.engineResume()"));
		// What ran before the pause comes back. Heading and the camera were never asked for in
		// this test, so they must stay off.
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
		// The screen went off during the pause, so the resume that follows must wait for the user.
		int resumes = Collections.frequency(Game.engine(), "S3DRenderer.engineResume()");

		game.resume();
		// With the keyguard locked, the screen coming on is not enough: the count must stay where
		// it was.
		shadowOf((KeyguardManager) smash.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
		smash.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		Game.idle();
		Game.onGlThread(NOTHING);
		assertEquals(resumes, Collections.frequency(Game.engine(), "S3DRenderer.engineResume()"));

		// USER_PRESENT lets the waiting resume through, which adds one.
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
		// The delete clears any earlier file or empty folder, so createNewFile can put a plain
		// file in that place.
		new File(RuntimeEnvironment.getApplication().getFilesDir(), "engine").createNewFile();
		// The activity is built directly rather than through Game.start, because its startup has
		// to fail.
		Smash smash = Robolectric.buildActivity(Smash.class).setup().get();
		AlertDialog dialog = null;
		// Polls up to 500 times, 10 ms apart (about 5 s), running main-looper work each round,
		// because the dialog may only appear after work on another thread.
		for (int i = 0; i < 500 && dialog == null; i++) {
			Thread.sleep(10);
			Game.idle();
			dialog = ShadowAlertDialog.getLatestAlertDialog();
		}
		assertNotNull(dialog);
		// Startup failed before the GL view was made, so glView is still null.
		assertNull(Smash.glView);

		// The positive button is the exit, and clicking it must finish the activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle();
		assertTrue(smash.isFinishing());
	}

	@Test
	public void cameraFramesReachTheEngineWhileTheCameraIsOpen() {
		Game.start();
		Smash.onRequestCameraDevice(true);
		Game.idle();
		// The camera request, once the main looper has run, opens the camera and puts its preview
		// into the root layout.
		assertTrue(Smash.cameraOpen);
		CameraPreview preview = Smash.cameraPreview;
		assertSame(Smash.rootLayout, preview.getParent());

		// the preview's surface comes, as on a device
		preview.surfaceCreated(preview.getHolder());
		Camera.Parameters wide = preview.camera.getParameters();
		// 800x600 is offered on top of the shadow's own sizes, yet the frames below must still be
		// 640 by 480, so a wider size is not picked just because it is offered.
		shadowOf(wide).addSupportedPreviewSize(800, 600);
		preview.camera.setParameters(wide);
		preview.surfaceChanged(preview.getHolder(), 0, 1, 1);
		// a second change keeps the size picked for the request
		preview.surfaceChanged(preview.getHolder(), 0, 2, 2);
		ShadowCamera camera = shadowOf(preview.camera);
		assertTrue(camera.isPreviewing());
		// A 640x480 frame at 3/2 bytes per pixel is 640*480*3/2 = 460800 bytes, and the engine
		// line carries that length and the size.
		camera.invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
		Game.onGlThread(NOTHING);
		assertEquals("S3DRenderer.engineCameraFrame(460800 bytes, 640, 480)", Game.last("S3DRenderer.engineCameraFrame("));

		// the surface comes back, and no size of this camera is wider than the request
		preview.surfaceDestroyed(preview.getHolder());
		preview.surfaceCreated(preview.getHolder());
		Camera.Parameters narrow = preview.camera.getParameters();
		// initSupportedPreviewSizes empties the list, which leaves 320x240 as the only size and
		// makes it the choice.
		shadowOf(narrow).initSupportedPreviewSizes();
		shadowOf(narrow).addSupportedPreviewSize(320, 240);
		narrow.setPreviewSize(320, 240);
		preview.camera.setParameters(narrow);
		preview.surfaceChanged(preview.getHolder(), 0, 1, 1);
		shadowOf(preview.camera).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);
		Game.onGlThread(NOTHING);
		// 320*240*3/2 = 115200 bytes.
		assertEquals("S3DRenderer.engineCameraFrame(115200 bytes, 320, 240)", Game.last("S3DRenderer.engineCameraFrame("));

		Smash.onRequestCameraDevice(false);
		Game.idle();
		assertFalse(Smash.cameraOpen);
		// Closing the camera also takes the preview out of the layout.
		assertNull(preview.getParent());
	}

	@Test
	@Config(shadows = CameraWithoutDisplay.class)
	public void aCameraThatCannotShowItsPreviewIsLetGo() {
		Game.start();
		Smash.onRequestCameraDevice(true);
		Game.idle();
		CameraPreview preview = Smash.cameraPreview;
		preview.surfaceCreated(preview.getHolder());
		// setPreviewDisplay throws in this test, so surfaceCreated gives the camera up. The
		// callbacks after it must cope with having no camera, and a close request still marks the
		// camera closed.
		assertNull(preview.camera);
		preview.surfaceChanged(preview.getHolder(), 0, 1, 1);
		preview.surfaceDestroyed(preview.getHolder());

		Smash.onRequestCameraDevice(false);
		Game.idle();
		assertFalse(Smash.cameraOpen);
	}

	/** A camera whose preview display can't be set, as when its surface is already gone. */
	@Implements(Camera.class)
	public static class CameraWithoutDisplay extends ShadowCamera {
		@Implementation
		protected void setPreviewDisplay(SurfaceHolder holder) {
			// T is inferred as RuntimeException at this call, so no throws clause is needed. The
			// erased cast does nothing at run time, so the IOException itself is what gets thrown.
			CameraWithoutDisplay.<RuntimeException>raise(new IOException("surface gone"));
		}

		@SuppressWarnings("unchecked")
		private static <T extends Throwable> void raise(Throwable checked) throws T {
			throw (T) checked;
		}
	}

	@Test
	public void theConfigChooserFallsBackTo565WhenNoConfigMatches() {
		EGLConfig rgb565 = new EGLConfig() {
		};
		// The request (8, 8, 8, 8, 16, 8) matches nothing the display offers except its one 5/6/5
		// config, so getting that config back shows the fallback was taken.
		assertSame(rgb565, new DepthConfigChooser(8, 8, 8, 8, 16, 8).chooseConfig(new OneConfigEgl(rgb565), null));
	}

	/**
	 * A display with one config, 5/6/5/0 with depth 16 and no stencil. A proxy or mock would load
	 * EGL10's constants, which need the native EGL library.
	 */
	static class OneConfigEgl implements EGL10 {
		final EGLConfig config;

		OneConfigEgl(EGLConfig config) {
			this.config = config;
		}

		public boolean eglChooseConfig(EGLDisplay d, int[] spec, EGLConfig[] configs, int size, int[] count) {
			// configs is null when the caller only asks for the count, and one config is reported
			// in both cases.
			if (configs != null) {
				configs[0] = config;
			}
			count[0] = 1;
			return true;
		}

		public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attribute, int[] value) {
			// Red and blue read 5, green reads 6 and depth reads 16. Every other attribute, alpha
			// and stencil among them, reads 0.
			value[0] = attribute == EGL_RED_SIZE || attribute == EGL_BLUE_SIZE ? 5
					: attribute == EGL_GREEN_SIZE ? 6 : attribute == EGL_DEPTH_SIZE ? 16 : 0;
			return true;
		}

		// the chooser asks for nothing else
		public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
		public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return null; }
		public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return null; }
		public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return null; }
		public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return null; }
		public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return false; }
		public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int n, int[] a) { return false; }
		public EGLContext eglGetCurrentContext() { return null; }
		public EGLDisplay eglGetCurrentDisplay() { return null; }
		public EGLSurface eglGetCurrentSurface(int which) { return null; }
		public EGLDisplay eglGetDisplay(Object n) { return null; }
		public int eglGetError() { return 0; }
		public boolean eglInitialize(EGLDisplay d, int[] v) { return false; }
		public boolean eglMakeCurrent(EGLDisplay d, EGLSurface w, EGLSurface r, EGLContext c) { return false; }
		public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
		public String eglQueryString(EGLDisplay d, int n) { return null; }
		public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
		public boolean eglReleaseThread() { return false; }
		public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
		public boolean eglTerminate(EGLDisplay d) { return false; }
		public boolean eglWaitGL() { return false; }
		public boolean eglWaitNative(int engine, Object b) { return false; }
	}

	@Test
	public void theFlashLightFollowsTheEngineAndStopAllEndsEveryService() throws Exception {
		Smash smash = Game.start().get();
		CameraManager cameras = (CameraManager) smash.getSystemService(Context.CAMERA_SERVICE);
		CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
		shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
		// A back camera with a flash is registered as id 0, which gives the flashlight request a
		// torch to turn on.
		shadowOf(cameras).addCamera("0", back);

		Smash.onRequestFlashLight(true);
		Game.idle();
		assertTrue(shadowOf(cameras).getTorchMode("0"));

		Smash.onRequestCameraDevice(true);
		Smash.onEnableLocationUpdates(true);
		Smash.onEnableWakeLock(true);
		// Stop-all comes after the camera, location and the wake lock were asked for, and it must
		// switch the torch and all three off.
		Smash.onRequestStopAll();
		Game.idle();
		assertFalse(shadowOf(cameras).getTorchMode("0"));
		assertFalse(Smash.cameraOpen || Smash.locationEnabled || Smash.wakeLockEnabled);
	}

	@Test
	public void aPictureChosenInTheGalleryReachesTheEngine() throws Exception {
		Smash smash = Game.start().get();
		// A three-byte file stands for the picture, and its file Uri is what the gallery sends
		// back.
		File picture = new File(smash.getFilesDir(), "chosen.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		out.write(new byte[] {1, 2, 3});
		out.close();

		Smash.onRequestGalleryPicture();
		// The request must go out as ACTION_PICK for a result, and the shadow then delivers the
		// result the way the gallery would.
		Intent pick = shadowOf(smash).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(smash).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		String line = Game.awaitEngine("Smash.engineOnGalleryPicture(");
		// The picture must be copied to gallery_picture in the cache folder, and the engine gets
		// the copy's path in quotes. The 3 bytes read back show that the content came along.
		File copy = new File(smash.getCacheDir(), "gallery_picture");
		assertEquals("Smash.engineOnGalleryPicture(\"" + copy.getAbsolutePath() + "\")", line);
		assertEquals(3, Files.readAllBytes(copy.toPath()).length);

		Smash.onRequestGalleryPicture();
		// A cancelled pick carries no data and must reach the engine as null.
		shadowOf(smash).receiveResult(shadowOf(smash).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_CANCELED, null);
		Game.idle();
		assertTrue(Game.engine().contains("Smash.engineOnGalleryPicture(null)"));
	}
}
