package com.zalrevex.smash;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Iterator;

/**
 * Preview surface that opens the camera when the surface is created and passes each preview frame
 * to Smash.
 */
class CameraPreview extends SurfaceView implements Camera.PreviewCallback,
		SurfaceHolder.Callback {

	int frameCount = 0;
	SurfaceHolder holder;
	Camera camera;
	boolean previewRunning = false;

	private Smash owner;

	private int previewFormat;

	PixelFormat pixelFormat;
	private int frameWidth;
	private int frameHeight;
	private final int requestedWidth;

	/**
	 * width and height are only the starting request; surfaceChanged replaces frameWidth and
	 * frameHeight with the size the camera reports.
	 */
	public CameraPreview(Smash owner, int width, int height) {
		super(owner);

		holder = getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		frameWidth = width;
		frameHeight = height;
		requestedWidth = width;
		this.owner = owner;
	}

	private void onFrameBuffer(byte[] buffer) {
	}

	private void logSupportedSizes() {
		if (camera != null) {
			Log.d("Smash", "Camera supported preview sizes:");

			Iterator<Camera.Size> i = camera.getParameters()
					.getSupportedPreviewSizes().iterator();
			while (i.hasNext()) {
				Camera.Size s = i.next();
				Log.d("Smash", String.format("    - %dx%d", s.width, s.height));
			}
		}
	}

	private void setupCallbackBuffer() {
		try {
			// On success the method goes into addCallbackBufferMethod; on failure that field keeps
			// its value and a log line is written.
			addCallbackBufferMethod = Camera.class.getMethod("addCallbackBuffer",
					byte[].class);
		} catch (Exception e1) {
			Log.e("Smash", "Problem setting up for addCallbackBuffer: "
					+ e1.toString());
		}
	}

	Method addCallbackBufferMethod;

	Method removeCallbackBufferMethod;

	private void prepareBuffers() {
	}
	
	private void attachPreviewCallback()
	{
		camera.setPreviewCallback(this);
	}
	
	protected void detachPreviewCallback()
	{
		camera.setPreviewCallback(null);
	}

	@Override
	public void onPreviewFrame(final byte[] data, final Camera cam) {
		// Frames carry the size read back in surfaceChanged, not the size first requested.
		Smash.onNewCameraFrame(data, frameWidth, frameHeight);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		if (camera == null) {
			return;
		}
		// The preview size can only change while the preview is stopped.
		if (previewRunning) {
			camera.stopPreview();
		}
		Camera.Parameters parameters = camera.getParameters();

		// Pick the narrowest supported preview size that is wider
		// than the requested frame width
        int chosenWidth = 1000000;
        int chosenHeight = 1000000;
    	java.util.List<Camera.Size> prev = camera.getParameters()
				.getSupportedPreviewSizes();
		Iterator<Camera.Size> i = prev.iterator();
    		while (i.hasNext()) {
				Camera.Size s = i.next();
				
				// Example: for requested width 640 and sizes 640x480, 800x480 and 1280x720, only
				// the two wider sizes qualify and 800x480 is picked. With equal widths the later
				// size wins because of the <= test.
				int widthDiff = s.width - requestedWidth;
				if (widthDiff > 0)
				{
					if (s.width <= chosenWidth) {
						chosenWidth = s.width;	
						chosenHeight = s.height;	
						
					}
				}
			}
		frameWidth = chosenWidth;
		frameHeight = chosenHeight;
		
		// With no wider size the camera keeps its own preview size.
		if (chosenWidth < 1000000) {
			parameters.setPreviewSize(frameWidth, frameHeight);
		}

		camera.setParameters(parameters);

		pixelFormat = new PixelFormat();
		previewFormat = camera.getParameters().getPreviewFormat();
		PixelFormat.getPixelFormatInfo(previewFormat, pixelFormat);
		// Read back after setParameters so frameWidth and frameHeight match the size the camera
		// uses.
		Camera.Size camSize = camera.getParameters().getPreviewSize();
		frameWidth = camSize.width;
		frameHeight = camSize.height;
		// Example: 800x480 at 12 bits per pixel gives 800 * 480 * 12 / 8 = 576000 bytes.
		int frameBytes = frameWidth * frameHeight * pixelFormat.bitsPerPixel
				/ 8;

		setupCallbackBuffer();
		prepareBuffers();
		onFrameBuffer(new byte[frameBytes]);

		attachPreviewCallback();
			
		camera.startPreview();
		previewRunning = true;

		Log.d("Smash", String.format("Preview started (%dx%d)", frameWidth,
				frameHeight));
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Opened here and released in surfaceDestroyed; if setPreviewDisplay throws, the camera is
		// released and camera is set to null. A device without a back camera gives null.
		camera = Camera.open();
		if (camera == null) {
			return;
		}
		try {
			logSupportedSizes();
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			Log.e("Smash", "Problem setting the preview display: " + e.toString());
			camera.release();
			camera = null;
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			camera.stopPreview();

			camera.release();
		}
		camera = null;
		previewRunning = false;
		addCallbackBufferMethod = null;
		removeCallbackBufferMethod = null;
		// Drops the reference to the owning activity once the surface is gone.
		owner = null;
	}
}
