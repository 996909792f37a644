package com.zalrevex.smash;

/**
 * Passes the three values unchanged; skipped when the view's renderer is null.
 */
class SensorUpdateTask implements Runnable
{
    final SensorGlSurfaceView outer;
    final float x;
    final float y;
    final float z;

    SensorUpdateTask(SensorGlSurfaceView outer, float x, float y, float z)
    {
        this.outer = outer;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void run()
    {
        if (this.outer.renderer != null)
        {
            this.outer.renderer.onAccelerometer(x, y, z);
        }
    }
}
