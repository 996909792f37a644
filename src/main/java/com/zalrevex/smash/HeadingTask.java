package com.zalrevex.smash;

/**
 * Carries the heading to onOrientation; skipped when the renderer is null.
 */
class HeadingTask implements Runnable
{
    final SensorGlSurfaceView surface;
    final float heading;

    HeadingTask(SensorGlSurfaceView surface, float heading)
    {
        this.surface = surface;
        this.heading = heading;
    }

    @Override
    public void run()
    {
        if (surface.renderer != null)
        {
            surface.renderer.onOrientation(heading);
        }
    }
}
