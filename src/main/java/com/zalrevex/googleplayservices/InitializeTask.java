/*
 * Runnable that, when run, has the GooglePlayServicesWrapper singleton create its client.
 */
package com.zalrevex.googleplayservices;

final class InitializeTask implements Runnable
{
    @Override
    public void run()
    {
        GooglePlayServicesWrapper.getInstance().createClient();
    }
}
