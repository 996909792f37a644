package com.zalrevex.chartboost;

/**
 * Carries the ad location to the UI thread for displayInterstitial.
 */
final class ShowInterstitialTask implements Runnable
{
    final String adLocation;
    ShowInterstitialTask(final String adLocation)
    {
        this.adLocation = adLocation;
    }
    @Override
    public void run()
    {
        ChartboostWrapper.getInstance().displayInterstitial(adLocation);
    }
}
