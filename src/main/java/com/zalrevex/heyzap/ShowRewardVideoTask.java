package com.zalrevex.heyzap;

/**
 * Runs displayRewardVideo on the UI thread.
 */
final class ShowRewardVideoTask implements Runnable
{
    @Override
    public void run()
    {
        HeyzapWrapper.getInstance().displayRewardVideo();
    }
}
