/*
 * Acts as the game's single Android activity: it fans each lifecycle callback out to a fixed list
 * of eight service hooks, hands key and motion input to InputDispatcher, and keeps the screen in
 * sticky immersive mode. It reports network availability to native code through
 * updateInternetAvailable, both from a connectivity broadcast receiver and by polling on every
 * resume. Google sign-in results come back through onActivityResult and are handed to
 * GooglePlayServicesWrapper. A static reference to the latest constructed instance lets static
 * entry points such as onInternalCheckSetTopBox and the wrappers reach the live activity.
 */
package com.zalrevex.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.modernalchemists.maad.android.AdMobWrapper;
import com.zalrevex.amazonads.AmazonAdsWrapper;
import com.zalrevex.amazongamecircle.AmazonGameCircleWrapper;
import com.zalrevex.amazoniap.AmazonIAPWrapper;
import com.zalrevex.chartboost.ChartboostWrapper;
import com.zalrevex.googleplayservices.GooglePlayServicesWrapper;
import com.zalrevex.heyzap.HeyzapWrapper;
import com.zalrevex.moga.MogaWrapper;

import java.util.Vector;

import platform.ActivityLifecycleHook;
import platform.InputDispatcher;

public class ShinyActivity extends Activity {
	
	/**
	 * Set by the constructor, so getInstance returns the most recently constructed activity, or
	 * null before any exists.
	 */
	static private ShinyActivity instance;
	/**
	 * Reapplied in onResume and onRestart, so the activity returns to sensor-driven landscape each
	 * time it comes back to the foreground.
	 */
	static private int iInitialOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
	/**
	 * List order is the order in which every lifecycle callback reaches the hooks.
	 */
	private Vector<ActivityLifecycleHook> vWrappers;
	private NetworkChangeReceiver networkChangeReceiver;
	
	public Handler UIHandler = new Handler();
	
	public static final String ZALREVEX_GAME_CODE = "dq";
	
	public static final boolean DEBUG = false;
	
	public ShinyActivity()
	{
		instance = this;
	}

	public static ShinyActivity getInstance() {
		return instance;
	}
	
	/**
	 * True when the device declares the television feature or lacks a touchscreen. A phone with a
	 * touchscreen and no TV feature gives false. A TV box without a touchscreen gives true.
	 */
	public boolean isSetTopBox()
	{
		PackageManager pm = getPackageManager();
		boolean hasTV = pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION);
		boolean hasTouchscreen = pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
		return hasTV || !hasTouchscreen;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        vWrappers = new Vector<ActivityLifecycleHook>();

        vWrappers.add(AdMobWrapper.getInstance());
        vWrappers.add(AmazonIAPWrapper.getInstance());
        vWrappers.add(GooglePlayServicesWrapper.getInstance());
        vWrappers.add(ChartboostWrapper.getInstance());
        vWrappers.add(HeyzapWrapper.getInstance());
        vWrappers.add(AmazonAdsWrapper.getInstance());
        vWrappers.add(AmazonGameCircleWrapper.getInstance());
        vWrappers.add(MogaWrapper.getInstance());

        // Every hook gets the activity before any other lifecycle call reaches it, since onStart
        // and onResume only follow onCreate.
        for (ActivityLifecycleHook hook : vWrappers) {
        	hook.attach(this);
        }

