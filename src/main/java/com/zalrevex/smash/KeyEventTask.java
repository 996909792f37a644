package com.zalrevex.smash;

/**
 * Reports a key press (true) with its key code and Unicode character, which is 0 for keys without
 * one.
 */
class KeyEventTask implements Runnable
{
    final SensorGlSurfaceView outer;
    final int keyCode;
    final int unicodeChar;

    KeyEventTask(SensorGlSurfaceView outer, int keyCode, int unicodeChar)
    {
        this.outer = outer;
        this.keyCode = keyCode;
        this.unicodeChar = unicodeChar;
    }

    @Override
    public void run()
    {
        if (this.outer.renderer != null)
            this.outer.renderer.onKey(keyCode, unicodeChar, true);
    }
}
