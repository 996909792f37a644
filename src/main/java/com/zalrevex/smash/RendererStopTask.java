/*
 * Calls the renderer's stop on the GL thread when queued by SensorGlSurfaceView.stopRenderer; it
 * is skipped when the renderer is null.
 */
package com.zalrevex.smash;

class RendererStopTask implements Runnable
{
    final SensorGlSurfaceView surface;

    RendererStopTask(SensorGlSurfaceView surface)
    {
        this.surface = surface;
    }

    @Override
    public void run()
    {
        if (surface.renderer != null)
        {
            surface.renderer.stop();
        }
    }
}
