package platform;

import com.zalrevex.base.ShinyActivity;

/**
 * A wrapper in ShinyActivity's hook list. ShinyActivity calls attach before any other method here.
 */
public interface ActivityLifecycleHook {
    public abstract void attach(ShinyActivity activity);
    public abstract void destroy();
    public abstract void onPause();
    public abstract void onResume();
    public abstract void onStart();
    public abstract void onStop();
}
