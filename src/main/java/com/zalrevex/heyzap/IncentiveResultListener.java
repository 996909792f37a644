package com.zalrevex.heyzap;

import com.heyzap.sdk.ads.HeyzapAds.OnIncentiveResultListener;

/**
 * Tells the engine whether the rewarded video was watched to the end.
 */
final class IncentiveResultListener implements OnIncentiveResultListener
{
    final HeyzapWrapper wrapper;

    IncentiveResultListener(HeyzapWrapper wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public void onComplete(String tag)
    {
        wrapper.rewardVideoDismissed(true);
    }

    @Override
    public void onIncomplete(String tag)
    {
        wrapper.rewardVideoDismissed(false);
    }
}
