package com.zalrevex.chartboost;

/**
 * Runs startSdk on the UI thread once registerApplication has stored credentials.
 */
final class StartSessionTask implements Runnable
{
    @Override
    public void run()
    {
        ChartboostWrapper.getInstance().startSdk();
    }
}
