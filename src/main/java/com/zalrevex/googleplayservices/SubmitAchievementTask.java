/*
 * Runnable that stores an achievement id and a float completion value at construction and, when
 * run, passes both unchanged to submitAchievementValue on the GooglePlayServicesWrapper singleton.
 */
package com.zalrevex.googleplayservices;

final class SubmitAchievementTask implements Runnable
{
    final String achievementId;
    final float percentComplete;

    SubmitAchievementTask(final String achievementId, final float percentComplete)
    {
        this.achievementId = achievementId;
        this.percentComplete = percentComplete;
    }

    @Override
    public void run()
    {
        GooglePlayServicesWrapper.getInstance().submitAchievementValue(achievementId, percentComplete);
    }
}
