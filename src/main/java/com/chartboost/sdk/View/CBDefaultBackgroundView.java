package com.chartboost.sdk.View;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

public class CBDefaultBackgroundView extends RelativeLayout {

    public CBDefaultBackgroundView$BackgroundView backgroundView;

    public CBDefaultBackgroundView(Context context) {
        super(context);

        // Given this view so it can read gradientReversed when it rebuilds its gradient.
        backgroundView = new CBDefaultBackgroundView$BackgroundView(this, context);
        backgroundView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(backgroundView);
        setFocusable(false);

    }

    boolean gradientReversed;

    public void fadeInBackground() {
        fadeIn(backgroundView);
    }

    public void fadeIn(View target) {
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        // A 510 ms fade from transparent; fill-after keeps the view opaque afterwards.
        alpha.setDuration(510);
        alpha.setFillAfter(true);
        target.startAnimation(alpha);
    }

    public boolean getGradientReversed() {
        return gradientReversed;
    }

    public void setGradientReversed(boolean gradientReversed) {
        this.gradientReversed = gradientReversed;
        // Rebuilt at once so the change shows without waiting for a resize.
        this.backgroundView.updateGradient();
    }
}
