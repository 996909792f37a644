/*
 * Runnable that asks the GooglePlayServicesWrapper singleton to show quests when run.
 */
package com.zalrevex.googleplayservices;

final class ShowQuestsTask implements Runnable
{
    @Override
    public void run()
    {
        GooglePlayServicesWrapper.getInstance().showQuests();
    }
}
