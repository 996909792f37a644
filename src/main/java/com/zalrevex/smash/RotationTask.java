package com.zalrevex.smash;

/**
 * Carries a single value to onOrientation; skipped when the renderer is null.
 */
class RotationTask implements Runnable
{
    final SensorGlSurfaceView outer;
    final float value;

    RotationTask(SensorGlSurfaceView outer, float value)
    {
        this.outer = outer;
        this.value = value;
    }

    @Override
    public void run()
    {
        if (this.outer.renderer != null)
        {
            this.outer.renderer.onOrientation(value);
        }
    }
}
