/*
 * Builds and starts an AnimationSet on an impression's animated view, choosing rotation, scale and
 * translation children from the animation type, the direction flag and the orientation difference
 * value read from Chartboost. play registers a one-shot global layout listener so the set is built
 * only after layout has given the view its size, and it passes reverse as true; playInverse builds
 * the set at once with reverse false. In the tables here, reverse true moves the view from an
 * offset, shrunk or tilted state back to its rest position, and false moves it away from rest. A
 * delegate, if given, is told when the whole set ends.
 */
package com.chartboost.sdk.View;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBConstants$CBOrientation$Difference;
import com.chartboost.sdk.Model.CBImpression;

public class CBAnimationManager {

    /**
     * Without a delegate nobody is notified when the animation ends.
     */
    public static void play(CBAnimationType type, CBImpression impression) {
        CBAnimationManager.play(type, impression, null);
    }

    public static void play(CBAnimationType type, CBImpression impression, CBAnimationProtocol delegate) {
        // play always runs with reverse true, the direction that ends at the view's rest state.
        CBAnimationManager.animateOnLayout(type, impression, delegate, true);
    }

    public static void playInverse(CBAnimationType type, CBImpression impression, CBAnimationProtocol delegate) {
        // Skips the layout wait and passes reverse false; because the current size is read, the
        // view must already be laid out, or a width and height of 0 make every translate distance
        // 0.
        CBAnimationManager.runAnimation(type, impression, delegate, false);
    }

