/*
 * Bridges the Chartboost ad SDK to native code: a lazily created singleton holds a ShinyActivity,
 * static entry points post SDK work onto that activity's UI handler, and a delegate reports ad
 * closes, clicks and completions back through native methods. attach must run before
 * registerApplication or any show call, since those dereference the stored activity.
 * registerApplication stores credentials in static fields that startSdk reads later on the UI
 * thread. Lifecycle hooks forward activity events to the SDK, and interstitial display is gated by
 * a timestamp that displayInterstitial sets and the delegate checks.
 */
package com.zalrevex.chartboost;

import android.os.SystemClock;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.zalrevex.base.ShinyActivity;

import platform.ActivityLifecycleHook;

public class ChartboostWrapper implements ActivityLifecycleHook {
	/**
	 * Created on the first getInstance call; every static entry point and delegate callback
	 * reaches the wrapper through it.
	 */
	private static ChartboostWrapper instance = null;
	/**
	 * Set by registerApplication and read by startSdk; stays empty until then.
	 */
	private	static String appId = "";
	private	static String appSignature = "";
	
	private ShinyActivity activity;
	/**
	 * Elapsed-realtime milliseconds of the last interstitial request, or -1 after attach;
	 * shouldDisplayInterstitial measures against it.
	 */
	public long lastInterstitialTime;
	
	
	/**
	 * Implemented in native code; the flag is true for a click and false for a close.
	 */
	native void interstitialDismissed(boolean isClick);		
	/**
	 * Passes true only on a completed video; close and click both pass false.
	 */
	native void rewardVideoDismissed(boolean isClick);
	
	private ChartboostWrapper() {		
	}
	
	public static ChartboostWrapper getInstance() {
	   if(instance == null) {
	      instance = new ChartboostWrapper();
	   }
	   return instance;
	}
	
	public static void registerApplication(String chartboost_appId, String chartboost_appSignature) {

		// Stored before posting, so the posted startSdk reads these values.
		appId = chartboost_appId;
		appSignature = chartboost_appSignature;
		
		// Needs attach to have run first, or activity is null here. The SDK is started on the
		// UI thread through the activity's handler.
		getInstance().activity.UIHandler.post(new Runnable() {
            public void run() {	
        		ChartboostWrapper.getInstance().startSdk();  
            }        			
        }); 
	}
    
    /**
     * The location is captured as final so the posted runnable can pass it to displayInterstitial
     * on the UI thread.
     */
    public static void showInterstitial(final String location) {
		getInstance().activity.UIHandler.post(new Runnable() {
            public void run() {	
            	ChartboostWrapper.getInstance().displayInterstitial(location);
            }
        });
	}
    
    public static void showRewardVideo() { 
		getInstance().activity.UIHandler.post(new Runnable() {
            public void run() {	
            	ChartboostWrapper.getInstance().displayRewardVideo();
            }
        }); 
	}
    
    public void startSdk() {
		log("registerApplication");
		Chartboost.startWithAppId(  activity, appId, appSignature );

		Chartboost.setDelegate(delegate);
		Chartboost.onCreate(activity);
		Chartboost.onStart(activity);
	    // Pre-caches the "start" interstitial and the "Game Over" rewarded video;
	    // displayRewardVideo shows that same "Game Over" location.
	    Chartboost.cacheInterstitial("start");
	    Chartboost.cacheRewardedVideo("Game Over");		
	}            
        
    public void displayInterstitial(String location) {
		if(activity != null){
			log("showInterstitial");
			// On a set-top box nothing is shown and the timestamp keeps its previous value.
			if(!activity.isSetTopBox()) {
				// Example: requested at 100000 ms, a display check at 103000 gives diff 3000 and
				// is allowed; at 106000 it gives 6000 and is refused.
				lastInterstitialTime = SystemClock.elapsedRealtime();
				Chartboost.showInterstitial(location); 
			}
		}		
	}
	
	public void displayRewardVideo() { 
		if(activity != null){
			log("showRewardVideo");
			Chartboost.showRewardedVideo("Game Over");
		}		
	}
    
    /**
     * Empty body, so every log call in this class has no effect.
     */
    public void log(String text) {	
	}
	
	@Override
	public void attach(ShinyActivity shActivity) {
		log("initWrapper");
		activity = shActivity;
    	// -1 makes any display check before the first request see a large diff.
    	lastInterstitialTime = -1;    
    }
    
	@Override
    public void destroy() {	
		Chartboost.onDestroy(activity);
	}
    
	@Override
    public void onStart() {
    	Chartboost.onStart(this.activity);    	
    }
    
	@Override
    public void onStop() {
    	Chartboost.onStop(this.activity);
    }
    
	@Override
    public void onPause() {
    	Chartboost.onPause(this.activity);
    }
    
	@Override
    public void onResume() {
    	Chartboost.onResume(this.activity);
	}
    
	private ChartboostDelegate delegate = new ChartboostDelegate() {

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {           
        	log("didFailToLoadInterstitial: " + location);
        }

        @Override
        public void didDismissInterstitial(String location) {                	
        	// Requests a new cache at the dismissed location.
        	Chartboost.cacheInterstitial(location);
        }

        @Override
        public void didCloseInterstitial(String location) {                	
        	log("onAdClose");
        	ChartboostWrapper.getInstance().interstitialDismissed( false );        	
        }

        @Override
        public void didClickInterstitial(String location) {                	
        	log("onAdClick");
        	ChartboostWrapper.getInstance().interstitialDismissed( true );  
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
        	log("onShouldDisplayInterstitial: " + location);    
        	// With lastInterstitialTime still -1, diff is elapsedRealtime plus one, which exceeds
        	// 5000 once the device has been up more than five seconds, so displays nobody
        	// requested are refused.
        	long diff = SystemClock.elapsedRealtime() - ChartboostWrapper.getInstance().lastInterstitialTime;
        	
        	// only show the interstitial if it was requested within the last 5 seconds
        	if (diff > 5000) {
        		log("timeout exceeded: " + diff);
        		return false;
        	}
        	
            return true;
        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
        	log("onShouldRequestInterstitial: " + location);
        	return true;
        }

        @Override
        public void didCacheInterstitial(String location) {
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {           
        	log("didFailToLoadRewardedVideo: " + location);
        }

        @Override
        public void didDismissRewardedVideo(String location) {                	
        	// Re-caches under "Default", not the dismissed location.
        	Chartboost.cacheRewardedVideo("Default");
        }

        @Override
        public void didCloseRewardedVideo(String location) {                	
        	log("didCloseRewardedVideo");
        	ChartboostWrapper.getInstance().rewardVideoDismissed( false );        	
        }

        @Override
        public void didClickRewardedVideo(String location) {                	
        	log("didClickRewardedVideo");
        	// A click reports false, like a close; only completion reports true.
        	ChartboostWrapper.getInstance().rewardVideoDismissed( false );  
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
        	log("didCompleteRewardedVideo");
        	ChartboostWrapper.getInstance().rewardVideoDismissed( true );            
        }

        @Override
        public void didDisplayRewardedVideo(String location) {	      
        	log("didDisplayRewardedVideo: " + location);
        }

        @Override
        public void didDisplayInterstitial(String location) {	      
        	log("didDisplayInterstitial: " + location);
        }
    };
}
