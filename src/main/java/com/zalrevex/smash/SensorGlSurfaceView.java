/*
 * A GLSurfaceView that owns the S3DRenderer and forwards input to it. Key, touch, accelerometer,
 * orientation-sensor and location callbacks each wrap their data in a small Runnable and hand it
 * to queueEvent, so the work runs on the GL thread rather than the UI thread. The constructor sets
 * up EGL before setRenderer and reads the display rotation once, which decides how accelerometer
 * axes are remapped. The start, stop, pause and resume methods also work only by queueing tasks.
 */
package com.zalrevex.smash;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationListener;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import java.io.FileDescriptor;
import java.lang.reflect.Method;

class SensorGlSurfaceView extends GLSurfaceView implements SensorEventListener, LocationListener
{
    /**
     * Set only by updateOrientation, which only the constructor calls, so a later rotation of the
     * device does not change it.
     */
    private int orientation = 0;
    private String assetDir;
    private String cacheDir;
    private String dataDir;

    S3DRenderer renderer;

    /**
     * Looks up getRotation by reflection and uses it when found, otherwise the older
     * getOrientation; if the reflective call throws, orientation keeps its previous value, which
     * is 0 on first build.
     */
    private void updateOrientation(Context context)
    {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Method m = null;

        Method[] methods = display.getClass().getDeclaredMethods();
        for (int i = 0; i < methods.length; ++i)
        {
            if (methods[i].getName().equals("getRotation"))
            {
                m = methods[i];
                break;
            }
        }
        if (m != null)
        {
            try
            {
                orientation = (Integer) m.invoke(display);
            }
            catch (Exception e)
            {
            }
        }
        else
            orientation = display.getOrientation();
    }

    /**
     * The EGL chooser and context factory are set before setRenderer, as GLSurfaceView requires;
     * forceRgb4444 chooses between the two choosers.
     */
    public SensorGlSurfaceView(Context context, String assetDir, String cacheDir, String dataDir, FileDescriptor obbFileDescriptor, long obbStartOffset, long obbSize, boolean forceRgb4444, boolean alpha)
    {
        super(context);

        setFocusableInTouchMode(true);

        this.assetDir = assetDir;
        this.cacheDir = cacheDir;
        this.dataDir = dataDir;

        this.renderer = new S3DRenderer(context, this.assetDir, this.cacheDir, this.dataDir, obbFileDescriptor, obbStartOffset, obbSize, alpha);

        updateOrientation(context);

        // Passes false for 8-bit colour and for stencil, so either chooser gets a request of 5/6/5
        // colour, no alpha, depth 16 and no stencil.
        chooseEglConfig(forceRgb4444, false, false);

        setRenderer(this.renderer);
    }

    private void chooseEglConfig(boolean use444, boolean use888, boolean stencil)
    {
        // Example: use888 false gives 5/6/5 with alpha 0; true gives 8/8/8/8 and makes the surface
        // translucent.
        int r = use888 ? 8 : 5;

        int g = use888 ? 8 : 6;

        int b = use888 ? 8 : 5;

        int a = use888 ? 8 : 0;
        int s = stencil ? 8 : 0;

        if (use444)
        {
            if (a > 0)
            {
                getHolder().setFormat(PixelFormat.TRANSLUCENT);
            }
            // Only this branch installs the ES 2.0 context factory; the other branch keeps
            // GLSurfaceView's default context factory.
            setEGLContextFactory(new GlesContextFactory());
            setEGLConfigChooser(new Rgb4444ConfigChooser(r, g, b, a, 16, s));
        }
        else
        {
            if (a > 0)
            {
                getHolder().setFormat(PixelFormat.TRANSLUCENT);
            }
            setEGLConfigChooser(new DepthConfigChooser(r, g, b, a, 16, s));
        }
    }

    public void startEngine()
    {
        queueEvent(new EngineStartTask(this));
    }

    public void stopRenderer()
    {
        queueEvent(new RendererStopTask(this));
    }

    public void queueFrame(byte[] data, int w, int h)
    {
        queueEvent(new CameraFrameTask(this, data, w, h));
    }

    public void resumeRenderer()
    {
        queueEvent(new EngineStartTask(this));
    }

    public void pauseRenderer()
    {
        queueEvent(new EngineStopTask(this));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Every non-volume key is reported as handled; onKeyUp follows the same rule but queues a
        // KeyReleaseTask instead.
        boolean retval = true;
        // volume keys are left to the system
        if ((keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) && (keyCode != KeyEvent.KEYCODE_VOLUME_UP))
        {
            int c = event.getUnicodeChar();

            queueEvent(new KeyEventTask(this, keyCode, c));
        }
        else
        {
            retval = super.onKeyDown(keyCode, event);
        }
        return retval;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        boolean retval = true;
        if ((keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) && (keyCode != KeyEvent.KEYCODE_VOLUME_UP))
        {
            int c = event.getUnicodeChar();

            queueEvent(new KeyReleaseTask(this, keyCode, c));
        }
        else
        {
            retval = super.onKeyUp(keyCode, event);
        }
        return retval;
    }

    @Override
    public void onLocationChanged(Location location)
    {
        // Narrowed from double to float before queueing, so precision beyond about seven
        // significant digits is lost.
        float lat = (float) location.getLatitude();
        float lng = (float) location.getLongitude();
        float alt = (float) location.getAltitude();
        queueEvent(new LocationTask(this, lat, lng, alt));
    }

    @Override
    public void onPause()
    {
        super.onPause();
        queueEvent(new EnginePauseTask(this));
    }

    @Override
    public void onProviderDisabled(String provider)
    {
    }

    @Override
    public void onProviderEnabled(String provider)
    {
    }

    @Override
    public void onResume()
    {
        super.onResume();
        queueEvent(new EngineResumeTask(this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onSensorChanged(SensorEvent event)
    {
        // Sensor types other than accelerometer and orientation are ignored.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
        {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // remap the axes to the current display rotation
            switch (orientation)
            {
                // Rotations of 270 and 90 degrees swap x and y. MirrorXTask then negates its
                // x, so 90 degrees gives the renderer (-y, x, z).
                case Surface.ROTATION_270:
                    // Example: at 270 degrees, a reading of (1, 2, 9.8) is queued to MirrorYTask
                    // as (2, 1, 9.8); ROTATION_0 and any unmatched value go to SensorUpdateTask
                    // unchanged.
                    queueEvent(new MirrorYTask(this, y, x, z));
                    break;
                case Surface.ROTATION_90:
                    queueEvent(new MirrorXTask(this, y, x, z));
                    break;
                case Surface.ROTATION_180:
                    // At 180 degrees the axes keep their order and go to MirrorXYTask.
                    queueEvent(new MirrorXYTask(this, x, y, z));
                    break;
                default:
                    queueEvent(new SensorUpdateTask(this, x, y, z));
            }
        }
        else if (event.sensor.getType() == Sensor.TYPE_ORIENTATION)
        {
            // Only values[0] of the orientation sensor, its azimuth in degrees, is forwarded.
            queueEvent(new HeadingTask(this, event.values[0]));
        }

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The superclass still sees the event, but this method reports every touch as consumed.
        super.onTouchEvent(event);
        queueEvent(new MotionEventTask(this, event));
        return true;
    }
}