        networkChangeReceiver = new NetworkChangeReceiver();
        // The receiver is registered only here and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(networkChangeReceiver, intentFilter );
        
    }
	
	public class NetworkChangeReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			// The broadcast's extras carry the connectivity state.
			Bundle extras = intent.getExtras();
			 
		    boolean hasConnectivity = false;
		    
		    if (extras.containsKey(ConnectivityManager.EXTRA_NO_CONNECTIVITY)) {
		    	hasConnectivity =  !extras.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY);
		    } else {
		    	// without the extra, connectivity is assumed
		    	hasConnectivity = true;
		    }
		    
		    updateInternetAvailable(hasConnectivity);
			 
		}
	}
    
    @Override
    public void onDestroy()
    {
        // Hooks are torn down before the receiver is unregistered and before the platform destroys
        // the activity.
        for (ActivityLifecycleHook hook : vWrappers) {
            hook.destroy();
        }
        unregisterReceiver(networkChangeReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
    	// Input goes to the InputDispatcher singleton. Its return value tells the framework
    	// whether the event was consumed.
    	return InputDispatcher.getInstance().onGenericMotionEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	return InputDispatcher.getInstance().onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
    	return InputDispatcher.getInstance().onKeyUp(keyCode, event);
    }

    @Override
    public void onPause()
    {
        // The platform pause runs first, then each hook in list order.
        super.onPause();
        for (ActivityLifecycleHook hook : vWrappers) {
            hook.onPause();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        
        this.setRequestedOrientation(iInitialOrientation);
        
        for (ActivityLifecycleHook hook : vWrappers) 
        {
            hook.onResume();
        }
        // Joypads are rescanned on each resume, so controllers connected while the activity was in
        // the background are picked up.
        InputDispatcher.getInstance().refreshJoypads();
        
	    ConnectivityManager connectivity = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	    
	    NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
	    
	    // No active network gives a null NetworkInfo and so false. A network that is still
	    // connecting already counts as available.
	    boolean hasConnectivity = netInfo != null && netInfo.isConnectedOrConnecting();
	    
	    // This poll sends the engine the current state on every resume, in addition to the
	    // broadcast receiver's updates.
	    updateInternetAvailable(hasConnectivity);
	    
    }

    @Override
    public void onStart()
    {
        super.onStart();
        for (ActivityLifecycleHook hook : vWrappers) {
            hook.onStart();
        }
        // Immersive mode is applied on every start, not only at creation.
        hideSystemUI();
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        for (ActivityLifecycleHook hook : vWrappers) {
            hook.onStop();
        }
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) 
    {
    	super.onWindowFocusChanged(hasFocus);
    	// Focus comes back after a dialog or another window closes, and the bars are hidden again
    	// then.
    	if ( hasFocus ) this.hideSystemUI();
    }
    
    @Override
    public void onRestart()
    {
    	super.onRestart();
        this.setRequestedOrientation(iInitialOrientation);
    }

    @Override
    public void onBackPressed()
    {
    	super.onBackPressed();
    }
    
    @Override
    public void onActivityResult(int request, int response, Intent data) 
    {
        
        // The wrapper consumes only its sign-in request code. Any other result, including those
        // for the achievements and leaderboard screens, goes to the platform.
        if ( !GooglePlayServicesWrapper.getInstance().handleSignInResult(request, response) )
        {
			super.onActivityResult(request, response, data);
		}
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfiguration) 
    {
        super.onConfigurationChanged(newConfiguration);
    }
    
    /**
     * Called from the network receiver and from onResume.
     */
    public static native void updateInternetAvailable(boolean hasNetwork);
    
    /**
     * Static native entry points into the engine for joypad type, stick motion and button events.
     * Arguments are passed through as given.
     */
    public static native void engineOnJoypadType(int gamepad, int type);
    
    public static native void engineOnJoypadStickMove(int gamepad, int axis, float x, float y);
    
    public static native void engineOnJoypadButtonDown(int gamepad, int button);
    
    public static native void engineOnJoypadButtonUp(int gamepad, int button);
    
    public static native void checkSetTopBoxComplete(boolean isAndroidAppInSetTopBoxMode);
    
    /**
     * Static so native code can call it without an activity reference. It relies on getInstance
     * being non-null and runs on the calling thread.
     */
    public static void onInternalCheckSetTopBox()
    {
       checkSetTopBoxComplete(ShinyActivity.getInstance().isSetTopBox());
    }
    
    public void hideSystemUI()
    {
    	// Set the IMMERSIVE flag.
    	// Set the content to appear under the system bars so that the content
    	// doesn't resize when the system bars hide and show.
    	final View decorView = getWindow().getDecorView();
         
    	// Hides both system bars and lays content out beneath them. The sticky immersive flag lets
    	// a swipe reveal the bars only temporarily.
    	decorView.setSystemUiVisibility(
             View.SYSTEM_UI_FLAG_LAYOUT_STABLE
             | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
             | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
             | View.SYSTEM_UI_FLAG_FULLSCREEN
             | View.SYSTEM_UI_FLAG_IMMERSIVE
             | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
             | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION	
    		   );

        // Whenever visibility changes, for example when the bars reappear, the same flags are
        // reapplied. Each call to hideSystemUI installs a new listener in place of the previous
        // one.
        decorView.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
           @Override
           public void onSystemUiVisibilityChange(int visibility) {
               decorView.setSystemUiVisibility(
                  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                  | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                  | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                  | View.SYSTEM_UI_FLAG_FULLSCREEN
                  | View.SYSTEM_UI_FLAG_IMMERSIVE
                  | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                  | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                  );
           }
        });
  
    }
    
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The comparison is case-sensitive. Manufacturer "X" with model "X 10" returns "X 10".
        // Manufacturer "X" with model "Pro" returns "X Pro".
        if (model.startsWith(manufacturer)) {
          return model;
        } else {
          return manufacturer + " " + model;
        }
      }
    
}
