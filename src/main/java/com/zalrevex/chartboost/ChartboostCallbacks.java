/*
 * Receives Chartboost SDK callbacks for interstitials and rewarded videos, logs them through the
 * wrapper passed in, and reports outcomes to the ChartboostWrapper singleton. Interstitials may
 * always be requested, but display is refused once more than 5000 ms have passed since the
 * singleton's lastInterstitialTime. After a dismissal an ad is cached again so the next show has
 * one ready.
 */
package com.zalrevex.chartboost;

import android.os.SystemClock;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

class ChartboostCallbacks extends ChartboostDelegate
{
    final ChartboostWrapper wrapper;
    ChartboostCallbacks(ChartboostWrapper wrapper) {super(); this.wrapper = wrapper;}
    @Override
    public boolean shouldRequestInterstitial(String location) { wrapper.log("onShouldRequestInterstitial: "+location); return true; }

    @Override
    public boolean shouldDisplayInterstitial(String location)
    {
        wrapper.log("onShouldDisplayInterstitial: "+location);
        // Uses SystemClock.elapsedRealtime, so lastInterstitialTime must be on that clock; e.g.
        // 10000 then now 16000 gives 6000, above 5000, so display is refused, while exactly 5000
        // still shows.
        final long elapsedTime = SystemClock.elapsedRealtime() - ChartboostWrapper.getInstance().lastInterstitialTime;
        boolean returnValue = true;
        if(elapsedTime > 5000L)
        {
            wrapper.log("timeout exceeded: "+elapsedTime);
            returnValue = false;
        }
        return returnValue;

    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) { wrapper.log("didFailToLoadInterstitial: "+location); }

    @Override
    public void didCacheInterstitial(String location) { }

    /**
     * Re-caches the same location that was just dismissed.
     */
    @Override
    public void didDismissInterstitial(String location) { Chartboost.cacheInterstitial(location); }

    /**
     * A close passes false and a click passes true to interstitialDismissed.
     */
    @Override
    public void didCloseInterstitial(String location) { wrapper.log("onAdClose"); ChartboostWrapper.getInstance().interstitialDismissed(false); }

    @Override
    public void didClickInterstitial(String location)   { wrapper.log("onAdClick"); ChartboostWrapper.getInstance().interstitialDismissed(true); }

    @Override
    public void didDisplayInterstitial(String location) { wrapper.log("didDisplayInterstitial: "+location);}

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) { wrapper.log("didFailToLoadRewardedVideo: "+location); }
    /**
     * Caches the fixed location "Default" whatever location was dismissed.
     */
    @Override
    public void didDismissRewardedVideo(String location) { Chartboost.cacheRewardedVideo("Default"); }

    @Override
    public void didCloseRewardedVideo(String location) { wrapper.log("didCloseRewardedVideo"); ChartboostWrapper.getInstance().rewardVideoDismissed(false); }

    /**
     * A click passes false like a close; only completion passes true.
     */
    @Override
    public void didClickRewardedVideo(String location) { wrapper.log("didClickRewardedVideo"); ChartboostWrapper.getInstance().rewardVideoDismissed(false); }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) { wrapper.log("didCompleteRewardedVideo"); ChartboostWrapper.getInstance().rewardVideoDismissed(true); }

    @Override
    public void didDisplayRewardedVideo(String location) { wrapper.log("didDisplayRewardedVideo: " + location); }
}
