package com.chartboost.sdk.Networking;

/**
 * Receives the URL about to be viewed, after any redirect lookup.
 */
public interface CBURLOpener$CBUrlOpenerDelegate {
        void onUrl(String urlString);
    }
