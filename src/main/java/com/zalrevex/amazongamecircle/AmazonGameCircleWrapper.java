/*
 * Connects native game code to the Amazon GameCircle service for achievements and leaderboards.
 * Each static on* entry point posts its work to the activity's UI handler. Each request reports
 * its outcome back through a paired native *Complete method, and any exception is caught and
 * reported as a failure. internalInit starts the client, and the shared callback stores it and
 * reports init and login success once the game has started. attach must supply the activity before
 * any entry point runs, and the lifecycle hooks release, reinitialize and shut down the client.
 */
package com.zalrevex.amazongamecircle;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.ags.api.RequestResponse;
import com.amazon.ags.api.achievements.UpdateProgressResponse;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.leaderboards.SubmitScoreResponse;
import com.amazon.ags.html5.overlay.PopUpPrefs;
import com.zalrevex.base.ShinyActivity;

import java.util.EnumSet;

import platform.ActivityLifecycleHook;

public class AmazonGameCircleWrapper implements ActivityLifecycleHook {
	private static final String LOG_TAG = "AmazonGameCircle-JAVA";
	
	private ShinyActivity activity;
	private static AmazonGameCircleWrapper instance = null;
	
    /**
     * Null until onServiceReady delivers the client, and null again after destroy; every request
     * method dereferences it inside a try block.
     */
    AmazonGamesClient agsClient = null;
    /**
     * Set by internalInit before it calls initialize; the service callback reports to native code
     * only while this is true.
     */
    boolean gameStarted = false;

    private AmazonGamesCallback callback = new AmazonGamesCallback() {
        @Override
        public void onServiceNotReady(AmazonGamesStatus status) {
            // The not-ready case reports init failure but sends no login result.
            log( "Service not ready: " + status );
            
            if(gameStarted){
    			initComplete(false);
            }
        }

        @Override
        public void onServiceReady(AmazonGamesClient amazonGamesClient) {
            agsClient = amazonGamesClient;
            
            log( "Service ready");
            
            // The same callback also runs when onResume reinitializes the client. If the service
            // reports ready again, native code receives initComplete and loginComplete once more.
            if(gameStarted){
            	initComplete(true);
            	loginComplete(true);
            }
        }
    };
    

    // Define which game features your game will use
    EnumSet<AmazonGamesFeature> myGameFeatures = EnumSet.of(AmazonGamesFeature.Achievements,
            AmazonGamesFeature.Leaderboards);

	
	static void log(String text) {
    }

	private AmazonGameCircleWrapper() {
	}

	public static AmazonGameCircleWrapper getInstance() {
		if (instance == null) {
			instance = new AmazonGameCircleWrapper();
		}
		return instance;
	}
	
	/**
	 * Implemented in native code; these receive the init and login outcomes from internalInit or
	 * the service callback.
	 */
	final native void initComplete(boolean success);
	final native void loginComplete(boolean success);
	
	final void internalInit() {
		log("Initialize " + activity);
        
        // Set before both the early return and the initialize call, so the callback that
        // initialize triggers reports its result.
        gameStarted = true;
        // The client already exists, so success is reported right away and initialization is
        // skipped.
        if(agsClient != null){
			log("Initialize skip");
            
            initComplete(true);
            loginComplete(true);
            return;
        }
        
		log("Initialize2");
        
        // Initialize the library with your callback and declare the game features you are going to use.
        AmazonGamesClient.initialize(activity, callback, myGameFeatures);

	}
	final void login() {
		//Already done on init
	}
	
	final void achievementSubmit(String achievement, float progress) {
		
		try {
			// If agsClient is still null because the service is not ready, the call throws and the
			// catch reports the failure.
			agsClient.getAchievementsClient().updateProgress(achievement,
					progress).setCallback(
					new AGResponseCallback<UpdateProgressResponse>() {
						// Completion arrives asynchronously here; an error result maps to false
						// and anything else to true.
						public void onComplete(UpdateProgressResponse result) {

							if (result.isError()) {
								achievementSubmitComplete(false);
							} else {
								achievementSubmitComplete(true);
							}
						}
					});
		} catch (Exception e) {
			log( "Failed to submit achievement value: " + progress);
			achievementSubmitComplete(false);
		}

	}

	final native void achievementSubmitComplete(boolean success);
	
	final void leaderboardSubmit(String leaderboard, String value) {
		try {
			// The value is sent as a decimal string; a non-numeric value throws
			// NumberFormatException, which is caught, logged and reported as a failure.
			long r_value = Long.parseLong(value);
			// For example, value "1500" submits the score 1500, while "15.5" fails to parse and
			// reports false without contacting the service.
			agsClient.getLeaderboardsClient().submitScore(leaderboard, r_value)
					.setCallback(new AGResponseCallback<SubmitScoreResponse>() {
						public void onComplete(SubmitScoreResponse result) {

							if (result.isError()) {
								leaderboardSubmitComplete(false);
							} else {
								leaderboardSubmitComplete(true);
							}
						}
					});
		} catch (Exception e) {
			log( "Failed to submit leaderboard value: " + value);
			leaderboardSubmitComplete(false);
		}
	}
	
