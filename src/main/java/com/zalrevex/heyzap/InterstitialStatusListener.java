package com.zalrevex.heyzap;

import com.heyzap.sdk.ads.HeyzapAds.OnStatusListener;

/**
 * Hears both the interstitial and the rewarded video: an ad that was shown and is hidden again
 * tells the engine it was displayed, one that failed to show that it was not.
 */
final class InterstitialStatusListener implements OnStatusListener
{
    final HeyzapWrapper wrapper;

    InterstitialStatusListener(HeyzapWrapper wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public void onShow(String tag)
    {
        wrapper.log("onShow: " + tag);
    }

    @Override
    public void onHide(String tag)
    {
        wrapper.log("onHide: " + tag);
        wrapper.interstitialDismissed(true);
    }

    @Override
    public void onFailedToShow(String tag)
    {
        wrapper.log("onFailedToShow: " + tag);
        wrapper.interstitialDismissed(false);
    }
}
