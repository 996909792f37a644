/*
 * Runnable that stores a leaderboard id and a score kept as a String, then passes both unchanged
 * to submitLeaderboardValue on the GooglePlayServicesWrapper singleton.
 */
package com.zalrevex.googleplayservices;

final class SubmitLeaderboardTask implements Runnable
{
    final String leaderboardId;
    final String score;

    SubmitLeaderboardTask(final String leaderboardId, final String score)
    {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }

    @Override
    public void run()
    {
        GooglePlayServicesWrapper.getInstance().submitLeaderboardValue(leaderboardId, score);
    }
}
