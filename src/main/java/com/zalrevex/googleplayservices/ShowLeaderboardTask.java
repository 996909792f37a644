/*
 * Runnable that holds a leaderboard id and, when run, passes it unchanged to showLeaderboardUi on
 * the GooglePlayServicesWrapper singleton.
 */
package com.zalrevex.googleplayservices;

final class ShowLeaderboardTask implements Runnable
{
    final String leaderboardId;

    ShowLeaderboardTask(final String leaderboardId)
    {
        this.leaderboardId = leaderboardId;
    }

    @Override
    public void run()
    {
        GooglePlayServicesWrapper.getInstance().showLeaderboardUi(leaderboardId);
    }
}
