/*
 * Runnable that stores the showUI flag and, when run, passes it to connect on the
 * GooglePlayServicesWrapper singleton.
 */
package com.zalrevex.googleplayservices;

final class LoginTask implements Runnable
{
    final boolean showUI;

    LoginTask(final boolean showUI)
    {
        this.showUI = showUI;
    }

    @Override
    public void run()
    {
        GooglePlayServicesWrapper.getInstance().connect(showUI);
    }
}
