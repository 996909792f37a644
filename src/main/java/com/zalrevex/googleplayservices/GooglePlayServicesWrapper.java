/*
 * Bridges native game calls to Google Play Games services: sign-in, achievement unlocks, event
 * increments, leaderboard scores and the built-in achievement and leaderboard screens. Static on*
 * methods may be called from any thread. Each posts to the activity's UIHandler, so attach must
 * run first, and the static helpers then call the instance methods on the UI thread.
 * onInternalInit must precede onLogin, because createClient builds the client that connect uses.
 * Login ends in the native loginComplete callback, either from onConnected, from
 * onConnectionFailed, or, after a resolution screen, from handleSignInResult, which
 * ShinyActivity.onActivityResult calls.
 */
package com.zalrevex.googleplayservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.zalrevex.base.ShinyActivity;

import java.util.HashMap;

import platform.ActivityLifecycleHook;

public class GooglePlayServicesWrapper implements
        ActivityLifecycleHook,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created on first getInstance call and shared by all static entry points.
     */
    public static GooglePlayServicesWrapper instance;
    public ShinyActivity activity;
    public GoogleApiClient apiClient;
    /**
     * True while a sign-in resolution screen started by onConnectionFailed is awaiting its result.
     * handleSignInResult clears it.
     */
    public boolean signInPending;
    /**
     * Stored by connect. It decides whether a failed connection shows resolution UI or reports
     * failure at once, and onConnectionSuspended reuses it when reconnecting.
     */
    public boolean resolveOnFailure;

    /**
     * Request code for the achievements and leaderboard screens. handleSignInResult ignores it, so
     * those results fall through to the platform handler.
     */
    private static final int REQUEST_SHOW_GPS_UI = 5001;
    /**
     * Sign-in resolution request code, matched in handleSignInResult.
     */
    private static final int RQ_SIGN_IN = 9001;

    private GooglePlayServicesWrapper()
    {
        
    }
    
    public static GooglePlayServicesWrapper getInstance()
    {
        // Lazily created. The private constructor keeps this the only way to obtain the wrapper.
        if ( instance == null ) instance = new GooglePlayServicesWrapper();
        return instance;
    }
    
    // maps in/out elements to Google IDs
    static public final HashMap<String,String> achievementIds = new HashMap<String, String>();
    static {
        // Keys are the names the engine passes to onAchievementSubmit. Values are the IDs sent to
        // the Games API. A name not listed here looks up as null.
        achievementIds.put( "Collect_Gold",         "CgkIice0nqwWEAIQAg" );
        achievementIds.put( "Open_Chest",           "CgkIice0nqwWEAIQAw" );
        achievementIds.put( "Break_Destructibles",  "CgkIice0nqwWEAIQBA" );        
        achievementIds.put( "Collect_Orbs",         "CgkIice0nqwWEAIQBQ" );
        achievementIds.put( "Kill_Enemies",         "CgkIice0nqwWEAIQBg" );
        achievementIds.put( "Kill_Magic_Enemies",   "CgkIice0nqwWEAIQBw" );
        achievementIds.put( "Kill_Rare_Enemies",    "CgkIice0nqwWEAIQCA" );
        achievementIds.put( "Kill_Epic_Enemies",    "CgkIice0nqwWEAIQCQ" );
        achievementIds.put( "Kill_Legend_Enemies",  "CgkIice0nqwWEAIQCg" );
        achievementIds.put( "Kill_Mythic_Enemies",  "CgkIice0nqwWEAIQCw" );
        achievementIds.put( "Kill_Bosses",          "CgkIice0nqwWEAIQDA" );
        achievementIds.put( "Kill_Enslavers",       "CgkIice0nqwWEAIQDQ" );
        achievementIds.put( "Kill_Cartographers",   "CgkIice0nqwWEAIQDg" );
        achievementIds.put( "Find_Items",           "CgkIice0nqwWEAIQDw" );
        achievementIds.put( "Find_Rare_Items",      "CgkIice0nqwWEAIQEA" );
        achievementIds.put( "Find_Epic_Items",      "CgkIice0nqwWEAIQEQ" );
        achievementIds.put( "Find_Legend_Items",    "CgkIice0nqwWEAIQEg" );
        achievementIds.put( "Find_Crystals",        "CgkIice0nqwWEAIQEw" );
        achievementIds.put( "Find_Mythstones",      "CgkIice0nqwWEAIQFA" );
        achievementIds.put( "Collect_Maps",         "CgkIice0nqwWEAIQFQ" );    
        achievementIds.put( "Save_Enslaved_Pets",   "CgkIice0nqwWEAIQFg" );
        achievementIds.put( "Use_Crystal",          "CgkIice0nqwWEAIQFw" );
        achievementIds.put( "Use_Mythstone",        "CgkIice0nqwWEAIQGA" );
    }
    
    /**
     * Keys are the names the engine passes for leaderboards, used by both showLeaderboardUi and
     * submitLeaderboardValue.
     */
    static public final HashMap<String,String> leaderboardIds = new HashMap<String, String>();
    static {
        leaderboardIds.put( "lb_exp",       "CgkIice0nqwWEAIQbQ" );
        leaderboardIds.put( "lb_hero",      "CgkIice0nqwWEAIQbg" );
        leaderboardIds.put( "lb_dps",       "CgkIice0nqwWEAIQbw" );
        leaderboardIds.put( "lb_legend",    "CgkIice0nqwWEAIQcA" );
        leaderboardIds.put( "lb_ep1",       "CgkIice0nqwWEAIQcQ" );
        leaderboardIds.put( "lb_ep2",       "CgkIice0nqwWEAIQcg" );
        leaderboardIds.put( "lb_ep3",       "CgkIice0nqwWEAIQcw" );
        leaderboardIds.put( "lb_ep4",       "CgkIice0nqwWEAIQdA" );
        leaderboardIds.put( "lb_ep5",       "CgkIice0nqwWEAIQdQ" );
        leaderboardIds.put( "lb_ep6",       "CgkIice0nqwWEAIQdg" );
        leaderboardIds.put( "lb_ep7",       "CgkIice0nqwWEAIQdw" );
        leaderboardIds.put( "lb_ep8",       "CgkIice0nqwWEAIQeA" );
        leaderboardIds.put( "lb_hp",        "CgkIice0nqwWEAIQJA" );
    }
 
    /**
     * Native callbacks that report login and client-creation results back to the engine.
     */
    native private void loginComplete(boolean success);
    native private void initComplete(boolean success);
    
    // ---------------------------
    // LOGGING
    // ---------------------------

    public static void log(String message) {
        // Output appears only when ShinyActivity.DEBUG is true. With it false, all logging in this
        // class is silent.
        if (ShinyActivity.DEBUG) {
            Log.i("GameServices: ", message);
        }
    }
    
    
    // ---------------------------
    // STATIC CALLBACK PUBLIC
    // ---------------------------
    public static void onEventIncrement(final String eventId, final float amount)
    {
        log("eventIncrement: " + eventId + " = " + amount);        
        // Handler was created with the activity, so the posted runnable runs on the UI thread. If
        // attach has not run, activity is null and this call throws.
        getInstance().activity.UIHandler.post(new Runnable()
        {
            public void run()           
            {
                incrementEvent(getInstance(), eventId, amount);
            }
        }
        );
    }
    
    public static void onAchievementSubmit(final String achievementId, final float amount)
    {       
        log("achievementSubmit: " + achievementId + " = " + amount);        
        // Same pattern: work is deferred to the UI thread, and the caller returns before the
        // submission happens.
        getInstance().activity.UIHandler.post(new Runnable()
        {
            public void run()           
            {
                submitAchievement(getInstance(), achievementId, amount);
            }
        }
        );
    }
    
    public static void onAchievementShow()
    {
        log("achievementShow");        
        getInstance().activity.UIHandler.post(new Runnable()
        {
            public void run()           
            {
                showAchievements(getInstance());
            }
        }
        );
    }
    
    public static void onLeaderboardSubmit(final String id, final String amount)
    {
        log("leaderboardSubmit: " + id + " = " + amount);        
        getInstance().activity.UIHandler.post(new Runnable()
        {
            public void run()           
            {
                submitLeaderboard(getInstance(), id, amount);
            }
        }
        );
    }
    
    public static void onLeaderboardShow(final String id)
    {
        log("leaderboardShow: " + id);        
        getInstance().activity.UIHandler.post(new Runnable()
        {
            public void run()           
            {
                showLeaderboard(getInstance(), id);
            }
        }
        );
    }
    
    public static void onLogin(final boolean showUI)
    {
        log("login");                    
        // showUI is captured here and becomes resolveOnFailure in connect.
        getInstance().activity.UIHandler.post(new Runnable()
        {
            public void run()           
            {
                applyLogin(getInstance(), showUI);
            }
        }
        );
    }
    
    public static void onInternalInit()
    {
        log("internalInit");        
        // Must run before onLogin so that apiClient exists when connect is called.
        getInstance().activity.UIHandler.post(new Runnable()
        {
            public void run()           
            {
                initClient(getInstance());
            }
        }
        );
    }    
    
    // ---------------------------
    // STATIC CALLBACK METHODS
    // These are all executed on the UI thread
    // ---------------------------

    public static void applyLogin(GooglePlayServicesWrapper instance, boolean showUI)
    {
        instance.connect(showUI);
    }
    
    public static void showAchievements(GooglePlayServicesWrapper instance)
    {
        instance.showAchievementsUi();
    }
    
    public static void submitAchievement(GooglePlayServicesWrapper instance, String id, float amount) 
    {
        instance.submitAchievementValue(id, amount);
    } 
    
    public static void incrementEvent(GooglePlayServicesWrapper instance, String id, float amount) 
    {
        instance.incrementEventValue(id, amount);
    }
    
    public static void showLeaderboard(GooglePlayServicesWrapper instance, String id)
    {
        instance.showLeaderboardUi(id);
    }

    public static void submitLeaderboard(GooglePlayServicesWrapper instance, String id, String amount)
    {
        instance.submitLeaderboardValue(id, amount);
    }
    
    public static void initClient(GooglePlayServicesWrapper instance)
    {
        instance.createClient();
    }
    
    //----------------------------
    // CLIENT METHODS
    //----------------------------
    
    public final void showAchievementsUi()
    {
        try 
        {
            // When not connected the call does nothing and reports nothing back.
            if (isClientConnected()) 
            {
                activity.startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient), REQUEST_SHOW_GPS_UI);
            }
        }
        catch (Exception e)
        {
            log("Failed to show achievements");
        }   
    }
    
    public final void submitAchievementValue(String id, float value)
    {
        try
        {
            log("achieving... " + id);
            if ( !isClientConnected() ) return;
            // Only values of at least 100 unlock. For example, 99.9 is silently ignored and 100
            // unlocks. No partial progress is sent.
            if ( value >= 100 )
            {
                String agid = achievementIds.get(id);
                log("submitting " + agid);
                Games.Achievements.unlock(apiClient, agid);
            }
        }
        catch (Exception e)
        {
            log("Failed to submit achievement value: " + value);
        }
    }
    
    public final void incrementEventValue(String id, float value)
    {
        try
        {
            log("incrementing event... " + id);
            if ( !isClientConnected() ) return;

            // The event ID goes through without a lookup table. The cast truncates toward zero, so
            // 2.9 increments by 2 and 0.7 by 0.
            Games.Events.increment(apiClient, id, (int)value);            
        }
        catch (Exception e)
        {
            log("Failed to increment event: " + id);
        }
    }
    
    public final void showLeaderboardUi(String id)
    {
        try
        {
            if ( !isClientConnected() ) return;            
            // A null ID or an unknown name opens the list of all leaderboards.
            if ( id != null && leaderboardIds.get(id) != null)
            {            
                String sid = leaderboardIds.get(id);
                activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(apiClient, sid), REQUEST_SHOW_GPS_UI);
            }
            else
            {
                activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(apiClient), REQUEST_SHOW_GPS_UI);
            }
        }
        catch (Exception e)
        {
            log("Failed to show leaderboard: " + id);
        }
    }
    
    public final void submitLeaderboardValue(String id, String value)
    {
        try
        {
            // Parsing happens before the connection check, so a non-numeric value such as "12a" is
            // caught and logged even when disconnected. "12345" submits 12345.
            long v = Long.parseLong(value);

            if ( !isClientConnected() ) return;
            String sid = GooglePlayServicesWrapper.leaderboardIds.get(id);            
            Games.Leaderboards.submitScore(apiClient, sid, v);
        }
        catch (Exception e)
        {
            log("Failed to submit leaderboard value: " + value);
        }
    }

    public final void connect(boolean showUIErrors)
    {
        resolveOnFailure = showUIErrors;
        // Connection is asynchronous. The outcome arrives in onConnected or onConnectionFailed.
        apiClient.connect();
    }
    
    public boolean handleSignInResult(int requestCode, int response)
    {
        // Any result with this request code is reported as handled, whatever its outcome, so
        // ShinyActivity skips the platform handler.
        if (requestCode == RQ_SIGN_IN) 
        {
            signInPending = false; 
            if ( response == Activity.RESULT_OK )
            {
                // A successful resolution retries the connection, and onConnected then reports
                // success.
                apiClient.connect();
            } 
            else 
            {
                new AlertDialog.Builder(activity)
                .setMessage("Unable to sign in. Please try again later.")
                .setNeutralButton(android.R.string.ok, null)
                .create().show();
                loginComplete(false);
            }                   
            return true;
        }
        return false;
    }
    
    public final void createClient()
    {
        log("Initialize");   
        // The client is only built here, not connected. Connection waits for onLogin.
        apiClient = new GoogleApiClient.Builder( activity )
             .addConnectionCallbacks( this )
             .addOnConnectionFailedListener( this )
             .addApi( Games.API )
             .addScope( Games.SCOPE_GAMES ) 
             .build();
         // Success is reported as soon as the builder returns.
         initComplete(true);
    }
    
    public final boolean isClientConnected()
    {
        return apiClient != null && apiClient.isConnected();
    }
    
    /**
     * Returns true only when a resolution screen was launched and its result will come back with
     * requestCode. Every other path shows nothing further or shows a dialog, then returns false.
     */
    public final boolean resolveConnectionError(ConnectionResult result, int requestCode, String fallbackErrorMessage) 
    {
        if (result.hasResolution()) 
        {
            log( "Attempting to start resolution");
            try 
            {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } 
            catch (IntentSender.SendIntentException e) 
            {
                // If the resolution intent cannot be sent, a plain reconnect is tried and false is
                // still returned.
                apiClient.connect();
            }
        } 
        else 
        {
            // Without a resolution, the platform's error dialog for the error code is preferred.
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), activity, requestCode);
            if (errorDialog != null) 
            {
                errorDialog.show();
            } 
            else 
            {
                // no built-in dialog: show the fallback error message
                new AlertDialog.Builder(activity)
                .setMessage(fallbackErrorMessage)
                .setNeutralButton(android.R.string.ok, null)
                .create().show();
            }
        }
        return false;
    }
    
    // ---------------------------
    // GOOGLE API METHODS
    // ---------------------------
    
    @Override
    public void attach(ShinyActivity activity) 
    {
        // Called from ShinyActivity.onCreate. Every posted runnable and dialog depends on this
        // reference.
        this.activity = activity;
    }

    @Override
    public void onConnected(Bundle connectionHint) 
    {
        log("login success");  
        loginComplete(true);
    }

    @Override
    public void onConnectionSuspended(int cause) 
    {
        log("login suspended");  
        // Reconnects with the UI choice from the last login request.
        connect(resolveOnFailure);
    }
    
    
    @Override
    public void onConnectionFailed(ConnectionResult result) 
    {
        log("login failed:" + result.getErrorCode() + " has solution " + (result.hasResolution() ? "true" : "false"));
        
        // A silent login (showUI false) reports failure without showing any screen.
        if ( !resolveOnFailure ) 
        {
            loginComplete(false);
            return;
        }
        
        signInPending = true;
        
        // On false, no result will arrive in handleSignInResult, so the pending flag is cleared
        // and failure is reported here.
        if ( ! resolveConnectionError(result, RQ_SIGN_IN, "There was an issue with sign in.  Please try again later.") )
        {
            signInPending = false;
            log("unabled to resolve login issue");
            loginComplete(false);
        }
    }

    /**
     * The API client's connection is not tied to the activity lifecycle, so every lifecycle hook
     * is empty and connection happens only through onLogin.
     */
    @Override
    public void onPause() {}

    @Override
    public void destroy() {}

    @Override
    public void onResume() {}

    @Override
    public void onStart() {}
    
    @Override
    public void onStop() {}

}
