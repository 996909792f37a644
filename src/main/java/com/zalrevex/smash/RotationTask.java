package com.zalrevex.smash;

/**
 * Carries a single value to onOrientation; skipped when the renderer is null.
 */
class RotationTask implements Runnable
{
    final SensorGlSurfaceView surface;
    final float value;

    RotationTask(SensorGlSurfaceView surface, float value)
    {
        this.surface = surface;
        this.value = value;
    }

    @Override
    public void run()
    {
        if (surface.renderer != null)
        {
            surface.renderer.onOrientation(value);
        }
    }
}
