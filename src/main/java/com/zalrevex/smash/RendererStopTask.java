package com.zalrevex.smash;

/**
 * Runs on the GL thread and does nothing when the view's renderer is null.
 */
class RendererStopTask implements Runnable
{
    final SensorGlSurfaceView outer;

    RendererStopTask(SensorGlSurfaceView outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        if (this.outer.renderer != null)
        {
            this.outer.renderer.stop();
        }
    }
}
