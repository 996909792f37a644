/*
 * Runnable that asks the GooglePlayServicesWrapper singleton to show its achievements UI.
 */
package com.zalrevex.googleplayservices;

final class ShowAchievementsTask implements Runnable
{
    @Override
    public void run()
    {
        GooglePlayServicesWrapper.getInstance().showAchievementsUi();
    }
}
