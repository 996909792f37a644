/*
 * Shows a 320x50 Amazon banner ad with a 32dp close button at the top-right of the activity's root
 * RelativeLayout. registerPublisher stores the app key and, on the activity's UI handler, builds
 * the ad views hidden. setVisible later posts showAd or hideAd to the same handler, so it must
 * come after registration. Showing always requests a fresh ad, and a failed load or a collapse
 * hides the banner and notifies native code through adUserDismissed.
 */
package com.zalrevex.amazonads;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.zalrevex.base.ShinyActivity;
import com.zalrevex.smash.R;

import platform.ActivityLifecycleHook;

/**
 * Singleton bridge that shows an Amazon banner ad with a close button over the activity's content;
 * attach must run before any static entry point, since each one reads the activity.
 */
public class AmazonAdsWrapper implements ActivityLifecycleHook {
	private ShinyActivity activity;
	private static AmazonAdsWrapper instance = null;
	private AdLayout adLayout;
	/**
	 * Public and static, so it can be set directly or through registerPublisher; createAdView
	 * passes whatever value it holds when the posted task runs.
	 */
	public static String appKey = "";
	
	static void log(String text) {
	    }

	private AmazonAdsWrapper() {
	}

	/**
	 * Lazily creates the single instance on first call; attach on that instance supplies the
	 * activity that every entry point uses.
	 */
	public static AmazonAdsWrapper getInstance() {
		if (instance == null) {
			instance = new AmazonAdsWrapper();
		}
		return instance;
	}
	
	public static void registerPublisher(String key) {
		log("registerPublisher");
		appKey = key;
	    // View creation is posted to the UI thread. The key is stored first so the posted
	    // createAdView reads the new value.
	    getInstance().activity.UIHandler.post(new Runnable() {
	        public void run() {
	    		getInstance().createAdView();
	        }
	    });

	}
	
	final native void adUserDismissed();

    public static void setVisible(final boolean visible) {
        log("setVisible: " + visible);
        getInstance().activity.UIHandler.post(new Runnable() {
            public void run() {
                if (visible) {
                    getInstance().showAd();
                }else{
                    getInstance().hideAd();
                }
            }
        });
    }
    
    
    /**
     * Created once by createAdView. showAd, hideAd and the ad listener all toggle its visibility,
     * so it must exist before any setVisible task runs.
     */
    RelativeLayout adContainer;
    
    public int dpToPx(int dp) 
    {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 50dp gives
        // 75.5 and becomes 75; at density 2.0, 320dp gives 640.5 and becomes 640.
        return (int)(dp * displayMetrics.density + 0.5f);
    } 
    
	final void createAdView() {
		log("startWrapper: " + appKey);
		AdRegistration.setAppKey(appKey);

		adContainer = new RelativeLayout(activity);
		adLayout = new AdLayout(activity, AdSize.SIZE_320x50);
		// A fixed id lets the close button's ALIGN_RIGHT rule refer to the ad view inside the
		// container.
		adLayout.setId(1);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.width = dpToPx(320);
		adParams.height = dpToPx(50);
		adContainer.addView(adLayout,adParams);

		ImageButton closeButton = new ImageButton(activity);
		closeButton.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideAd();
			}
		});
		closeButton.setBackgroundResource(R.drawable.close_button);
		int closeButtonSize = dpToPx(32);
		RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(closeButtonSize,closeButtonSize);
		// With only ALIGN_RIGHT set, the button keeps RelativeLayout's default top alignment, so
		// it sits over the ad's top-right corner.
		closeButtonParams.addRule( RelativeLayout.ALIGN_RIGHT, adLayout.getId() );
		adContainer.addView(closeButton,closeButtonParams);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule( RelativeLayout.ALIGN_PARENT_TOP );
		params.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
		ViewGroup group = activity.findViewById(android.R.id.content);
		// The content view's first child is cast to RelativeLayout, and the cast throws
		// ClassCastException if it is anything else. The container is pinned to that layout's
		// top-right corner.
		RelativeLayout first = (RelativeLayout) group.getChildAt(0);
		first.addView(adContainer, params);

		
		adLayout.setListener( new AdListener() {
			
			@Override
			public void onAdLoaded( final Ad adLayout, final AdProperties adProperties ) {
				log("onAdLoaded");
			}
			
			@Override
			public void onAdFailedToLoad( final Ad adLayout, final AdError error ) {
				log("onAdFailedToLoad");
				adContainer.setVisibility(View.GONE);
				// A failed load takes the same path as a collapse: the container is hidden and
				// native code is told the ad is gone.
				adUserDismissed();
			}
			
			@Override
			public void onAdExpanded( final Ad adLayout ) {
				
			}
			
			@Override
			public void onAdDismissed( final Ad adLayout ) {
				
			}
			
			@Override
			public void onAdCollapsed( final Ad adLayout ) {
				adContainer.setVisibility(View.GONE);
				adUserDismissed();
			}
		});
		
		// The container starts hidden, and nothing appears until setVisible(true) runs showAd.
		adContainer.setVisibility(View.GONE);
	}
	
	final void showAd() {
		adContainer.setVisibility(View.VISIBLE);
		// Each show requests a new ad with default targeting options.
		adLayout.loadAd(new AdTargetingOptions());
	}
	
	final void hideAd() {
		// Only hides the container. Unlike the listener paths it does not call adUserDismissed, so
		// a tap on the close button does not notify native code.
		adContainer.setVisibility(View.GONE);
	}
	

	@Override
	public void attach(ShinyActivity activity) {
		this.activity = activity;
	}
	
	

	@Override
	public void destroy() {
		// adLayout stays null when registerPublisher never ran, hence the check.
		if(adLayout != null)
			adLayout.destroy();

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onStop() {

	}
	
}
