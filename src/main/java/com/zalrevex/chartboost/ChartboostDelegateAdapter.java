package com.zalrevex.chartboost;

import com.chartboost.sdk.ChartboostDelegate;

/**
 * Forwards SDK delegate callbacks to the wrapper; every boolean callback here returns true.
 */
class ChartboostDelegateAdapter implements ChartboostDelegate {
    final ChartboostWrapper wrapper;

    ChartboostDelegateAdapter(ChartboostWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public boolean a(String location) {
        wrapper.log("onShouldRequestInterstitial: " + location);
        return true;
    }

    @Override
    public void b() {
    }

    @Override
    public boolean b(String location) {
        wrapper.log("onShouldDisplayInterstitial: " + location);
        return true;
    }

    @Override
    public void c(String s) {

    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public void d() {
    }

    @Override
    public void d(String location) {
        wrapper.log("onFailInterstitial: " + location);

    }

    @Override
    public void e() {
    }

    @Override
    public void e(String location) {
        // Relies on the chartboost field set by startSdk.
        wrapper.chartboost.c();
    }

    @Override
    public void f() {
    }

    @Override
    public void f(String s) {
        wrapper.log("onAdClose");
        // Uses the singleton, not the wrapper field; with one instance they are the same object.
        ChartboostWrapper.getInstance().interstitialDismissed(false);
    }

    @Override
    public void g() {
    }

    @Override
    public void g(String s) {
        wrapper.log("onAdClick");
        // true marks a click, which the close callback never reports.
        ChartboostWrapper.getInstance().interstitialDismissed(true);
    }

    @Override
    public boolean h() {
        wrapper.log("onShouldRequestFirstInterstitial");
        return true;
    }

}
