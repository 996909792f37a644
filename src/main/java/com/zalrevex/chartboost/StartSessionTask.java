package com.zalrevex.chartboost;

/**
 * Runs startSession on the UI thread once registerApplication has stored credentials.
 */
final class StartSessionTask implements Runnable
{
    @Override
    public void run()
    {
        ChartboostWrapper.getInstance().startSession();
    }
}
