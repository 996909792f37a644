package com.zalrevex.googleplayservices;

/**
 * Starts a connection on the UI thread, with the flag as the sign-in mode.
 */
final class LoginTask implements Runnable
{
    final boolean loginSuccess;

    LoginTask(final boolean loginSuccess)
    {
        this.loginSuccess = loginSuccess;
    }

    @Override
    public void run()
    {
        GooglePlayServicesWrapper.getInstance().connect(loginSuccess);
    }
}
