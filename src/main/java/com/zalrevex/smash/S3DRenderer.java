/*
 * Keeps the arguments for the native engine start and gates the engine's lifecycle and drawing on
 * two flags. onEngineStart hands the stored folders, file region and alpha flag to the native
 * start and only then marks the renderer started. Pause and resume are dropped until then, and
 * onEngineStop clears the flag again. onDrawFrame draws only while started and not stopped, and
 * after the first engine frame it posts message 3 to Smash's handler once. The input methods pass
 * each reading straight to its native counterpart, with no filtering or copying.
 */
package com.zalrevex.smash;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.io.FileDescriptor;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs on the GL thread: hands the view's input to the engine and drives the engine's frames once
 * the engine has started.
 */
class S3DRenderer implements GLSurfaceView.Renderer
{
    private final String assetDir;
    private final String cacheDir;
    private final String dataDir;
    /**
     * With the offset and size, this is the file region the engine is given at start; the renderer
     * only passes these through.
     */
    private final FileDescriptor obbFileDescriptor;
    private final long obbStartOffset;
    private final long obbSize;
    private final boolean alpha;

    /**
     * Set only after engineStart returns and cleared by onEngineStop; pause, resume and drawing
     * all check it.
     */
    private boolean started = false;
    /**
     * Once stop sets this, nothing here clears it, so this renderer draws no more frames.
     */
    private boolean stopped = false;
    /**
     * Never reset, so message 3 goes out at most once per renderer, even across an engine stop and
     * restart.
     */
    private boolean drawn = false;

    S3DRenderer(Context context, String assetDir, String cacheDir, String dataDir, FileDescriptor obbFileDescriptor, long obbStartOffset, long obbSize, boolean alpha)
    {
        this.assetDir = assetDir;
        this.cacheDir = cacheDir;
        this.dataDir = dataDir;
        this.obbFileDescriptor = obbFileDescriptor;
        this.obbStartOffset = obbStartOffset;
        this.obbSize = obbSize;
        this.alpha = alpha;
    }

    void onEngineStart()
    {
        engineStart(assetDir, cacheDir, dataDir, obbFileDescriptor, obbStartOffset, obbSize, alpha);
        // Set after the native start, so pause and resume reach only an engine that has been
        // started.
        started = true;
    }

    void onEnginePause()
    {
        if (started)
            enginePause();
    }

    void onEngineResume()
    {
        if (started)
            engineResume();
    }

    void onEngineStop()
    {
        engineStop();
        // Unlike pause and resume, the native stop is not checked against started; clearing the
        // flag makes later frames, pauses and resumes be skipped until the next start.
        started = false;
    }

    /**
     * No frame is drawn after this.
     */
    void stop()
    {
        stopped = true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        engineSurfaceCreated();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        engineSurfaceChanged(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl)
    {
        if (!started || stopped)
            return;
        engineFrame();
        // The first frame the engine draws replaces the splash.
        if (!drawn)
        {
            drawn = true;
            // Goes out from the GL thread through Smash's static handler, which onCreate creates
            // before the startup thread starts.
            Smash.handler.sendEmptyMessage(3);
        }
    }

    /**
     * All five pressure, x, y slots are forwarded whatever pointerCount is; nothing here checks
     * them against it.
     */
    void onTouch(int action, int pointerCount, float p0, float x0, float y0, float p1, float x1, float y1, float p2, float x2, float y2, float p3, float x3, float y3, float p4, float x4, float y4)
    {
        engineTouch(action, pointerCount, p0, x0, y0, p1, x1, y1, p2, x2, y2, p3, x3, y3, p4, x4, y4);
    }

    void onKey(int keyCode, int unicodeChar, boolean down)
    {
        engineKey(keyCode, unicodeChar, down);
    }

    void onAccelerometer(float x, float y, float z)
    {
        engineAccelerometer(x, y, z);
    }

    void onOrientation(float heading)
    {
        engineHeading(heading);
    }

    void onLocation(float latitude, float longitude, float altitude)
    {
        engineLocation(latitude, longitude, altitude);
    }

    void onCameraFrame(byte[] frame, int width, int height)
    {
        // The frame array is handed over as received and is not copied here.
        engineCameraFrame(frame, width, height);
    }

    /**
     * These are static, so every instance reaches the same native functions and no Java object
     * holds their state.
     */
    private static native void engineStart(String assetDir, String cacheDir, String dataDir, FileDescriptor obbFileDescriptor, long obbStartOffset, long obbSize, boolean alpha);
    private static native void enginePause();
    private static native void engineResume();
    private static native void engineStop();
    private static native void engineSurfaceCreated();
    private static native void engineSurfaceChanged(int width, int height);
    private static native void engineFrame();
    private static native void engineTouch(int action, int pointerCount, float p0, float x0, float y0, float p1, float x1, float y1, float p2, float x2, float y2, float p3, float x3, float y3, float p4, float x4, float y4);
    private static native void engineKey(int keyCode, int unicodeChar, boolean down);
    private static native void engineAccelerometer(float x, float y, float z);
    private static native void engineHeading(float heading);
    private static native void engineLocation(float latitude, float longitude, float altitude);
    private static native void engineCameraFrame(byte[] frame, int width, int height);
}
