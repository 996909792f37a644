/*
 * Picks an EGL config for an OpenGL ES 2.0 surface. chooseConfig asks EGL for configs with at
 * least 4 bits per colour channel and 16 bits of depth. chooseMatchingConfig then keeps the first
 * config whose depth and stencil reach the requested minimums and whose red, green, blue and alpha
 * sizes equal the requested values. When nothing matches and a stencil was requested, the stencil
 * requirement is dropped and the search repeats.
 */
package com.zalrevex.smash;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class Rgb4444ConfigChooser implements GLSurfaceView.EGLConfigChooser
{
    private static int bitsPerChannel = 4;
    /**
     * EGL treats these sizes as lower bounds, so configs with 5, 6 or 8 bits per channel are
     * returned too; the exact match happens afterwards.
     */
    private static int[] configSpec = new int[] { EGL10.EGL_RED_SIZE, bitsPerChannel, EGL10.EGL_GREEN_SIZE, bitsPerChannel, EGL10.EGL_BLUE_SIZE, bitsPerChannel, EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE };

    protected int depthSize;
    protected int stencilSize;

    protected int redSize;
    protected int greenSize;
    protected int blueSize;
    protected int alphaSize;
    private int[] attributeValue = new int[1];

    /**
     * Falls back to defaultValue when the query fails; every caller passes 0.
     */
    private int readConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig eglconfig, int attribute, int defaultValue)
    {
        return egl.eglGetConfigAttrib(display, eglconfig, attribute, attributeValue) ? attributeValue[0] : defaultValue;
    }

    public EGLConfig chooseMatchingConfig(EGL10 egl, EGLDisplay display, EGLConfig[] eglconfigs)
    {
        for (int n = 0; n < eglconfigs.length; ++n)
        {

            EGLConfig eglconfig = eglconfigs[n];
            int d = readConfigAttrib(egl, display, eglconfig, EGL10.EGL_DEPTH_SIZE, 0);
            int s = readConfigAttrib(egl, display, eglconfig, EGL10.EGL_STENCIL_SIZE, 0);
            // A config with more depth or stencil than requested still qualifies; the colour test
            // below allows no surplus.
            if ((d < depthSize) || (s < stencilSize))
            {
                continue;
            }

            int r = readConfigAttrib(egl, display, eglconfig, EGL10.EGL_RED_SIZE, 0);
            int g = readConfigAttrib(egl, display, eglconfig, EGL10.EGL_GREEN_SIZE, 0);
            int b = readConfigAttrib(egl, display, eglconfig, EGL10.EGL_BLUE_SIZE, 0);
            int a = readConfigAttrib(egl, display, eglconfig, EGL10.EGL_ALPHA_SIZE, 0);
            if ((r == redSize) && (g == greenSize) && (b == blueSize) && (a == alphaSize))
            {
                return eglconfig;
            }
        }

        EGLConfig retval = null;

        // Sets the field itself to 0, so later calls on this chooser no longer ask for a stencil,
        // and the retry cannot recurse again through this branch.
        if (stencilSize > 0)
        {
            stencilSize = 0;
            retval = chooseMatchingConfig(egl, display, eglconfigs);
        }
        else if ((redSize != 5) && (greenSize != 6) && (blueSize != 5) && (alphaSize != 0) && (depthSize != 16) && (stencilSize != 0))
        {
            redSize = 5;
            greenSize = 6;
            blueSize = 5;
            alphaSize = 0;
            depthSize = 16;
            stencilSize = 0;
            retval = chooseMatchingConfig(egl, display, eglconfigs);
        }

        return retval;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
    {
        int[] num_config = new int[1];
        // The first call only counts the matching configs, so the array can be sized for the
        // second call.
        egl.eglChooseConfig(display, configSpec, null, 0, num_config);

        int numConfigs = num_config[0];

        if (numConfigs <= 0)
        {
            // Thrown when no config has at least 4 bits per channel, ES 2.0 support and a 16-bit
            // depth buffer.
            throw new IllegalArgumentException("No configs match configSpec");
        }

        EGLConfig[] configs = new EGLConfig[numConfigs];
        egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);

        return chooseMatchingConfig(egl, display, configs);
    }

    public Rgb4444ConfigChooser(int r, int g, int b, int a, int depth, int stencil)
    {
        redSize = r;
        greenSize = g;
        blueSize = b;
        alphaSize = a;
        depthSize = depth;
        stencilSize = stencil;
    }
}
