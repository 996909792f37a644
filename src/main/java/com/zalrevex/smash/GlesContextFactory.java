package com.zalrevex.smash;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

class GlesContextFactory implements GLSurfaceView.EGLContextFactory
{
    private static int contextClientVersionKey = 12440;

    private static void logEglError(String prefix, EGL10 egl)
    {
        int error;
        // eglGetError also clears the pending error, so the Before call keeps stale errors out of
        // the After report. Any value other than EGL_SUCCESS is logged in hex.
        if ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS)
            Log.e("S3DContextFactory", String.format("%s: EGL error: 0x%x", prefix, error));
    }

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config)
    {
        Log.w("S3DContextFactory", "creating OpenGL ES 2.0 context");
        logEglError("Before eglCreateContext", egl);

        // Asks for a client version 2 context; the list ends with the terminator value.
        int[] attrib_list = { contextClientVersionKey, 2, EGL10.EGL_NONE };

        // A failed create is handed back to the caller as it is.
        EGLContext ret = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attrib_list);

        logEglError("After eglCreateContext", egl);
        return ret;
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context)
    {
        egl.eglDestroyContext(display, context);
    }
}