	final native void leaderboardSubmitComplete(boolean success);
	
	final void achievementShow() {
		try {
			// A null client takes the same catch path: no overlay is requested and
			// achievementShowComplete(false) is reported.
			agsClient.getAchievementsClient().showAchievementsOverlay()
					.setCallback(new AGResponseCallback<RequestResponse>() {
						public void onComplete(RequestResponse result) {

							if (result.isError()) {
								achievementShowComplete(false);
							} else {
								achievementShowComplete(true);
							}
						}
					});
		} catch (Exception e) {
			log( "Failed to show achievements");
			achievementShowComplete(false);
		}
	}
	
	final native void achievementShowComplete(boolean success);
	
	
	final void leaderboardShow(String leaderboard) {
		try {
			LeaderboardsClient lbClient = agsClient.getLeaderboardsClient();
			AGResponseHandle<RequestResponse> leaderboardResponse;
			
			// A null or empty name opens the overlay listing all leaderboards; any other name
			// opens that single leaderboard.
			if(leaderboard != null && leaderboard.length()> 0){
				leaderboardResponse = lbClient.showLeaderboardOverlay(leaderboard);
			}else{
				leaderboardResponse = lbClient.showLeaderboardsOverlay();
			}
			
			leaderboardResponse.setCallback(new AGResponseCallback<RequestResponse>() {
				public void onComplete(RequestResponse result) {
					if (result.isError()) {
						leaderboardShowComplete(false);
					} else {
						leaderboardShowComplete(true);
					}
				}
			});

		} catch (Exception e) {
			log( "Failed to show leaderboard: " + leaderboard);
			leaderboardShowComplete(false);
		}
	}
	
	final native void leaderboardShowComplete(boolean success);
	
	
	/**
	 * Entry points read getInstance().activity on the calling thread, so attach must have run
	 * first. The actual work runs later on the UI thread, in posting order.
	 */
	public static void onInternalInit(){
		log("internalInit");
	    getInstance().activity.UIHandler.post(new Runnable() {
	        public void run() {
	    		getInstance().internalInit();
	        }
	    });
	}
	
	public static void onLogin(){
		log("login");
	    getInstance().activity.UIHandler.post(new Runnable() {
	        public void run() {
	    		getInstance().login();
	        }
	    });
	}
	
	public static void onAchievementSubmit(final String achievement, final float progress){
		log("achievementSubmit: " + achievement + " = " + progress);
	    getInstance().activity.UIHandler.post(new Runnable() {
	        public void run() {
	    		getInstance().achievementSubmit(achievement, progress);
	        }
	    });
	}
	
	public static void onLeaderboardSubmit(final String leaderboard, final String value){
		log("leaderboardSubmit: " + leaderboard + " = " + value);
	    getInstance().activity.UIHandler.post(new Runnable() {
	        public void run() {
	    		getInstance().leaderboardSubmit(leaderboard, value);
	        }
	    });
	}
	
	public static void onAchievementShow(){
		log("achievementShow");
	    getInstance().activity.UIHandler.post(new Runnable() {
	        public void run() {
	    		getInstance().achievementShow();
	        }
	    });
	}
	
	public static void onLeaderboardShow(final String leaderboard){
		log("leaderboardShow: " + leaderboard);
	    getInstance().activity.UIHandler.post(new Runnable() {
	        public void run() {
	    		getInstance().leaderboardShow(leaderboard);
	        }
	    });
	}
	
	
	
	@Override
	public void attach(ShinyActivity activity) {
		this.activity = activity;
        // Turns off GameCircle's pop-up notifications when the activity is attached, before any
        // client is initialized.
        PopUpPrefs.INSTANCE.disable();
	}

	@Override
	public void destroy() {

        // Shutdown runs only for a client that reached onServiceReady. Clearing the field sends
        // later requests into their catch blocks and lets internalInit initialize again.
        if (agsClient != null ) {
            AmazonGamesClient.shutdown();
            agsClient = null;
        }
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onResume() {
		// A client that was ready is reinitialized here with the same callback and features.
		// agsClient keeps the old reference until onServiceReady replaces it.
		if (agsClient != null) {
			AmazonGamesClient.initialize(activity, callback, myGameFeatures);
		}
	}

	@Override
	public void onPause() {
		// Release is skipped when the service never became ready, which keeps it paired with the
		// guarded initialize in onResume.
		if (agsClient != null) {
			AmazonGamesClient.release();
		}
	}

	@Override
	public void onStop() {

	}
	
}
