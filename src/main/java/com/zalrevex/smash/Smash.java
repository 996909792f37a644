package com.zalrevex.smash;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norviria.android.tools.S3DXAndroidTools;
import com.zalrevex.base.ShinyActivity;
import com.zalrevex.iap.IAPWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The game's activity: shows the splash while StartupThread loads and starts the engine, and
 * switches the device services the engine asks for. The engine reaches it through the static
 * members; SmashHandler runs their work on the UI thread.
 */
public class Smash extends ShinyActivity {

	private static final int GALLERY_REQUEST = 4;

	static SmashHandler handler;
	static RelativeLayout rootLayout;
	static ImageView splashView;
	static SensorGlSurfaceView glView;
	static CameraPreview cameraPreview;
	static PowerManager.WakeLock wakeLock;

	// Set while the screen is off or locked; a resume that arrives then waits for the user.
	static boolean resumeBlocked = false;
	static boolean resumePending = false;

	// Whether each service runs now, and whether it ran when the activity was paused.
	static boolean cameraOpen, accelerometerEnabled, headingEnabled, locationEnabled, wakeLockEnabled;
	static boolean wasCameraOpen, wasAccelerometerEnabled, wasHeadingEnabled, wasLocationEnabled, wasWakeLockEnabled;

	private String assetDir;
	private String cacheDir;
	private String dataDir;
	private ScreenReceiver screenReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootLayout = new RelativeLayout(this);
		splashView = new ImageView(this);
		splashView.setImageResource(R.drawable.splash);
		rootLayout.addView(splashView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(rootLayout);
		glView = null;

		S3DXAndroidTools.setMainActivity(this);
		S3DXAndroidTools.setMainApplication(getApplication());

		handler = new SmashHandler(this);
		IAPWrapper.getInstance().init(this, this, handler);
		S3DXAndroidTools.registerActivityResultHandler(IAPWrapper.getInstance());

		IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		screenFilter.addAction(Intent.ACTION_USER_PRESENT);
		screenReceiver = new ScreenReceiver(this);
		registerReceiver(screenReceiver, screenFilter);

		new StartupThread(this).start();
	}

	@Override
	public void onPause() {
		super.onPause();
		handler.sendEmptyMessage(2);
	}

