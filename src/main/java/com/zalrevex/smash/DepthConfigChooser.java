/*
 * Picks an EGL config for a GLSurfaceView. chooseConfig asks EGL for every config with a depth
 * buffer of at least 16 bits. chooseMatchingConfig then takes the first one that meets the
 * requested depth and stencil minimums and matches the requested red, green, blue and alpha sizes
 * exactly. If none matches, the requested sizes are relaxed in the fields themselves and the
 * search runs again.
 */
package com.zalrevex.smash;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class DepthConfigChooser implements GLSurfaceView.EGLConfigChooser
{
    /**
     * Only a minimum depth of 16 is passed to EGL; colour and stencil filtering happen in
     * chooseMatchingConfig.
     */
    private static int[] configSpec = new int[] { EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE };

    protected int depthSize;
    protected int stencilSize;
    protected int redSize;
    protected int greenSize;
    protected int blueSize;
    protected int alphaSize;
    /**
     * One-element buffer that eglGetConfigAttrib writes into, reused by every query.
     */
    private int[] attributeValue = new int[1];

    /**
     * Returns defaultValue when the query fails, so a failed depth read counts as 0 and rejects
     * the config whenever depthSize is above 0.
     */
    private int readConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig eglconfig, int attribute, int defaultValue)
    {
        return egl.eglGetConfigAttrib(display, eglconfig, attribute, attributeValue) ? attributeValue[0] : defaultValue;
    }

    public EGLConfig chooseMatchingConfig(EGL10 egl, EGLDisplay display, EGLConfig[] eglconfigs)
    {

        // Depth and stencil are minimums while colour sizes must match exactly: with a 5/6/5/0
        // request, an 8/8/8/8 config is skipped even though it has more bits.
        for (int n = 0; n < eglconfigs.length; ++n)
        {

            EGLConfig eglconfig = eglconfigs[n];
            int d = readConfigAttrib(egl, display, eglconfig, EGL10.EGL_DEPTH_SIZE, 0);
            int s = readConfigAttrib(egl, display, eglconfig, EGL10.EGL_STENCIL_SIZE, 0);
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

        // With no match, a requested stencil drops to 0 and the search repeats; the field stays 0
        // for later calls. Then any other request falls back to 5/6/5/0 with depth 16, and null is
        // returned if nothing matches that either. Example: for 5/6/5/0, depth 16 and stencil 8, a
        // 5/6/5/0 config with depth 24 and stencil 0 is found only on the retry.
        if (stencilSize > 0)
        {
            stencilSize = 0;
            // Nests at most two calls deep: the stencil retry may fall through to the 5/6/5/0
            // retry, after which the fields equal that set and neither branch runs again.
            retval = chooseMatchingConfig(egl, display, eglconfigs);
        }
        else if ((redSize != 5) || (greenSize != 6) || (blueSize != 5) || (alphaSize != 0) || (depthSize != 16) || (stencilSize != 0))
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
        // The first call passes no array and only fills num_config with the count, which sizes the
        // array for the second call.
        egl.eglChooseConfig(display, configSpec, null, 0, num_config);

        int numConfigs = num_config[0];

        // Thrown when the display has no config with at least 16 bits of depth.
        if (numConfigs <= 0)
        {
            throw new IllegalArgumentException("No configs match configSpec");
        }

        EGLConfig[] configs = new EGLConfig[numConfigs];
        egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);

        return chooseMatchingConfig(egl, display, configs);
    }

    public DepthConfigChooser(int r, int g, int b, int a, int depth, int stencil)
    {
        redSize = r;
        greenSize = g;
        blueSize = b;
        alphaSize = a;
        depthSize = depth;
        stencilSize = stencil;
    }
}
