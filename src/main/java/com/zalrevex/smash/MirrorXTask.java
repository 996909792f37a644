/*
 * Forwards an accelerometer reading to the renderer on the GL thread with x negated; for example,
 * (2, 3, 9.8) arrives as (-2, 3, 9.8).
 */
package com.zalrevex.smash;

class MirrorXTask implements Runnable
{
    final SensorGlSurfaceView surface;
    final float x;
    final float y;
    final float z;

    MirrorXTask(SensorGlSurfaceView surface, float x, float y, float z)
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
            surface.renderer.onAccelerometer(-x, y, z);
        }
    }
}
