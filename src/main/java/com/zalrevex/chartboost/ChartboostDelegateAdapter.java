/*
 * Passes Chartboost SDK interstitial callbacks to a ChartboostWrapper. Most events are logged
 * through the wrapper, and the three should* queries return true, so the SDK is never held back. A
 * dismissal caches the same location again. A close or a click is reported to the wrapper
 * singleton through interstitialDismissed.
 */
package com.zalrevex.chartboost;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

class ChartboostDelegateAdapter extends ChartboostDelegate {
    final ChartboostWrapper wrapper;

    ChartboostDelegateAdapter(ChartboostWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public boolean a() {
        return true;
    }

    @Override
    public boolean shouldRequestInterstitial(String location) {
        wrapper.log("onShouldRequestInterstitial: " + location);
        return true;
    }

    public void b() {
    }

    @Override
    public boolean shouldDisplayInterstitial(String location) {
        wrapper.log("onShouldDisplayInterstitial: " + location);
        return true;
    }

    @Override
    public void didCacheInterstitial(String s) {

    }

    public boolean c() {
        return true;
    }

    public void d() {
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        wrapper.log("onFailInterstitial: " + location);

    }

    public void e() {
    }

    @Override
    public void didDismissInterstitial(String location) {
        // Caches the same location again, as the wrapper's own delegate does.
        Chartboost.cacheInterstitial(location);
    }

    public void f() {
    }

    @Override
    public void didCloseInterstitial(String s) {
        wrapper.log("onAdClose");
        // Close passes false and click passes true, so the flag tells the wrapper whether the ad
        // was clicked. It is reached through getInstance() rather than the wrapper field.
        ChartboostWrapper.getInstance().interstitialDismissed(false);
    }

    public void g() {
    }

    @Override
    public void didClickInterstitial(String s) {
        wrapper.log("onAdClick");
        ChartboostWrapper.getInstance().interstitialDismissed(true);
    }

    public boolean shouldRequestInterstitialsInFirstSession() {
        wrapper.log("onShouldRequestFirstInterstitial");
        return true;
    }

}
