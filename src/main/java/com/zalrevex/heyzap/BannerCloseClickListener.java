package com.zalrevex.heyzap;

import android.view.View;

/**
 * The banner's close button: hides the banner and tells the engine the player dismissed it.
 */
final class BannerCloseClickListener implements View.OnClickListener
{
    final HeyzapWrapper wrapper;

    BannerCloseClickListener(HeyzapWrapper wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View v)
    {
        wrapper.log("onBannerClose");
        wrapper.hideBanner();
        wrapper.bannerAdUserDismissed();
    }
}
