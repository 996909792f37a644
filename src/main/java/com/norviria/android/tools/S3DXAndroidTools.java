/*
 * Keeps static references to the main activity, application and GLSurfaceView, filled by the
 * setters and returned by the getters. It also routes activity results to registered handler
 * objects by reflection, so any object with a public onActivityResult(int, int, Intent) can
 * receive them without sharing an interface. Handlers sit in one static list and are called in
 * registration order. Resource IDs are found by name through reflection on the R class; the short
 * overload of the lookup needs setMainActivity to have been called first.
 */
package com.norviria.android.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.opengl.GLSurfaceView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class S3DXAndroidTools {
    
    /**
     * Keeps registration order and holds each handler once. A handler must not register or
     * unregister from inside its own onActivityResult, because the for-each loop over this list
     * would then throw ConcurrentModificationException.
     */
    final static private ArrayList<Object> oResultHandlers= new ArrayList<Object>();

    private static GLSurfaceView o3DView= null;
    private static Application oMainApplication= null;
    private static Activity oMainActivity= null;

    
    static public Activity getMainActivity() {
        return oMainActivity;
    }

    static public Application getMainApplication() {
        return oMainApplication;
    }

    static public GLSurfaceView getMainView() {
        return o3DView;
    }

    static public int getResourceIdByName(final String Type, final String Name) {
        // Uses the main activity's package name, so it throws NullPointerException while
        // setMainActivity has not been given an activity.
        return getResourceIdByName(oMainActivity.getPackageName(), Type, Name);
    }

    // Looks up the inner class of <package>.R named ResourceClassName and reads its field by reflection.
    @SuppressWarnings({"rawtypes"})
    static public int getResourceIdByName(final String PackageName, final String ResourceClassName, final String ResourceStrExpr) {
        // Stays 0 when the R class, the inner class or the field is missing; those exceptions are
        // printed rather than rethrown, so callers must treat 0 as not found.
        int Result= 0;

        try {
            final Class[] InnerClasses= Class.forName(PackageName + ".R").getClasses();
            Class ResClass= null;
            for(int i= 0; i < InnerClasses.length; i++)
                if(InnerClasses[i].getName().split("\\$")[1].equals(ResourceClassName)) {
                    ResClass= InnerClasses[i];
                    break;
                }
            // getField finds public fields only; because the field is static, getInt reads it
            // whatever object is passed.
            if(ResClass != null)
                Result= ResClass.getField(ResourceStrExpr).getInt(ResClass);
        } catch(ClassNotFoundException e) {
            e.printStackTrace();
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        } catch(SecurityException e) {
            e.printStackTrace();
        } catch(IllegalAccessException e) {
            e.printStackTrace();
        } catch(NoSuchFieldException e) {
            e.printStackTrace();
        }

        return Result;
    }

    // Forwards the result to every registered handler that has a public onActivityResult(int, int, Intent).
    public static void onActivityResult(final int RequestCode, final int ResultCode, final Intent Data) {
        if(oResultHandlers != null) {
            final Class[] ParametersClasses= new Class[] {int.class, int.class, Intent.class};
            // The ints are boxed once here and the same arrays are reused for every handler.
            final Object[] ParametersValues= new Object[] {RequestCode, ResultCode, Data};
            for(final Object ResultHandler : oResultHandlers)
                if(ResultHandler != null) {
                    final Class ResultHandlerClass= ResultHandler.getClass();
                    try {
                        // getMethod matches only public methods, including inherited ones. A
                        // handler without one is reported through NoSuchMethodException and
                        // skipped. Anything a handler throws arrives wrapped in
                        // InvocationTargetException and is printed, so the loop still reaches the
                        // remaining handlers.
                        final Method ActivityResultHandler= ResultHandlerClass.getMethod("onActivityResult", ParametersClasses);
                        if(ActivityResultHandler != null)
                            ActivityResultHandler.invoke(ResultHandler, ParametersValues);
                    } catch(final NoSuchMethodException E) {
                        E.printStackTrace();
                    } catch(final IllegalAccessException E) {
                        E.printStackTrace();
                    } catch(final IllegalArgumentException E) {
                        E.printStackTrace();
                    } catch(final InvocationTargetException E) {
                        E.printStackTrace();
                    }
                }
        }
    }

    /**
     * contains compares with equals, so an object equal to one already registered is not added
     * again; null is ignored.
     */
    public static void registerActivityResultHandler(final Object AHandler) {
        if(AHandler != null)
            if(!oResultHandlers.contains(AHandler))
                oResultHandlers.add(AHandler);
    }

    /**
     * Passing null clears the reference, after which the single-package getResourceIdByName
     * overload fails.
     */
    static public void setMainActivity(Activity Activity) {
        S3DXAndroidTools.oMainActivity= Activity;
    }

    static public void setMainApplication(Application Application) {
        S3DXAndroidTools.oMainApplication= Application;
    }

    static public void setMainView(GLSurfaceView View) {
        S3DXAndroidTools.o3DView= View;
    }

    /**
     * Removing null or an object that was never registered does nothing.
     */
    public static void unregisterActivityResultHandler(final Object AHandler) {
        if(AHandler != null)
            if(oResultHandlers.contains(AHandler))
                oResultHandlers.remove(AHandler);
    }

}
