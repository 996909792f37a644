/*
 * A full-size child view draws a dark radial gradient behind the layout's other content, and a
 * fadeIn helper animates any view from transparent to opaque over 510 ms. The gradientReversed
 * flag lives on the outer layout and is read by the child each time it rebuilds its drawable,
 * which happens on setGradientReversed and on every size change.
 */
package com.chartboost.sdk.View;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

public class CBDefaultBackgroundView extends RelativeLayout {

    public BackgroundView backgroundView;

    public CBDefaultBackgroundView(Context context) {
        super(context);

        backgroundView = new BackgroundView(this, context);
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
        // fillAfter keeps the target at full opacity once the 510 ms fade ends.
        alpha.setDuration(510);
        alpha.setFillAfter(true);
        target.startAnimation(alpha);
    }

    public boolean getGradientReversed() {
        return gradientReversed;
    }

    public void setGradientReversed(boolean gradientReversed) {
        this.gradientReversed = gradientReversed;
        this.backgroundView.updateGradient();
    }

    static class BackgroundView extends View {

        // the view whose gradient direction this background follows
        final CBDefaultBackgroundView parent;

        public BackgroundView(CBDefaultBackgroundView parent, Context context) {
            super(context);
            this.parent = parent;
            setFocusable(false);
        }

        public void updateGradient() {
            // Unreversed, the array is {0x88000000, 0xCC000000}, lighter black at the center and
            // darker at the rim; reversed swaps the two.
            int topColor = parent.gradientReversed ? 0x88000000 : 0xCC000000;
            int bottomColor = !parent.gradientReversed ? 0x88000000 : 0xCC000000;

            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{bottomColor, topColor});

            gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            // The radius is half the shorter side, so a 1080 × 1920 view gets 540 px and the area
            // beyond it takes the last color; before layout both sizes are 0.
            gradient.setGradientRadius(Math.min(getWidth(), getHeight()) / 2.0f);
            gradient.setGradientCenter(0.5f, 0.5f);

            setBackgroundDrawable(gradient);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The radius depends on size, so every resize needs a new drawable.
            updateGradient();
        }
    }
}