    // waits for the next layout pass so the view has its size before animating
    private static void animateOnLayout(CBAnimationType type, CBImpression impression, CBAnimationProtocol delegate, Boolean reverse) {
        View view = impression.h.getAnimatedView();

        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // If the observer is no longer alive nothing is registered, so neither the animation nor
        // the delegate callback ever runs.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself first keeps later layout passes, which fire on any relayout,
                    // from building and starting the set again.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    CBAnimationManager.runAnimation(type, impression, delegate, reverse);
                }
            });
        }
    }

    static void runAnimation(CBAnimationType type, CBImpression impression, final CBAnimationProtocol delegate, Boolean reverse) {
        // True makes every child share the set's interpolator.
        AnimationSet animation = new AnimationSet(true);

        // An alpha of 1 to 1 leaves opacity unchanged; for CBAnimationTypeNone it is the set's
        // only child.
        AlphaAnimation alphaAnim = new AlphaAnimation(1,1);
        animation.addAnimation(alphaAnim);

        View view = impression.h.getAnimatedView();
        // Sizes are read at build time, so every pivot and translate distance is fixed in pixels
        // for this run.
        float width = view.getWidth();
        float height = view.getHeight();

        final float targetScale = 0.4f;
        // A view scaled to 0.4 from its top-left corner leaves 0.6 of its size spare, 0.3 on each
        // side; for a 1000 px width, moving it by 1000 × 0.3 = 300 puts the 400 px box at 300 to
        // 700, centered.
        final float finalScaleDelta = (1-targetScale)/2;

        CBConstants$CBOrientation$Difference orientation = Chartboost.a().f();

        switch (type) {
            case CBAnimationTypePerspectiveRotate: {
                Animation rotateStart;
                // The angle signs and the final flag depend on the orientation: the flag is true
                // for ANGLE_0 and ANGLE_180 and false for ANGLE_90 and ANGLE_270, and every case
                // passes the view's midpoint.
                switch (orientation){
                    case ANGLE_90:
                        if (reverse)
                            rotateStart = new CBFlipAnimation(60, 0,  width/2,  height/2, false);
                        else
                            rotateStart = new CBFlipAnimation(0, -60,  width/2,  height/2, false);
                        break;
                    case ANGLE_180:
                        if (reverse)
                            rotateStart = new CBFlipAnimation(60, 0,  width/2,  height/2, true);
                        else
                            rotateStart = new CBFlipAnimation(0, -60,  width/2,  height/2, true);
                        break;
                    case  ANGLE_270:
                        if (reverse)
                            rotateStart = new CBFlipAnimation(-60, 0,  width/2,  height/2, false);
                        else
                            rotateStart = new CBFlipAnimation(0, 60,  width/2,  height/2, false);
                        break;
                    case ANGLE_0:
                    // Any orientation without its own case uses the ANGLE_0 values.
                    default:
                        if (reverse)
                            rotateStart = new CBFlipAnimation(-60, 0,  width/2,  height/2, true);
                        else
                            rotateStart = new CBFlipAnimation(0, 60,  width/2,  height/2, true);
                        break;
                }
                // All three children use the same 600 ms, so rotation, scale and translation start
                // and end together.
                rotateStart.setDuration(600);
                rotateStart.setFillAfter(true);
                animation.addAnimation(rotateStart);

                Animation scale;
                // No pivot is given, so scaling is about the top-left corner, which is why the
                // translate below adds finalScaleDelta and targetScale offsets.
                if (reverse)
                    scale = new ScaleAnimation(targetScale, 1, targetScale, 1);
                else
                    scale = new ScaleAnimation(1, targetScale, 1, targetScale);

                scale.setDuration(600);
                scale.setFillAfter(true);
                animation.addAnimation(scale);

                Animation translate;
                // Offsets mix both constants: for ANGLE_0 with a 1000 × 500 view, reverse starts
                // at x = -400 and y = 150 and slides to 0, 0.
                switch (orientation){
                    case ANGLE_90:
                        if (reverse)
                            translate = new TranslateAnimation(width*finalScaleDelta, 0, -height*targetScale, 0);
                        else
                            translate = new TranslateAnimation(0, width*finalScaleDelta, 0, height);
                        break;
                    case ANGLE_180:
                        if (reverse)
                            translate = new TranslateAnimation(width, 0, height*finalScaleDelta, 0);
                        else
                            translate = new TranslateAnimation(0, -width*targetScale, 0, height*finalScaleDelta);
                        break;
                    case  ANGLE_270:
                        if (reverse)
                            translate = new TranslateAnimation(width*finalScaleDelta, 0, height, 0);
                        else
                            translate = new TranslateAnimation(0, width*finalScaleDelta, 0, -height*targetScale);
                        break;
                    case ANGLE_0:
                    default:
                        if (reverse)
                            translate = new TranslateAnimation(-width*targetScale, 0, height*finalScaleDelta, 0);
                        else
                            translate = new TranslateAnimation(0, width, 0, height*finalScaleDelta);
                        break;
                }

                translate.setDuration(600);
                translate.setFillAfter(true);
                animation.addAnimation(translate);

                break;
            }
            case CBAnimationTypeBounce: {
                // Reverse bounce overshoots and settles about the view's center; the set
                // multiplies child scales, so 0.6 grows to 1.1 over the first 360 ms, times
                // 0.81818 gives about 0.9 by 480 ms, then times 1.1111 gives about 1.0 at 540 ms.
                if(reverse){
                    Animation s1 = new ScaleAnimation(0.6f, 1.1f, 0.6f, 1.1f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    s1.setDuration(Math.round(600 * 0.6f));
                    s1.setStartOffset(0);
                    s1.setFillAfter(true);
                    animation.addAnimation(s1);

                    // Starting at 1 keeps this factor neutral until its 360 ms start offset; s3
                    // works the same way from 480 ms.
                    Animation s2 = new ScaleAnimation(1, 0.81818175f, 1, 0.81818175f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    s2.setDuration(Math.round(600 * 0.2f));
                    s2.setStartOffset(Math.round(600 * 0.6f));
                    s2.setFillAfter(true);
                    animation.addAnimation(s2);

                    Animation s3 = new ScaleAnimation(1, 1.1111112f, 1, 1.1111112f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    s3.setDuration(Math.round(600 * 0.1f));
                    s3.setStartOffset(Math.round(600 * 0.8f));
                    s3.setFillAfter(true);
                    animation.addAnimation(s3);
                }else {
                    // Forward bounce shrinks the view to nothing about its center over 600 ms with
                    // no overshoot.
                    Animation s1 = new ScaleAnimation(1, 0, 1, 0,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    s1.setDuration(600);
                    s1.setStartOffset(0);
                    s1.setFillAfter(true);
                    animation.addAnimation(s1);
                }
                break;
            }
            // Uses the PerspectiveRotate values shifted by one orientation: Zoom at ANGLE_90 takes
            // Rotate's ANGLE_0 angles, flag and offsets, ANGLE_180 takes ANGLE_90's, ANGLE_270
            // takes ANGLE_180's, and ANGLE_0 takes ANGLE_270's.
            case CBAnimationTypePerspectiveZoom: {
                Animation rotateStart;
                switch (orientation){
                    case ANGLE_90:
                        if (reverse)
                            rotateStart = new CBFlipAnimation(-60, 0,  width/2,  height/2, true);
                        else
                            rotateStart = new CBFlipAnimation(0, 60,  width/2,  height/2, true);
                        break;
                    case ANGLE_180:
                        if (reverse)
                            rotateStart = new CBFlipAnimation(60, 0,  width/2,  height/2, false);
                        else
                            rotateStart = new CBFlipAnimation(0, -60,  width/2,  height/2, false);
                        break;
                    case  ANGLE_270:
                        if (reverse)
                            rotateStart = new CBFlipAnimation(60, 0,  width/2,  height/2, true);
                        else
                            rotateStart = new CBFlipAnimation(0, -60,  width/2,  height/2, true);
                        break;
                    case ANGLE_0:
                    // Unlisted orientations share the ANGLE_0 branch here too.
                    default:
                        if (reverse)
                            rotateStart = new CBFlipAnimation(-60, 0,  width/2,  height/2, false);
                        else
                            rotateStart = new CBFlipAnimation(0, 60,  width/2,  height/2, false);
                        break;
                }
                rotateStart.setDuration(600);
                rotateStart.setFillAfter(true);
                animation.addAnimation(rotateStart);

                Animation scale;
                if (reverse)
                    scale = new ScaleAnimation(targetScale, 1, targetScale, 1);
                else
                    scale = new ScaleAnimation(1, targetScale, 1, targetScale);

                scale.setDuration(600);
                scale.setFillAfter(true);
                animation.addAnimation(scale);

                Animation translate;
                // Translate offsets follow the same one-step shift as the angles above.
                switch (orientation){
                    case ANGLE_90:
                        if (reverse)
                            translate = new TranslateAnimation(width, 0, height*finalScaleDelta, 0);
                        else
                            translate = new TranslateAnimation(0, -width*targetScale, 0, height*finalScaleDelta);
                        break;
                    case ANGLE_180:
                        if (reverse)
                            translate = new TranslateAnimation(width*finalScaleDelta, 0, height, 0);
                        else
                            translate = new TranslateAnimation(0, width*finalScaleDelta, 0, -height*targetScale);
                        break;
                    case  ANGLE_270:
                        if (reverse)
                            translate = new TranslateAnimation(-width*targetScale, 0, height*finalScaleDelta, 0);
                        else
                            translate = new TranslateAnimation(0, width, 0, height*finalScaleDelta);
                        break;
                    case ANGLE_0:
                    default:
                        if (reverse)
                            translate = new TranslateAnimation(width*finalScaleDelta, 0, -height*targetScale, 0);
                        else
                            translate = new TranslateAnimation(0, width*finalScaleDelta, 0, height);
                        break;
                }

                translate.setDuration(600);
                translate.setFillAfter(true);
                animation.addAnimation(translate);

                break;
            }
            case CBAnimationTypeSlideFromBottom: {
                // Zero defaults mean that an orientation outside the four cases leaves the view
                // unmoved.
                float fromXDelta = 0;
                float toXDelta = 0;
                float fromYDelta = 0;
                float toYDelta = 0;

                    // Only one axis moves per orientation: ANGLE_0 and ANGLE_180 slide vertically
                    // by the full height, ANGLE_90 and ANGLE_270 horizontally by the full width;
                    // with reverse the view starts one full size away and ends at 0.
                    switch (orientation){
                    case  ANGLE_90:
                        fromXDelta = reverse ? -width : 0;
                        toXDelta = reverse ? 0 : -width;
                        toYDelta = 0;
                        fromYDelta = 0;
                        break;
                    case ANGLE_0:
                        // For a 500 px tall view at ANGLE_0, play starts the view 500 px below its
                        // place, and playInverse moves it 500 px down.
                        fromYDelta = reverse ? height : 0;
                        toYDelta = reverse ? 0 : height;
                        toXDelta = 0;
                    fromXDelta = 0;
                        break;
                    case ANGLE_180:
                        fromYDelta = reverse ? -height : 0;
                        toYDelta = reverse ? 0 : -height;
                    toXDelta = 0;
                    fromXDelta = 0;
                        break;
                    case ANGLE_270:
                        fromXDelta = reverse ? width : 0;
                        toXDelta = reverse ? 0 : width;
                        toYDelta = 0;
                        fromYDelta = 0;
                        break;
                }
                Animation s1 = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
                s1.setDuration(600);
                s1.setFillAfter(true);
                animation.addAnimation(s1);

                break;
            }
            case CBAnimationTypeSlideFromTop: {
                float fromXDelta = 0;
                float toXDelta = 0;
                float fromYDelta = 0;
                float toYDelta = 0;

                // Each delta is the negative of the matching SlideFromBottom value, so the view
                // enters and leaves on the opposite side.
                switch (orientation){
                    case  ANGLE_90:
                        fromXDelta = reverse ? width : 0;
                        toXDelta = reverse ? 0 : width;
                        toYDelta = 0;
                        fromYDelta = 0;
                        break;
                    case ANGLE_0:
                        fromYDelta = reverse ? -height : 0;
                        toYDelta = reverse ? 0 : -height;
                        toXDelta = 0;
                        fromXDelta = 0;
                        break;
                    case ANGLE_180:
                        fromYDelta = reverse ? height : 0;
                        toYDelta = reverse ? 0 : height;
                        toXDelta = 0;
                        fromXDelta = 0;
                        break;
                    case ANGLE_270:
                        fromXDelta = reverse ? -width : 0;
                        toXDelta = reverse ? 0 : -width;
                        toYDelta = 0;
                        fromYDelta = 0;
                        break;
                }
                Animation s1 = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
                s1.setDuration(600);
                s1.setFillAfter(true);
                animation.addAnimation(s1);

                break;
            }

            // CBAnimationTypeNone lands here and starts a set holding only the constant alpha
            // child.
            default:
                break;
        }

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fires once the whole set ends and hands back the impression given to play or
                // playInverse, not the Animation.
                if(delegate != null)
                    delegate.onAnimationComplete(impression);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Replaces any animation currently set on the view.
        view.startAnimation(animation);
    }

    public enum CBAnimationType {
        CBAnimationTypeNone,
        CBAnimationTypePerspectiveRotate,
        CBAnimationTypeBounce,
        CBAnimationTypePerspectiveZoom,
        CBAnimationTypeSlideFromBottom,
        CBAnimationTypeSlideFromTop,
    }

    public interface CBAnimationProtocol {
        void onAnimationComplete(CBImpression impression);
    }
}
