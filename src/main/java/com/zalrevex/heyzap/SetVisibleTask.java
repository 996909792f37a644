package com.zalrevex.heyzap;

import android.view.View;

/**
 * Shows the banner container and loads a banner into it, or hides it.
 */
final class SetVisibleTask implements Runnable
{
    final boolean visible;

    SetVisibleTask(final boolean visible)
    {
        this.visible = visible;
    }

    @Override
    public void run()
    {
        HeyzapWrapper wrapper = HeyzapWrapper.getInstance();
        if (visible)
        {
            wrapper.bannerContainer.setVisibility(View.VISIBLE);
            wrapper.loadBanner();
        }
        else
        {
            wrapper.hideBanner();
        }
    }
}
