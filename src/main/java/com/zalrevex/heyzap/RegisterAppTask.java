package com.zalrevex.heyzap;

/**
 * Posted by registerApplication so the ads are set up on the UI thread.
 */
final class RegisterAppTask implements Runnable
{
    @Override
    public void run()
    {
        HeyzapWrapper.getInstance().setupAds();
    }
}
