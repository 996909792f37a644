package com.zalrevex.heyzap;

/**
 * Runs displayInterstitial on the UI thread.
 */
final class ShowInterstitialTask implements Runnable
{
    @Override
    public void run()
    {
        HeyzapWrapper.getInstance().displayInterstitial();
    }
}