	@Override
	public void onResume() {
		super.onResume();
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenReceiver);
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int request, int response, Intent data) {
		if (request == GALLERY_REQUEST) {
			String path = (response == RESULT_OK && data != null) ? copyPicture(data.getData()) : null;
			handler.obtainMessage(4, path).sendToTarget();
		}
		S3DXAndroidTools.onActivityResult(request, response, data);
		super.onActivityResult(request, response, data);
	}

	// ---------------------------
	// STARTUP (StartupThread)
	// ---------------------------

	boolean loadLibraries() {
		try {
			System.loadLibrary("smash");
			return true;
		} catch (UnsatisfiedLinkError e) {
			Log.e(AppConstants.tag, "Cannot load the engine: " + e.getMessage());
			return false;
		}
	}

	/**
	 * The engine reads its packs from the package file and keeps its cache and its saved data in
	 * folders of the app's own; the data folder is made on the first start.
	 */
	boolean prepareFiles() {
		File data = new File(getFilesDir(), "engine");
		if (!data.isDirectory() && !data.mkdirs()) {
			Log.e(AppConstants.tag, "Cannot make the data folder " + data);
			return false;
		}
		assetDir = getPackageResourcePath();
		cacheDir = getCacheDir().getAbsolutePath();
		dataDir = data.getAbsolutePath();
		return true;
	}

	boolean initEngine() {
		try {
			glView = new SensorGlSurfaceView(this, assetDir, cacheDir, dataDir, null, 0, 0, false, false);
		} catch (RuntimeException e) {
			Log.e(AppConstants.tag, "Cannot create the engine's view: " + e);
			return false;
		}
		S3DXAndroidTools.setMainView(glView);
		return true;
	}

	boolean initRenderer() {
		// Behind the splash, which message 3 takes away once the engine has drawn.
		runOnUiThread(new Runnable() {
			public void run() {
				rootLayout.addView(glView, 0, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
		});
		return true;
	}

	void onStartupSucceeded() {
		handler.sendEmptyMessage(0);
	}

	void onStartupFailed() {
		new AlertDialog.Builder(this)
			.setMessage("The game could not be started on this device.")
			.setCancelable(false)
			.setPositiveButton("Exit", new ExitClickListener(this))
			.show();
	}

	// ---------------------------
	// SCREEN (ScreenReceiver)
	// ---------------------------

	void onScreenOff() {
		resumeBlocked = true;
	}

	void onScreenOn() {
		// Without a lock screen no user-present broadcast follows, so the screen being on is enough.
		if (!((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked()) {
			onUserPresent();
		}
	}

	void onUserPresent() {
		resumeBlocked = false;
		if (resumePending) {
			resumePending = false;
			handler.sendEmptyMessage(1);
		}
	}

	// ---------------------------
	// ENGINE REQUESTS
	// Called from the engine's thread; the work runs on the UI thread.
	// ---------------------------

	public static void onRequestStopAll() {
		handler.sendEmptyMessage(5);
	}

	public static void onRequestCameraDevice(boolean open) {
		handler.obtainMessage(6, open ? 1 : 0, 0).sendToTarget();
	}

	public static void onRequestFlashLight(boolean on) {
		handler.obtainMessage(7, on ? 1 : 0, 0).sendToTarget();
	}

	public static void onRequestGalleryPicture() {
		getInstance().startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST);
	}

	// ---------------------------
	// SERVICES
	// ---------------------------

	public static void onEnableAccelerometerUpdates(boolean enable) {
		accelerometerEnabled = switchSensor(Sensor.TYPE_ACCELEROMETER, enable);
	}

	@SuppressWarnings("deprecation")
	public static void onEnableHeadingUpdates(boolean enable) {
		headingEnabled = switchSensor(Sensor.TYPE_ORIENTATION, enable);
	}

	/**
	 * Returns whether the sensor now sends its readings to glView.
	 */
	private static boolean switchSensor(int type, boolean enable) {
		SensorManager sensors = (SensorManager) getInstance().getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensors.getDefaultSensor(type);
		if (sensor == null || glView == null) {
			return false;
		}
		if (enable) {
			return sensors.registerListener(glView, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
		sensors.unregisterListener(glView, sensor);
		return false;
	}

	public static void onEnableLocationUpdates(boolean enable) {
		if (glView == null) {
			return;
		}
		LocationManager locations = (LocationManager) getInstance().getSystemService(Context.LOCATION_SERVICE);
		if (!enable) {
			locations.removeUpdates(glView);
			locationEnabled = false;
			return;
		}
		try {
			// Updates come on the main looper, as the engine's thread has none.
			locations.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, glView, Looper.getMainLooper());
			locationEnabled = true;
		} catch (RuntimeException e) {
			Log.e(AppConstants.tag, "No location updates: " + e.getMessage());
		}
	}

	@SuppressWarnings("deprecation")
	public static void onEnableWakeLock(boolean enable) {
		if (wakeLock == null) {
			PowerManager power = (PowerManager) getInstance().getSystemService(Context.POWER_SERVICE);
			wakeLock = power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Smash:engine");
			wakeLock.setReferenceCounted(false);
		}
		if (enable) {
			wakeLock.acquire();
		} else {
			wakeLock.release();
		}
		wakeLockEnabled = enable;
	}

	static void onOpenCameraDevice() {
		if (cameraOpen) {
			return;
		}
		// The preview opens the camera once its surface exists and hands each frame to
		// onNewCameraFrame; it stays a pixel behind the game.
		cameraPreview = new CameraPreview((Smash) getInstance(), 320, 240);
		rootLayout.addView(cameraPreview, 0, new RelativeLayout.LayoutParams(1, 1));
		cameraOpen = true;
	}

	static void onCloseCameraDevice() {
		if (!cameraOpen) {
			return;
		}
		rootLayout.removeView(cameraPreview);
		cameraPreview = null;
		cameraOpen = false;
	}

	static void onNewCameraFrame(byte[] data, int width, int height) {
		if (glView != null) {
			glView.queueFrame(data, width, height);
		}
	}

	/**
	 * Uses the first camera that has a flash.
	 */
	static void setFlashLightState(boolean on) {
		CameraManager cameras = (CameraManager) getInstance().getSystemService(Context.CAMERA_SERVICE);
		try {
			for (String id : cameras.getCameraIdList()) {
				if (Boolean.TRUE.equals(cameras.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
					cameras.setTorchMode(id, on);
					return;
				}
			}
		} catch (CameraAccessException e) {
			Log.e(AppConstants.tag, "Cannot switch the flash light: " + e.getMessage());
		}
	}

	static void stopAll() {
		onCloseCameraDevice();
		onEnableAccelerometerUpdates(false);
		onEnableHeadingUpdates(false);
		onEnableLocationUpdates(false);
		onEnableWakeLock(false);
		setFlashLightState(false);
	}

	static void onGalleryResult(String path) {
		engineOnGalleryPicture(path);
	}

	/**
	 * The engine gets a copy in the cache, as a picked picture need not be a file it can open.
	 */
	private String copyPicture(Uri picture) {
		File copy = new File(getCacheDir(), "gallery_picture");
		try {
			InputStream in = getContentResolver().openInputStream(picture);
			OutputStream out = new FileOutputStream(copy);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			in.close();
			out.close();
			return copy.getAbsolutePath();
		} catch (Exception e) {
			Log.e(AppConstants.tag, "Cannot read the picked picture: " + e.getMessage());
			return null;
		}
	}

	private static native void engineOnGalleryPicture(String path);
}
