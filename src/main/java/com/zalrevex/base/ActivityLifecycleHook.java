/*
 * Callbacks for activity lifecycle stages; only onCreate receives the ShinyActivity, so an
 * implementation that needs it later must keep it.
 */
package com.zalrevex.base;

public interface ActivityLifecycleHook {
    public abstract void onCreate(ShinyActivity activity);
    public abstract void onDestroy();
    public abstract void onPause();
    public abstract void onResume();
    public abstract void onStart();
    public abstract void onStop();
}
