package com.zalrevex.smash;

/**
 * Negates only x. The caller has already swapped the axes, so raw (a, b, c) reaches the renderer
 * as (-b, a, c).
 */
class InvertedSensorTask implements Runnable
{
    final SensorGlSurfaceView outer;
    final float x;
    final float y;
    final float z;

    InvertedSensorTask(SensorGlSurfaceView outer, float x, float y, float z)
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
            this.outer.renderer.onAccelerometer(-x, y, z);
        }
    }
}
