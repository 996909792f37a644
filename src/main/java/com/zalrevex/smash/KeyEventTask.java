/*
 * Queued by SensorGlSurfaceView.onKeyDown and run on the GL thread; it hands the key code and
 * character to the renderer with true, and is skipped when the renderer is null.
 */
package com.zalrevex.smash;

class KeyEventTask implements Runnable
{
    final SensorGlSurfaceView surface;
    final int keyCode;
    final int unicodeChar;

    KeyEventTask(SensorGlSurfaceView surface, int keyCode, int unicodeChar)
    {
        this.surface = surface;
        this.keyCode = keyCode;
        this.unicodeChar = unicodeChar;
    }

    @Override
    public void run()
    {
        if (surface.renderer != null)
            surface.renderer.onKey(keyCode, unicodeChar, true);
    }
}
