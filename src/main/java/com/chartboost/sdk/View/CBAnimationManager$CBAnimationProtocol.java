package com.chartboost.sdk.View;

import com.chartboost.sdk.Model.CBImpression;

/**
 * Called with the impression whose animation set has finished.
 */
public interface CBAnimationManager$CBAnimationProtocol {
        void onAnimationComplete(CBImpression impression);
    }
