package com.zalrevex.heyzap;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.HeyzapAds.BannerAdSize;
import com.heyzap.sdk.ads.HeyzapAds.BannerListener;
import com.heyzap.sdk.ads.HeyzapAds.BannerOptions;
import com.heyzap.sdk.ads.HeyzapAds.OnIncentiveResultListener;
import com.heyzap.sdk.ads.HeyzapAds.OnStatusListener;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;
import com.zalrevex.base.ShinyActivity;
import com.zalrevex.smash.R;

import platform.ActivityLifecycleHook;

public class HeyzapWrapper implements ActivityLifecycleHook
{

    private static HeyzapWrapper instance = null;
    private ShinyActivity activity;
    private static String appId = "";
    private BannerAdView bannerAd;
    public RelativeLayout bannerContainer = null;

    /**
     * The interstitial and incentivized ads share this one status listener, so it receives
     * callbacks from both ad types.
     */
    private OnStatusListener statusListener = new InterstitialStatusListener(this);

    private BannerListener bannerListener = new BannerEventListener(this);

    private OnIncentiveResultListener incentiveListener = new IncentiveResultListener(this);


    private HeyzapWrapper()
    {
    }

    /**
      * @return instance of HeyzapWrapper
      */
    public static HeyzapWrapper getInstance() {

        // Lazy creation is not synchronized, so first access is expected to come from a single
        // thread.
        if (instance == null) {
            instance = new HeyzapWrapper();
        }

        return instance;
    }

    public void log(String msg)
    {
    }


    /**
     * Register the Heyzap publisher ID and setup for usage
     * @param publisherID Heyzap publisher ID
     */
    public static void registerApplication(final String publisherID)
    {

        getInstance();
        // appId is static and must be set before the posted task calls setupAds, which reads it in
        // HeyzapAds.start.
        appId = publisherID;

        // Registration is posted to the UI thread because setupAds creates and attaches views;
        // attach must have run first or activity is null here.
        getInstance().activity.UIHandler.post(new RegisterAppTask());
        
    }


    /**
     * Attach the base activity to the SDK wrapper for use with Heyzap
     * @param heyzapActivity
     */
    @Override
    public void attach(ShinyActivity heyzapActivity)
    {
        log("initWrapper");
        activity = heyzapActivity;
    }


    /**
     * Method called when the application is closed
     */
    @Override
    public void destroy()
    {

        // The banner exists only once setupAds has run.
        if (bannerAd != null) {
            bannerAd.destroy();
        }

    }


    @Override
    public void onPause()
    {

    }


    @Override
    public void onResume()
    {

    }


    /**
     * Method called to handle on start event
     */
    @Override
    public void onStart()
    {

    }


    /**
     * Method called to handle on stop event
     */
    @Override
    public void onStop()
    {

    }


    /**
     * Set the visibility of the Heyzap view
     * @param visible
     */
    public static void setVisible(final boolean visible)
    {

        // The static entry points post their work to the UI handler so they can be called from any
        // thread.
        getInstance().activity.UIHandler.post(new SetVisibleTask(visible));

    }

    /**
     * initialize the HeyZap item ad system
     */
    public void setupAds()
    {

        log("registerApplication");
        HeyzapAds.start(appId, activity);
        InterstitialAd.setOnStatusListener(statusListener);
        InterstitialAd.fetch();

        /* create ad view with default size */
        bannerAd = new BannerAdView(activity);
        bannerAd.setBannerListener(bannerListener);
        BannerOptions bo = bannerAd.getBannerOptions();
        bo.setAdmobBannerSize(BannerAdSize.BANNER_320_50);
        bo.setFacebookBannerSize(BannerAdSize.BANNER_HEIGHT_50);
        bannerAd.setId(1);
        float density = activity.getResources().getDisplayMetrics().density;

/* create layout for the banner and close button background*/
        ViewGroup ad = activity.findViewById(android.R.id.content);
        // Assumes the first child of the activity content view is a RelativeLayout; any other root
        // layout makes this cast throw.
        RelativeLayout layout = (RelativeLayout) ad.getChildAt(0);
        bannerContainer = new RelativeLayout(activity);

        // Banner slot is fixed at 320x50 dp converted to pixels with rounding; on a density of 2.0
        // this gives 640x100 px, on 1.5 it gives 480x75 px.
        RelativeLayout.LayoutParams bannerContainerParams = new RelativeLayout.LayoutParams((int) (320.0f * density +0.5f),(int) (50.0f * density +0.5f));
        bannerContainer.addView(bannerAd, bannerContainerParams);

        /* and the close button */
        ImageButton dismiss = new ImageButton(activity);
        dismiss.setOnClickListener(new BannerCloseClickListener(this));
        dismiss.setBackgroundResource(R.drawable.close_button);

        RelativeLayout.LayoutParams imageButtonParams = new RelativeLayout.LayoutParams((int)(32*density +0.5f),(int)(32*density +0.5f));
        // The close button is positioned relative to the banner by id, so bannerAd must have its
        // id set before this rule is added.
        imageButtonParams.addRule(RelativeLayout.ALIGN_RIGHT,bannerAd.getId());
        bannerContainer.addView(dismiss, imageButtonParams);

        RelativeLayout.LayoutParams containerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(bannerContainer, containerLayoutParams);
        // The container starts hidden and only becomes visible through setVisible, so loading a
        // banner alone shows nothing.
        bannerContainer.setVisibility(View.INVISIBLE);
        IncentivizedAd.setOnStatusListener(statusListener);
        IncentivizedAd.setOnIncentiveResultListener(incentiveListener);
        IncentivizedAd.fetch();

    }

    public void loadBanner() {

        // Requires setupAds to have run; bannerAd is null until then.
        bannerAd.load();


    }

    public void hideBanner() {

        bannerContainer.setVisibility(View.INVISIBLE);
    }

    public void displayInterstitial() {

        // Skips the display quietly when no activity has been attached.
        if (activity != null )
        {
            log("showInterstitial");
            InterstitialAd.display(activity);
        }

    }

    public void displayRewardVideo() {

        if (activity != null )
        {
            log("showRewardVideo");
            IncentivizedAd.display(activity);
        }


    }

    /**
     * Show the Heyzap interstitial view
     */
    public static void showInterstitial()
    {
        getInstance().activity.UIHandler.post(new ShowInterstitialTask());
    }

    /**
     * Show the Heyzap reward video view
     */
    public static void showRewardVideo()
    {
        getInstance().activity.UIHandler.post(new ShowRewardVideoTask());
    }

    /**
     * Native callbacks implemented outside Java, invoked to report ad dismissals back to the
     * native side.
     */
    final native void bannerAdUserDismissed();

    final native void interstitialDismissed(boolean displayed);

    final native void rewardVideoDismissed(boolean complete);

}
