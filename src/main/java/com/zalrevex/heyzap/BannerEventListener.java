package com.zalrevex.heyzap;

import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds.BannerListener;

/**
 * A banner that fails to load is hidden and reported to the engine as if the player closed it.
 */
final class BannerEventListener implements BannerListener
{
    final HeyzapWrapper wrapper;

    BannerEventListener(HeyzapWrapper wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public void onAdLoaded(BannerAdView banner)
    {
        wrapper.log("onAdLoaded");
    }

    @Override
    public void onAdError(BannerAdView banner, String error)
    {
        wrapper.log("onAdError: " + error);
        wrapper.hideBanner();
        wrapper.bannerAdUserDismissed();
    }
}
