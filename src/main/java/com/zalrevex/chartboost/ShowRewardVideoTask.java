package com.zalrevex.chartboost;

/**
 * Runs displayRewardVideo on the UI thread, which always uses "Game Over".
 */
final class ShowRewardVideoTask implements Runnable
{
    @Override
    public void run()
    {
        ChartboostWrapper.getInstance().displayRewardVideo();
    }
}
