/*
 * Forwards accelerometer values to the renderer unchanged on the GL thread; it is used for
 * rotation 0 and any rotation not matched in onSensorChanged.
 */
package com.zalrevex.smash;

class SensorUpdateTask implements Runnable
{
    final SensorGlSurfaceView surface;
    final float x;
    final float y;
    final float z;

    SensorUpdateTask(SensorGlSurfaceView surface, float x, float y, float z)
    {
        this.surface = surface;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public void run()
    {
        if (surface.renderer != null)
        {
            surface.renderer.onAccelerometer(x, y, z);
        }
    }
}
